/*
 * Uses a bare FrameLayout as the whole screen, asks the shared TTAdNative loader for the splash ad
 * under sfAdConfig.splashId, and puts the ad's view into that layout when it arrives. Both static
 * fields must be set before the activity starts, because onCreate reads them without checks.
 */
package com.zallavel.lib_gdt_sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zallavel.lib_commons.SfAdConfig;

/**
 * Shows the splash ad full screen over the game, and finishes, back to the game, when the ad ends,
 * is skipped, or fails or times out loading.
 */
public class SplashActivity extends Activity {

    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;

    /**
     * Only splashId is read here.
     */
    public static SfAdConfig sfAdConfig;
    // Set by GdtManager.initSDK, which runs before this activity is opened.
    public static TTAdNative mTTAdNative;

    private FrameLayout mSplashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSplashContainer = new FrameLayout(this);
        setContentView(mSplashContainer);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sfAdConfig.splashId)
                .build();
        // The loader gets AD_TIME_OUT ms to deliver the ad. If that runs out, it answers onTimeout
        // instead of onSplashAdLoad.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("SplashActivity", "splash load failed: " + code + " " + message);
                finish();
            }

            @Override
            public void onTimeout() {
                Log.d("SplashActivity", "splash load timed out");
                finish();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // The ad's view is the container's only child, so it fills the screen.
                mSplashContainer.addView(ad.getSplashView());
                // Finishing on skip or when the ad's time runs out returns to the game activity
                // underneath.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdSkip() {
                        finish();
                    }

                    @Override
                    public void onAdTimeOver() {
                        finish();
                    }
                });
            }
        }, AD_TIME_OUT);
    }
}
