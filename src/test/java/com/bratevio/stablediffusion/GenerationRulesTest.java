/*
 * Checks the rules the create flow rests on by calling one helper at a time and turning its
 * callback into a return value with call. It covers FreeCountHelper counting and remaining uses
 * per limit mode, ErnieImageClient task creation and polling against the host in sd.baidu.host,
 * AiArtRepository token fetch and art generation, and InternalDataHelper picks. Error cases either
 * rewrite the stored config and cache, or point a host property at tiny, a local HttpServer whose
 * status and body can change between requests. That server is stopped after each test.
 */
package com.bratevio.stablediffusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bratevio.stablediffusion.entity.AiArtInternalDataEntity;
import com.bratevio.stablediffusion.entity.AiArtParamEntity;
import com.bratevio.stablediffusion.entity.UiAiArtResultEntity;
import com.bratevio.stablediffusion.entity.XmbAiArtResultEntity;
import com.bratevio.stablediffusion.entity.XmbFreeCountEntity;
import com.sun.net.httpserver.HttpServer;
import com.valsavia.aidrawing.entity.BaiduAiArtQueryTaskEntityV2;
import com.xvx.sdk.payment.db.UserLoginDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** Rules the create jobs rest on: free count, ERNIE error codes, token, XMB failures, image choice. */
public class GenerationRulesTest extends AppTestBase {

    /**
     * Uses the same yyyy_MM_dd format as the stored entities' dates, so the two compare as
     * strings.
     */
    private static final String TODAY = DateUtils.format(new Date(), "yyyy_MM_dd");
    private HttpServer tiny;
    /**
     * Both fields are volatile because the server's thread reads them while the test thread sets
     * them.
     */
    private volatile int tinyCode;
    private volatile String tinyBody;

