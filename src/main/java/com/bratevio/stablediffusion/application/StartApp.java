package com.bratevio.stablediffusion.application;

import android.app.Application;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.Utils;
import com.bratevio.stablediffusion.AiArtRepository;
import com.bratevio.stablediffusion.ui.AiArtCreateActivity;
import com.bratevio.stablediffusion.ui.MineFragment;
import com.kongzue.dialogx.DialogX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.xvx.sdk.payment.utils.PayBusUtils;

import java.lang.reflect.Method;

/**
 * The Application: sets up utilcode, DialogX and the lists' refresh header, and registers the
 * app's @BusUtils.Bus subscribers.
 */
public class StartApp extends Application {

    static {
        // BusUtils only dispatches to subscribers registered into it, which its Gradle plugin does
        // at build time in other builds. This registers the same ones, once per process.
        registerBus("TagUpdateHistory", MineFragment.class, "loadData", "", "MAIN");
        registerBus(PayBusUtils.TAG_PAY, AiArtCreateActivity.class, "updateVipDiff",
                PayBusUtils.Msg.class.getName(), "MAIN");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        DialogX.init(this);
        // The lists' refresh layouts declare no header, and SmartRefreshLayout ends a refresh only
        // with one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new ProgressBar(context)));
    }

    /**
     * Starts the result uploads' retry chain from zero.
     */
    public static void initRetryLimit() {
        AiArtRepository.getInstance().retryCount = 0;
    }

    private static void registerBus(String tag, Class<?> subscriber, String method, String paramType, String threadMode) {
        try {
            Method register = BusUtils.class.getDeclaredMethod("registerBus4Test", String.class, String.class,
                    String.class, String.class, String.class, boolean.class, String.class, int.class);
            register.setAccessible(true);
            register.invoke(null, tag, subscriber.getName(), method, paramType, paramType.isEmpty() ? "" : "msg",
                    false, threadMode, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
