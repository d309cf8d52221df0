package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.zallavel.lib_commons.HeightAndWidthUtil;
import com.zallavel.lib_gdt_sdk.SplashActivity;
import com.zallavel.sdk_manager.PlatformManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen: sets up the ad SDK for the game's scripts, loads the first ads and opens the
 * splash ad over the game.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkManager.appActivity = this;
        // In pixels, not dp.
        HeightAndWidthUtil.screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The banner goes into the content view, over the game.
        PlatformManager.activity = this;
        PlatformManager.viewGroup = findViewById(android.R.id.content);

        SdkManager.initSdk();
        SdkManager.preLoadVideoAd();
        SdkManager.preloadInsertAd();
        SdkManager.preloadBanner();
        // The splash opens over this activity once the first loads are requested.
        startActivity(new Intent(this, SplashActivity.class));
    }
}
