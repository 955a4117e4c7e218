/*
 * Covers two things the app start depends on. First, AppConfigManager.loadAppConfig keeps retrying
 * once a second while fetches get no config, and once it gets one it stores it so later loads
 * answer at once. Second, NetClient GETs report their outcomes through HttpBaseCallBack, checked
 * against a local HttpServer that echoes part of the request path as the body. The main looper's
 * clock is advanced by hand so the retry delay can be measured. The get helper returns only after
 * one of the two callbacks has run.
 */
package com.bratevio.stablediffusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.bratevio.stablediffusion.entity.AppConfigEntity;
import com.bratevio.stablediffusion.net.BaseResponse;
import com.bratevio.stablediffusion.net.HttpBaseCallBack;
import com.bratevio.stablediffusion.net.NetClient;
import com.sun.net.httpserver.HttpServer;
import com.valsavia.mta.util.XmbOnlineConfigAgent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Rules the start rests on: loading the app config, and HttpBaseCallBack's outcomes. */
public class ConfigAndHttpTest extends AppTestBase {

    @Test
    public void configIsFetchedRetriedEachSecondUntilThereAndStored() throws Exception {
        AppConfigEntity[] got = new AppConfigEntity[1];
        // The cached value under this key changes on each failed fetch, so the test counts fetches
        // by watching it.
        String stampKey = XmbOnlineConfigAgent.getLastUpdateTimeKey(XmbOnlineConfigAgent.getAppKey(), "xmb_last_update_error");
        // The server first has no config for the app key: it answers, but with no value.
        String data = System.getProperty("stub.data", "stubs/data");
        // The stub.data property is pointed at a fresh empty directory. Its previous value is
        // saved above and restored in finally, so later tests get the original data back.
        System.setProperty("stub.data", Files.createTempDirectory("no-config").toString());
        try {
            AppConfigManager.getInstance().loadAppConfig(entity -> got[0] = entity);
            waitUntil(() -> CacheDiskStaticUtils.getString(stampKey) != null);
            // The retry is posted after the stamp is written: wait until it is on the main looper.
            waitUntil(() -> !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
            String first = CacheDiskStaticUtils.getString(stampKey);
            // This moves looper time forward 900 ms, then gives the background thread 300 ms of
            // real time. The stamp must still equal the first one, which proves no retry ran
            // before the one-second mark.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
            Thread.sleep(300);
            assertEquals("no refetch within the second", first, CacheDiskStaticUtils.getString(stampKey));
            // The last 100 ms brings looper time to one second, which runs the posted retry. That
            // fetch fails too and rewrites the stamp.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            waitUntil(() -> !first.equals(CacheDiskStaticUtils.getString(stampKey)));
            // While every fetch fails, the callback has not been called.
            assertNull(got[0]);
        } finally {
            System.setProperty("stub.data", data);
        }
        // With the data directory restored, the looper is stepped 100 ms at a time so a later
        // retry runs and succeeds.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return got[0] != null;
        });
        assertEquals(3, got[0].getLimit_count());
        assertEquals(System.getProperty("sd.api.host") + "/data/home_case_data.json", got[0].getHome_case_data());

        // Stored: the next load answers at once, without the server.
        got[0] = null;
        // This is checked with no waiting at all, so the stored config must reach the callback
        // synchronously.
        AppConfigManager.getInstance().loadAppConfig(entity -> got[0] = entity);
        assertEquals(3, got[0].getLimit_count());
    }

    @Test
    public void httpCallBackReportsEachOutcome() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The response body is everything after the first '=' in the path, and paths starting with
        // /404 get status 404. For example, "/ok={...}" answers 200 with the JSON. An empty body
        // is sent with length -1, which HttpServer treats as no body.
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] body = path.substring(path.indexOf('=') + 1).getBytes(StandardCharsets.UTF_8);
            int code = path.startsWith("/404") ? 404 : 200;
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // Binding to port 0 above lets the system choose a free port, which is read back here.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            String ok = "{\"result_code\":200,\"result_data\":\"x\"}";
            Object[] got = get(base + "/ok=" + ok);
            assertEquals(200, ((BaseResponse<?>) got[0]).getResult_code());
            assertEquals(ok, got[2]);
            // A 404 and an empty 200 body both give no raw text. The literal body null parses to
            // no object and is handed back as the raw text "null".
            assertFailure(get(base + "/404=gone"), "请求出错！", null);
            assertFailure(get(base + "/empty="), "数据为空！", null);
            assertFailure(get(base + "/null=null"), "数据出错！", "null");
            // Malformed JSON: the parser's own message.
            got = get(base + "/bad={bad");
            assertNull(got[0]);
            assertNotNull(got[1]);
        } finally {
            server.stop(0);
        }

        // A server socket is opened and closed to get a free port, so the request below is
        // refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The refused connection reports a message ending in a half-width '!', unlike the
        // full-width one the 404 case gets.
        assertFailure(get("http://127.0.0.1:" + closed + "/"), "请求出错!", null);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network set, the same refused request reports the network error message
        // instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFailure(get("http://127.0.0.1:" + closed + "/"), "网络错误！", null);
    }

    /** GETs url through NetClient; {data, failure message, raw text} once the callback came. */
    private static Object[] get(String url) {
        // got[3] marks that a callback ran, because on failure both the data and the raw text may
        // be null.
        Object[] got = new Object[4];
        NetClient.get(url, new HttpBaseCallBack<BaseResponse<String>>() {
            @Override
            public void onGetSuccess(BaseResponse<String> data, String result) {
                got[0] = data;
                got[2] = result;
                got[3] = true;
            }

            @Override
            public void onGetFailure(String errorMsg, String result) {
                got[1] = errorMsg;
                got[2] = result;
                got[3] = true;
            }
        });
        waitUntil(() -> got[3] != null);
        return got;
    }

    /**
     * A failure means no parsed data, the expected message, and the expected raw text (null when
     * none was passed).
     */
    private static void assertFailure(Object[] got, String message, String raw) {
        assertNull(got[0]);
        assertEquals(message, got[1]);
        assertEquals(raw, got[2]);
    }
}
