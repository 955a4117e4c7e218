package com.bratevio.stablediffusion;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.xvx.sdk.payment.vo.OrderBeanV2;

import org.junit.After;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import java.util.concurrent.Callable;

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
}