    @Before
    public void signInWithPage() {
        signIn();
        // DialogX shows its tips on the top activity.
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void stopTinyServer() {
        if (tiny != null) {
            tiny.stop(0);
        }
    }

    @Test
    public void freeCountIsCountedPerDayOrInTotal() {
        // With no stored entity, the first use starts both the total and today's count at 1.
        XmbFreeCountEntity first = FreeCountHelper.buildUpdatedEntity(null);
        assertCount(1, 1, TODAY, first);
        // On the same day, both counts go up by one: 5 and 2 become 6 and 3.
        assertCount(6, 3, TODAY, FreeCountHelper.buildUpdatedEntity(new XmbFreeCountEntity(5, 2, TODAY)));
        // When the date is older, the total still counts on while the daily count restarts at 1.
        assertCount(6, 1, TODAY, FreeCountHelper.buildUpdatedEntity(new XmbFreeCountEntity(5, 2, "2000_01_01")));

        // In total mode the asserted remaining value follows the stored total (0 with nothing
        // stored, 5 with total 5). In day mode it follows today's daily count, and a past date
        // gives 0.
        storeConfig("{\"limit_mode\":\"total\"}");
        assertEquals(0, (int) call(FreeCountHelper::getRemainingCount));
        storeFreeCount(new XmbFreeCountEntity(5, 2, TODAY));
        assertEquals(5, (int) call(FreeCountHelper::getRemainingCount));
        storeConfig("{\"limit_mode\":\"day\"}");
        assertEquals(2, (int) call(FreeCountHelper::getRemainingCount));
        storeFreeCount(new XmbFreeCountEntity(5, 2, "2000_01_01"));
        assertEquals(0, (int) call(FreeCountHelper::getRemainingCount));
    }

    @Test
    public void ernieTaskCreationReportsEachError() {
        loadConfig();
        // A real token is fetched first; the forecasts below use it.
        assertNotNull(token());
        // A banned prompt returns null and shows the server's error code in brackets before its
        // message.
        assertNull(forecast("暴力的画面"));
        assertEquals("[282004]含有非法关键词，请重新描述再尝试！", lastPopTip());
        // Repeats the same prompt until a forecast returns null, capped at 50 tries, so the quota
        // error is the last tip shown.
        for (int i = 0; i < 50 && forecast("一只猫") != null; i++) {
            // uses up the daily task quota of the token
        }
        assertEquals("[19]请求总量超限额！", lastPopTip());
        // The cached token is overwritten with an invalid one for 7200 s, so the next forecast
        // sends it.
        CacheStore.put("baidu_token", "not-a-token", 7200);
        assertNull(forecast("一只猫"));
        assertEquals("[110]Access token invalid or no longer valid", lastPopTip());
        // A 200 answer without a task id gives the generic creation-failed tip.
        System.setProperty("sd.baidu.host", tiny(200, "{\"log_id\":1}"));
        assertNull(forecast("一只猫"));
        assertEquals("预测任务创建失败，请重试！", lastPopTip());
    }

    @Test
    public void ernieQueryWaitsThenGivesImagesOrFails() {
        loadConfig();
        assertNotNull(token());
        // Creates a real task for two images to poll.
        String taskId = call(cb -> ErnieImageClient.getInstance().startForecast("一只猫", "古风", "1024*1024", 2, null, cb));
        // The first poll reports loading with its wait text; up to five more polls give the task
        // time to finish.
        assertTrue(query(taskId).startsWith("loading "));
        String done = query(taskId);
        for (int i = 0; i < 5 && done.startsWith("loading "); i++) {
            done = query(taskId);
        }
        // Two images, with the first URL named ernie_<taskId>_1.png.
        assertTrue(done, done.matches("images 2 .*/img/ernie_" + taskId + "_1\\.png.*"));
        // An unknown task id fails, and the server's message is shown as a tip.
        assertEquals("fail", query("987654321"));
        assertEquals("invalid param: taskId", lastPopTip());
        // A status of 1 with an empty image list also ends in onFail.
        System.setProperty("sd.baidu.host", tiny(200, "{\"log_id\":1,\"data\":{\"taskId\":7,\"status\":1,\"imgUrls\":[]}}"));
        assertEquals("fail", query("7"));
    }

    @Test
    public void accessTokenComesFromCacheOrKeysElseNullWithMessage() {
        String[] cached = new String[1];
        // A token passed in is handed straight back.
        AiArtRepository.getInstance().fetchAccessToken("cached-token", token -> cached[0] = token);
        assertEquals("cached-token", cached[0]);
        // With no config loaded in this test and null passed, the fetch gives null.
        assertNull(token());
        // Wrong keys also give null, and a toast reports the keys as invalid.
        storeConfig("{\"bd_api_key_V2\":\"wrong\",\"bd_secret_key_V2\":\"wrong\"}");
        assertNull(token());
        assertEquals("api_key或secret_key无效", toast());
    }

    @Test
    public void xmbGenerationFailuresTellWhy() {
        // Empty text fails before any request is sent.
        assertNull(art(""));
        assertEquals("请输入画面描述", toast());
        System.setProperty("sd.api.host", tiny(500, "error"));
        assertNull(art("一只猫"));
        assertEquals("请求失败，创作失败！", toast());
        // The server is the same one, now answering 200 with a JSON string, and its URL is
        // unchanged, so sd.api.host doesn't need setting again.
        tiny(200, "\"!!\"");
        assertNull(art("一只猫"));
        assertEquals("无返回，创作失败！", toast());
    }

    @Test
    public void unusedImageSkipsFirstImagesOfTheUsersHistory() {
        // The history is saved under the user the setup signed in, holding a then b.
        ArrayList<UiAiArtResultEntity> saved = new ArrayList<>(Arrays.asList(image("a"), image("b")));
        HistoryManager.saveHistory(saved, new AiArtParamEntity("p", "古风", "古风", 2, "1024*1024", ""));
        assertEquals("b", InternalDataHelper.pickUnusedImage(Arrays.asList("a", "b", "c")));
        // A single candidate is returned even though it is in the history.
        assertEquals("a", InternalDataHelper.pickUnusedImage(Collections.singletonList("a")));
        // Signing in as a different user makes the pick from a and b come back as a.
        UserLoginDb.login("1", "token", "138****0001");
        assertEquals("a", InternalDataHelper.pickUnusedImage(Arrays.asList("a", "b")));
    }

    @Test
    public void internalDataAnswersWithoutAnotherTextOrAMatch() throws Exception {
        AiArtInternalDataEntity only = new AiArtInternalDataEntity();
        only.text = "一只猫";
        only.result = Collections.singletonList("a");
        // One entry only, cached for 86400 s, so there is no other text to draw.
        CacheStore.put("internal_data", new ArrayList<>(Collections.singletonList(only)), 86400);
        // Asked off the main thread, so an answer that never comes fails the test instead of stalling it.
        Future<String> other = Executors.newSingleThreadExecutor().submit(() -> {
            String[] text = new String[1];
            InternalDataHelper.randomOtherText("一只猫", t -> text[0] = t);
            return text[0];
        });
        // With no other text available, the callback gets the same text back.
        assertEquals("一只猫", other.get(5, TimeUnit.SECONDS));
        // A text with no matching entry gives an empty list rather than a failure.
        ArrayList<UiAiArtResultEntity> results = call(cb -> InternalDataHelper.loadResultsForText("一只狗", cb));
        assertTrue(results.isEmpty());
    }

    private static void assertCount(int total, int daily, String date, XmbFreeCountEntity entity) {
        assertEquals(total, entity.getTotalCount());
        assertEquals(daily, entity.getDailyCount());
        assertEquals(date, entity.getLastUpdateDate());
    }

    private static UiAiArtResultEntity image(String img) {
        // The fields are positional; only img differs between the items built here.
        return new UiAiArtResultEntity(2, 0, 0, 0, img, "", "p", "", 1, 1, "", false);
    }

    private static String token() {
        return call(cb -> AiArtRepository.getInstance().fetchAccessToken(null, cb));
    }

    private static List<XmbAiArtResultEntity> art(String text) {
        return call(cb -> AiArtRepository.getInstance().generateArt(text, "古风", "1024*1024", 1, cb));
    }

    /**
     * Asks for one image; null means no task was created.
     */
    private static String forecast(String prompt) {
        return call(cb -> ErnieImageClient.getInstance().startForecast(prompt, "古风", "1024*1024", 1, null, cb));
    }

    /** One poll of the task: "loading <wait>", "images <n> <first url>" or "fail". */
    private static String query(String taskId) {
        String[] outcome = new String[1];
        // Each callback fills the outcome string, and the wait below ends once any of them has
        // run.
        ErnieImageClient.getInstance().generateImages(taskId, new ErnieImageClient.ImageTaskCallback() {
            @Override
            public void onSuccess(BaiduAiArtQueryTaskEntityV2 entity, ArrayList<UiAiArtResultEntity> images) {
                // On success this reads images.get(0), so a success with no images would throw
                // here.
                outcome[0] = "images " + images.size() + " " + images.get(0).getImg();
            }

            @Override
            public void onLoading(String waiting) {
                outcome[0] = "loading " + waiting;
            }

            @Override
            public void onFail() {
                outcome[0] = "fail";
            }
        });
        waitUntil(() -> outcome[0] != null);
        return outcome[0];
    }

    /** A local server answering every request with the given status and body; returns its URL. */
    private String tiny(int code, String body) {
        // Updated on every call, so a running server answers with the newest status and body.
        tinyCode = code;
        tinyBody = body;
        // The server is created once per test and then reused, which keeps its port and URL the
        // same.
        if (tiny == null) {
            try {
                tiny = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            tiny.createContext("/", exchange -> {
                byte[] bytes = tinyBody.getBytes(StandardCharsets.UTF_8);
                // Always sends the full body length, so a body is always written.
                exchange.sendResponseHeaders(tinyCode, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            tiny.start();
        }
        return "http://127.0.0.1:" + tiny.getAddress().getPort();
    }
}
