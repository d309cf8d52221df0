/*
 * At process start, builds the shared ad config, hands the same object to the splash screen, then
 * starts the DanJi SDK. MultiDex is installed before any of this runs.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.zallavel.lib_commons.Platform;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_gdt_sdk.SplashActivity;
import com.zallavel.sdk_manager.PlatformManager;

public class SfApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Every field is filled before the splash screen receives the config and before
        // initDanJiSDK runs.
        PlatformManager.sfAdConfig = new SfAdConfig();
        PlatformManager.sfAdConfig.currentPlatform = Platform.BYTEDANCE;
        PlatformManager.sfAdConfig.appId = "YOUR_APP_ID";
        PlatformManager.sfAdConfig.appKey = "YOUR_APP_KEY";
        PlatformManager.sfAdConfig.bannerId = "946666556";
        PlatformManager.sfAdConfig.isDebug = false;
        PlatformManager.sfAdConfig.splashId = "887559330";
        PlatformManager.sfAdConfig.appName = "假如清朝有手机";
        // Assigns the same instance, not a copy, so a later change through either reference is
        // seen by both.
        SplashActivity.sfAdConfig = PlatformManager.sfAdConfig;

        SdkManager.initDanJiSDK(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }
}
