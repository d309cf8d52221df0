/*
 * Declares the calls a platform must answer: SDK set-up, banner, interstitial, rewarded video and
 * floating-icon ads, plus login and activity lifecycle hooks. Set-up comes in two steps:
 * initDanJiSdk takes the Application, and initSDK takes the game activity and the view that ads go
 * into. PlatformManager creates the platform object inside initDanJiSDK, so that call has to come
 * before initSDK or any ad call.
 */
package com.zallavel.lib_commons;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

/**
 * What every ad platform implements; PlatformManager hands the game's calls to the one that
 * SfAdConfig.currentPlatform names.
 */
public interface PlatformCommon {

    void Login(Context context);

    void GetVerifiedInfo();

    void initDanJiSdk(Application application, SfAdConfig sfAdConfig, SfAdInitListener sfAdInitListener);

    void initSDK(ViewGroup viewGroup, SfAdConfig sfAdConfig, Activity mActivity, SfAdInitListener sfAdInitListener);

    void requestPermission(Activity mActivity);

    void showFloatIconAd(Activity activity, String adId, int x, int y);

    void initFloatIconAd(Activity activity, String adId);

    void hideFloatIconAd(String adId);

    void showVideoAd(Activity activity, String adId, SfRewardVideoListener sfVideoListener);

    /**
     * PlatformManager passes the screen size in dp, with isHoritical true when the screen is wider
     * than tall; 1920x1080 px at density 3 gives 640x360 and true.
     */
    void initVideoAd(Activity mActivity, Map<String, String> map, float width, float height, boolean isHoritical);

    void showInsertAd(Activity activity, String adId);

    void initInsertAd(ViewGroup viewGroup, Map<String, String> map, float width, float height, Activity mActivity, SfInsertAdListener sfInsertAdListener);

    /**
     * floatWidth and floatHeight arrive in dp from PlatformManager at 640:100, so a 360 dp wide
     * screen asks for 360x56.25.
     */
    void initBanner(ViewGroup viewGroup, String codeId, boolean isVisible, boolean isTopAligned, Integer topMargin, Integer bottomMargin, float floatWidth, float floatHeight, Activity mActivity, SfBannerListener sfBannerListener);

    void resizeBanner(int floatWidth, int floatHeight, int bottomMargin, int topWidth);

    void loadBanner(Activity mActivity, ViewGroup viewGroup);

    void showExistBanner();

    void hideBanner();

    void destroyAd();

    void jumpLeisureSubject();

    void exit(Activity mActivity);

    void onPause(Activity mActivity);

    void onResume(Activity mActivity);

    void onDestory(Activity mActivity);

    void onTerminate(Application application);
}
