/*
 * Welcome screen whose data-loading step prepares the splash UI, app configuration and retry
 * limit, then configures and starts a platform instance.
 */
package com.bratevio.stablediffusion.ui;

import android.app.ui.WelcomeActivity;

import com.android.vy.SplashUI;
import com.bratevio.stablediffusion.AppConfigManager;
import com.bratevio.stablediffusion.PlatformHost.PlatformInstance;
import com.bratevio.stablediffusion.application.StartApp;

public class DemoWelcomeActivity extends WelcomeActivity {

    @Override
    public void loadData() {
        SplashUI.preInit();
        // 预加载应用配置信息
        AppConfigManager.getInstance().preloadAppConfig();
        StartApp.initRetryLimit();
        PlatformInstance instance = PlatformInstance.getInstance();
        // The version is set before start() is called, so the instance already holds it when it
        // starts.
        instance.setVersion(17);
        instance.start();

    }

}
