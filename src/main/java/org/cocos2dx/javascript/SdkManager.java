/*
 * Static glue between the Cocos JavaScript layer and PlatformManager's ad calls, plus two text
 * pages. The preload methods fill the shared maps under slot key "1" and register them with
 * PlatformManager. The show and hide methods post their work to appActivity's UI thread, so
 * appActivity must be set before any of them runs. Banner display moves through three states,
 * driven by isLoadBannerSuccess and loadFirst. A rewarded video reports success back to script by
 * evaluating a named JavaScript function on the GL thread.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zallavel.lib_commons.HeightAndWidthUtil;
import com.zallavel.lib_commons.NetStateReceiver;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfRewardVideoListener;
import com.zallavel.lib_commons.UserUtils;
import com.zallavel.sdk_manager.PlatformManager;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SdkManager {

    public static AppActivity appActivity;
    public static Context context;
    /**
     * Maps a slot key to a value. Code here only ever writes key "1", so each put replaces the
     * earlier value instead of adding a slot.
     */
    public static Map<String, String> videoMap = new HashMap<>();
    /**
     * Refilled with the same key and value on every preloadInsertAd, so repeated preloads still
     * leave a single entry.
     */
    public static Map<String, String> insertMap = new HashMap<>();

    private static boolean isInitSuccess = false;
    /**
     * Set by initBanner's listener: true on load, false on failure. showBanner reads it to decide
     * whether to request a banner again.
     */
    private static boolean isLoadBannerSuccess = false;


    /**
     * Lets showBanner call loadBanner only the first time a banner has loaded; later calls reuse
     * the banner already loaded.
     */
    private static boolean loadFirst = true;

    private static int count = 0;

    /**
     * Starts PlatformManager's DanJi SDK with the application. Success and failure are only
     * logged, so the caller gets no result.
     */
    public static void initDanJiSDK(Application context) {

        PlatformManager.initDanJiSDK(context, new SfAdInitListener() {
            @Override
            public void onSucceed() {

                Log.d("---", "---------init DanJiSDK success----- ");

            }

            @Override
            public void onFailed(String error) {

                Log.d("---", "----------init DanJiSDK failed----------- " + error);

            }
        });
    }


    /**
     * Same pattern as initDanJiSDK but with no context passed. The outcome is only logged.
     */
    public static void initSdk() {

        PlatformManager.initSDK(new SfAdInitListener() {
            @Override
            public void onSucceed() {
                Log.d("---", "------------init SDK success------------ ");


            }

            @Override
            public void onFailed(String error) {
                Log.d("---", "------------init SDK failed------------ " + error);
            }
        });
    }

    /**
     * Resets slot "1" to its default value and registers the map with toasts off. onVideoAdReward
     * calls this again after every reward.
     */
    public static void preLoadVideoAd() {

        videoMap.put("1", "946666661");
        SdkManager.initVideoAd(videoMap, false);
    }


    /**
     * Resets slot "1" and re-registers the map. showInsertAd calls this right after each show.
     */
    public static void preloadInsertAd() {
        insertMap.put("1", "946666650");
        initInsertAd(insertMap, 300.0f, 400.0f);
    }


    public static void preloadBanner() {

        initBanner();

    }

    public static void initBanner() {


        // Only the load and failure callbacks do anything here: they flip isLoadBannerSuccess for
        // showBanner.
        PlatformManager.initBanner(false, false, null, 0, new SfBannerListener() {
            @Override
            public void onBannerLoaded() {
                isLoadBannerSuccess = true;
            }

            @Override
            public void onBannerFailed(String error) {
                isLoadBannerSuccess = false;
            }

            @Override
            public void onBannerClosed() {

            }
        });
    }

    public static void initInsertAd(Map<String, String> insertMap, float width, float height) {
        PlatformManager.initInsertAd(insertMap, new SfAdInitListener() {
            @Override
            public void onSucceed() {

            }

            @Override
            public void onFailed(String error) {

            }
        });

    }

    public static void initVideoAd(Map<String, String> videoMap, boolean isToast) {

        PlatformManager.initVideoAd(videoMap, isToast);
    }

    //展示激励视频
    public static void showVideoAd(final String funName, String adId) {

        // The offline check comes first. The toast is posted to the UI thread and the method
        // returns without touching the ad SDK.
        if (!NetStateReceiver.isNetworkAvailable(appActivity)) {
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //奖励领取失败
                    Toast.makeText(appActivity, "当前网络异常", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows slot "1", using whatever value was last registered through videoMap.
                PlatformManager.showVideoAd("1", new SfRewardVideoListener() {
                    @Override
                    public void onVideoAdLoaded() {

                    }

                    @Override
                    public void onVideoAdShow() {

                    }

                    @Override
                    public void onVideoAdReward() {
                        // Re-registering the default value here also undoes any fallback value set
                        // after a "skip" failure.
                        SdkManager.preLoadVideoAd();
                        // JavaScript must run on the GL thread. With funName "onReward", this
                        // evaluates "onReward()".
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                //奖励领取成功
                                Cocos2dxJavascriptJavaBridge.evalString(funName + "()");
                            }
                        });
                    }

                    @Override
                    public void onVideoAdFailed(String error) {
                        String reason;
                        // Picks the toast text from the error code. "onFrequency" and "noNet" each
                        // get their own message, and every other code gets the no-ad message.
                        if ("onFrequency".equals(error)) {
                            reason = "请求广告频繁，请稍后再试";
                        } else if ("noNet".equals(error)) {
                            reason = "当前网络异常";
                        } else {
                            // A "skip" error swaps slot "1" to a second value and re-registers it.
                            // The next showVideoAd then uses that value until a reward resets it.
                            if ("skip".equals(error)) {
                                videoMap.put("1", "945764366");
                                initVideoAd(videoMap, false);
                            }
                            reason = "当前暂无广告，请稍后再试";
                        }
                        Toast.makeText(appActivity, reason, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onVideoAdSkip() {

                    }
                });
            }
        });

    }

    //初始化图标广告
    public static void initIconAd(String iconId) {
        PlatformManager.initIconAd(iconId);
    }

    public static void showIconAd(String iconId, int width, int height) {
        // Sends screen width minus 100, then 0. With screenWidth 1080, this passes 1020 and 0.
        PlatformManager.showIconAd(iconId, HeightAndWidthUtil.screenWidth - 100, 0);
    }

    public static void hideIconAd(String iconId) {
        PlatformManager.hideIconAd(iconId);
    }

    //展示banner广告
    public static void showBanner() {

        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // loadFirst is only read and written on the UI thread, so two calls cannot both
                // start the first load. Until a banner has loaded, each call requests it again.
                if (!isLoadBannerSuccess) {
                    initBanner();
                } else if (loadFirst) {
                    loadFirst = false;
                    PlatformManager.loadBanner();
                } else {
                    // Reached on the third and later calls after a successful load: the banner
                    // already loaded is shown again instead of being reloaded.
                    showExistBanner();
                }
            }
        });
    }

    public static void showExistBanner() {
        // Posts to the UI thread itself, so a call from showBanner's UI-thread runnable queues one
        // more hop.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.showExistBanner();
            }
        });
    }


    //展示插屏
    public static void showInsertAd(String adId) {

        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows slot "1", then preloadInsertAd resets and re-registers that same slot for
                // the next call.
                PlatformManager.showInsertAd("1");
                preloadInsertAd();
            }
        });
    }

    //关闭banner广告
    public static void hideBanner() {

        // Leaves isLoadBannerSuccess and loadFirst unchanged. After a banner has loaded and been
        // shown, the next showBanner therefore goes straight to showExistBanner.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.hideBanner();


            }
        });
    }

    //展示游戏隐私政策页面
    public static void showUserProxy() {

        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserUtils.initAssets(appActivity, "yszc.txt");
                UserUtils.showUserPrivate(appActivity, "yszc.txt", "隐私政策");
            }
        });
    }

    //展示游戏客服邮箱地址页面
    public static void showKeFu() {

        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserUtils.initAssets(appActivity, "kefu.txt");
                UserUtils.showUserPrivate(appActivity, "kefu.txt", "客服邮箱");
            }
        });
    }


}
