package com.zallavel.sdk_manager;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.zallavel.lib_commons.PlatformCommon;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfRewardVideoListener;
import com.zallavel.lib_gdt_sdk.GdtManager;

import java.util.Map;

/**
 * Hands the game's ad calls to the platform that sfAdConfig.currentPlatform names. The game
 * activity and the view the banner goes into must be set before initSDK.
 */
public class PlatformManager {

    /**
     * All three must be set before the calls below; AppActivity.onCreate sets activity and
     * viewGroup.
     */
    public static SfAdConfig sfAdConfig;
    public static Activity activity;
    public static ViewGroup viewGroup;

    /**
     * Null until initDanJiSDK; every other method dereferences it, so calling one first throws
     * NullPointerException.
     */
    private static PlatformCommon platform;

    public static void initDanJiSDK(Application application, SfAdInitListener sfAdInitListener) {
        // Each call replaces the platform with a new instance; a null currentPlatform makes this
        // switch throw.
        switch (sfAdConfig.currentPlatform) {
            case BYTEDANCE:
                platform = new GdtManager();
                break;
        }
        platform.initDanJiSdk(application, sfAdConfig, sfAdInitListener);
    }

    public static void initSDK(SfAdInitListener sfAdInitListener) {
        // Without activity and viewGroup set, the platform receives nulls for them.
        platform.initSDK(viewGroup, sfAdConfig, activity, sfAdInitListener);
    }

    /**
     * The banner is requested for sfAdConfig.bannerId, as wide as the screen in dp, at 640:100.
     */
    public static void initBanner(boolean isVisible, boolean isTopAligned, Integer topMargin, Integer bottomMargin, SfBannerListener sfBannerListener) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Pixels over density gives dp; e.g. 1080 px at 3.0 is 360 dp wide and 56.25 dp high.
        float width = metrics.widthPixels / metrics.density;
        platform.initBanner(viewGroup, sfAdConfig.bannerId, isVisible, isTopAligned, topMargin, bottomMargin,
                width, width * 100 / 640, activity, sfBannerListener);
    }

    public static void loadBanner() {
        platform.loadBanner(activity, viewGroup);
    }

    public static void showExistBanner() {
        platform.showExistBanner();
    }

    public static void hideBanner() {
        platform.hideBanner();
    }

    /**
     * SdkManager does not hand on its interstitial size, so the 300x400 it asks for is given here;
     * no platform reports back through an insert listener.
     */
    public static void initInsertAd(Map<String, String> map, SfAdInitListener sfAdInitListener) {
        platform.initInsertAd(viewGroup, map, 300, 400, activity, null);
    }

    public static void showInsertAd(String adId) {
        platform.showInsertAd(activity, adId);
    }

    /**
     * isToast has no counterpart on the platforms, so it is not handed on.
     */
    public static void initVideoAd(Map<String, String> map, boolean isToast) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Sizes in dp; a square screen counts as portrait, since width must exceed height.
        platform.initVideoAd(activity, map, metrics.widthPixels / metrics.density, metrics.heightPixels / metrics.density,
                metrics.widthPixels > metrics.heightPixels);
    }

    public static void showVideoAd(String adId, SfRewardVideoListener sfRewardVideoListener) {
        platform.showVideoAd(activity, adId, sfRewardVideoListener);
    }

    public static void initIconAd(String iconId) {
        platform.initFloatIconAd(activity, iconId);
    }

    public static void showIconAd(String iconId, int x, int y) {
        platform.showFloatIconAd(activity, iconId, x, y);
    }

    public static void hideIconAd(String iconId) {
        platform.hideFloatIconAd(iconId);
    }
}
