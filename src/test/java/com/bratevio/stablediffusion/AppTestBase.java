package com.bratevio.stablediffusion;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bratevio.stablediffusion.entity.XmbFreeCountEntity;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.valsavia.mta.util.ResultBean;
import com.valsavia.mta.util.XMBApiCallback;
import com.valsavia.mta.util.XmbOnlineConfigAgent;
import com.xvx.sdk.payment.db.UserLoginDb;
import com.xvx.sdk.payment.vo.OrderBeanV2;
import com.xvx.sdk.payment.web.PayWebAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Runs each test against the stand-in server with an empty store, and lets the main looper run
 * while the app waits on its background work and the server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServerAndClearStore() {
        StubServer.start();
        // utilcode keeps its default store objects in statics across Robolectric's tests.
        SPStaticUtils.clear();
        CacheDiskStaticUtils.clear();
    }

    @After
    public void backToUnpaid() throws Exception {
        setVip(false);
    }

    /**
     * The billing stand-in is always unpaid; only test code sets it paid, through its private flag.
     */
    public static void setVip(boolean vip) throws Exception {
        Field field = OrderBeanV2.class.getDeclaredField("vip");
        field.setAccessible(true);
        field.setBoolean(null, vip);
    }

    /** Text of the latest toast: utilcode's ToastUtils shows it in a view of its own. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null ? null : toast.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** Message of the newest DialogX PopTip still shown. */
    public static String lastPopTip() {
        String text = null;
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof PopTip) {
                text = String.valueOf(((PopTip) dialog).getMessage());
            }
        }
        return text;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in a new user: the stand-in server keeps per-user data across tests. */
    public static void signIn() {
        UserLoginDb.login(String.valueOf(System.nanoTime() % 100000000), "token", "138****0001");
    }

    /** Loads the app config from the server and waits until it is stored. */
    public static void loadConfig() {
        AppConfigManager.getInstance().loadAppConfig(config -> { });
        waitUntil(() -> AppConfigManager.getInstance().getAppConfig() != null);
    }

    /** Stores an online config, as the config loader does, whose "app_config" is the given text. */
    public static void storeConfig(String appConfig) {
        HashMap<String, String> map = new HashMap<>();
        map.put("app_config", appConfig);
        CacheDiskStaticUtils.put(XmbOnlineConfigAgent.getCacheMapKey(XmbOnlineConfigAgent.getAppKey()), map);
    }

    /** Writes the signed-in user's free count on the server. */
    public static void storeFreeCount(XmbFreeCountEntity entity) {
        boolean[] stored = new boolean[1];
        PayWebAPI.updateUserData(new XMBApiCallback<ResultBean>() {
            @Override
            public void onResponse(ResultBean bean, Call call, Response response) {
                stored[0] = true;
            }

            @Override
            public void onFailure(Call call, Exception e) {
            }
        }, "baidu_limit_count", JsonUtils.toJson(entity));
        waitUntil(() -> stored[0]);
    }

    /** Calls an app method with a callback and waits for its one answer (which may be null). */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<ResultCallback<T>> method) {
        Object none = new Object();
        Object[] box = {none};
        method.accept(value -> box[0] = value);
        waitUntil(() -> box[0] != none);
        return (T) box[0];
    }
}
