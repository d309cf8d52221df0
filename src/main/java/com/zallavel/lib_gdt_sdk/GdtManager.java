/*
 * Adapts the TTAdSdk ad library to the PlatformCommon interface, covering reward videos,
 * interaction (insert) ads and one banner. Setup runs in order: initDanJiSdk initialises the
 * library, initSDK creates the shared TTAdNative loader, and only then can initVideoAd,
 * initInsertAd and initBanner send load requests. Loaded ads arrive later through library
 * callbacks and are kept in per-id maps (videoAdMap, insertAdMap) or in ttBannerAd, keyed by the
 * caller's own ids rather than the library code ids. The show methods read from that stored state,
 * and the banner's views are built by initBanner and attached only once loadBanner's render
 * succeeds.
 */
package com.zallavel.lib_gdt_sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zallavel.lib_commons.PlatformCommon;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfInsertAdListener;
import com.zallavel.lib_commons.SfRewardVideoListener;
import com.zallavel.lib_gdt_sdk.dialog.DislikeDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GdtManager implements PlatformCommon {


    private TTRewardVideoAd mttRewardVideoAd;


    //用于显示或隐藏banner广告的容器
    private RelativeLayout mContainer;
    /**
     * Placement of bannerLayout inside mContainer: full width, wrap-content height, aligned to the
     * top or bottom as chosen in initBanner.
     */
    private RelativeLayout.LayoutParams bannerLayoutParam;
    /**
     * Margins and top/bottom alignment for the banner; initBanner builds it and loadBanner's
     * render callback uses it to place bannerLayout inside mContainer.
     */
    private RelativeLayout.LayoutParams fLayout;
    /**
     * Inner holder for the rendered banner view; mContainer holds it, and it is emptied and
     * refilled on each successful render.
     */
    private ViewGroup bannerLayout;


    /**
     * Loader created in initSDK; every load method dereferences it, so initSDK has to run before
     * any of them.
     */
    private TTAdNative mTTAdNative;

    private boolean mIsLoaded = false;
    /**
     * The interaction ad most recently taken out of insertAdMap by showInsertAd, kept so destroyAd
     * can release it.
     */
    private TTNativeExpressAd mTTAd = null;
    /**
     * Latest banner ad delivered to initBanner's callback; loadBanner renders it and destroyAd
     * releases and clears it.
     */
    private TTNativeExpressAd ttBannerAd = null;

    /**
     * One flag shared by every reward video, set by the show callbacks and read and reset in
     * onAdClose.
     */
    private boolean isGetReward = false; //判断是否获得奖励


    /**
     * Caller's ad id to the most recently loaded video for it, filled by loadVideoAd's callback;
     * showing an ad does not remove its entry.
     */
    private Map<String, TTRewardVideoAd> videoAdMap = new HashMap<>();
    /**
     * Caller's ad id to a loaded interaction ad, filled by initInsertAd and emptied entry by entry
     * in showInsertAd.
     */
    private Map<String, TTNativeExpressAd> insertAdMap = new HashMap<>();


    //私有变量
    private boolean mHasShowDownloadActive = false;


    private Button mCreativeButton;

    /**
     * Size and orientation saved by initVideoAd so that each later reload in loadVideoAd builds
     * the same request.
     */
    private float width;
    private float height;
    private boolean isHoritical;

    /**
     * Caller's ad id to library code id, for example "reward" to a code id; loadVideoAd walks it
     * to request every video again.
     */
    private Map<String, String> videoIdMap = new HashMap<>();


    /**
     * Login and GetVerifiedInfo have empty bodies, so calling them has no effect with this
     * platform.
     */
    @Override
    public void Login(Context context) {

    }

    @Override
    public void GetVerifiedInfo() {

    }

    @Override
    public void initDanJiSdk(Application application, SfAdConfig sfAdConfig, SfAdInitListener sfAdInitListener) {
        // Initialises the library with the app id, name and debug flag from sfAdConfig; initSDK
        // relies on this having run, because it goes through TTAdSdk.getAdManager().
        TTAdSdk.init(application,
                new TTAdConfig.Builder()
                        // 填写申请的appid
                        .appId(sfAdConfig.appId)
                        //是否为穿山甲视频使用textureView播放
                        .useTextureView(true)
                        .appName(sfAdConfig.appName)
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .debug(sfAdConfig.isDebug)
                        .directDownloadNetworkType(4)
                        .supportMultiProcess(false)
                        .asyncInit(false)
                        .build());
    }


    @Override
    public void initSDK(ViewGroup viewGroup, SfAdConfig sfAdConfig, Activity mActivity, SfAdInitListener sfAdInitListener) {
        // 动态申请权限
        TTAdSdk.getAdManager().requestPermissionIfNecessary(mActivity);
        //创建TTAdNative对象，sdk广告加载类
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        // The same loader is also handed to SplashActivity through its static field, so that class
        // can load ads without its own initialisation.
        SplashActivity.mTTAdNative = mTTAdNative;
    }

    @Override
    public void requestPermission(Activity mActivity) {

    }

    /**
     * The float icon methods do nothing with this platform.
     */
    @Override
    public void showFloatIconAd(Activity activity, String adId, int x, int y) {

    }

    @Override
    public void initFloatIconAd(Activity activity, String adId) {

    }

    @Override
    public void hideFloatIconAd(String adId) {

    }

    @Override
    public void showVideoAd(Activity activity, String adId, SfRewardVideoListener sfVideoListener) {
        // Looks up the ad loaded for this caller id.
        TTRewardVideoAd mVideoAd = videoAdMap.get(adId);
        if (mVideoAd == null) {
            // Loading finishes later in callbacks, so this second lookup only finds an ad stored
            // before now; otherwise failure is reported and the reload serves a later call.
            loadVideoAd();
            mVideoAd = videoAdMap.get(adId);
            if (mVideoAd == null) {
                sfVideoListener.onVideoAdFailed("error");
                return;
            }
        }
        // A fresh listener is set on each show, so callbacks go to the sfVideoListener of the
        // latest call.
        mVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                sfVideoListener.onVideoAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                //广告关闭
                //判断是否获得奖励
                if (isGetReward) {
                    isGetReward = false;
                    //获得奖励
                    sfVideoListener.onVideoAdReward();
                }
                // Requests every id in videoIdMap again, not only this one; each finished load
                // replaces the stored ad for its id.
                loadVideoAd();
            }

            @Override
            public void onVideoComplete() {
                //获得奖励
                isGetReward = true;
            }

            @Override
            public void onVideoError() {
                // No reload is started here, so the same ad stays in videoAdMap.
                sfVideoListener.onVideoAdFailed("error");
            }

            @Override
            public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                // The verify result overrides a true set by onVideoComplete: complete then
                // verify(false) ends with no reward.
                isGetReward = b;
            }

            @Override
            public void onSkippedVideo() {
                //跳过视频 不给与奖励
                isGetReward = false;
            }

        });
        //在获取到广告后展示
        mVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
    }

    /**
     * Sends one reward video request per entry of videoIdMap; errors are ignored, so an id that
     * fails keeps its previous ad or stays absent from videoAdMap.
     */
    private void loadVideoAd() {
        for (final Map.Entry<String, String> entry : videoIdMap.entrySet()) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(entry.getValue())
                    .setExpressViewAcceptedSize(width, height)
                    // 2 横屏, 1 竖屏
                    .setOrientation(isHoritical ? 2 : 1)
                    .build();
            mTTAdNative.loadRewardVideoAd(
                    adSlot,
                    new TTAdNative.RewardVideoAdListener() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                            mIsLoaded = false;
                            // Stored under the caller's key, not the code id, which is what
                            // showVideoAd looks up.
                            videoAdMap.put(entry.getKey(), ttRewardVideoAd);
                        }

                        @Override
                        public void onRewardVideoCached() {
                            mIsLoaded = true;
                        }
                    });
        }
    }

    @Override
    public void initVideoAd(final Activity mActivity, Map<String, String> map, float width, float height, boolean isHoritical) {
        // All fields are stored before loading, since loadVideoAd reads them for this and each
        // later reload.
        videoIdMap = map;
        this.width = width;
        this.height = height;
        this.isHoritical = isHoritical;
        loadVideoAd();
    }

    @Override
    public void showInsertAd(Activity activity, String adId) {
        // An ad leaves insertAdMap when it is shown. An unknown or not-yet-loaded adId does
        // nothing and reports nothing.
        mTTAd = insertAdMap.remove(adId);
        // Final copy for the render callback below.
        final TTNativeExpressAd ad = mTTAd;
        if (mTTAd != null) {
            //设置广告互动监听回调
            mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdDismiss() {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // This shows the ad this listener was set on, even if a later showInsertAd
                    // call has changed mTTAd.
                    ad.showInteractionExpressAd(activity);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    System.out.println("---------insertError--2------------" + msg);
                }
            });
            // Rendering is asynchronous; the ad is shown only from onRenderSuccess, and a render
            // failure is only printed.
            mTTAd.render();
        }

    }


    /**
     * Requests one interaction ad per map entry, each at a fixed 300 by 300 size; the results land
     * in insertAdMap under the entry's key.
     */
    @Override
    public void initInsertAd(ViewGroup viewGroup, Map<String, String> map, float width, float height, final Activity mActivity, SfInsertAdListener sfInsertAdListener) {
        //创建广告请求参数AdSlot
        for (final Map.Entry<String, String> entry : map.entrySet()) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(entry.getValue())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(300, 300)
                    .build();
            //请求广告
            mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // An error is only printed and the key stays absent, so showInsertAd for it
                    // does nothing.
                    System.out.println("--------------------------" + message + " " + code);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // Only the first ad is kept; a later load for the same key replaces it. Only
                    // this method puts ads back after showInsertAd removes them.
                    insertAdMap.put(entry.getKey(), ads.get(0));
                }
            });
        }
    }

    /**
     * Starts the banner request, then builds the container and layout params right away; the load
     * callback comes later, so by then mContainer and fLayout exist for loadBanner to use.
     */
    @Override
    public void initBanner(ViewGroup viewGroup, String codeId, boolean isVisible, boolean isTopAligned, Integer topMargin, Integer bottomMargin, float floatWidth, float floatHeight, Activity mActivity, SfBannerListener sfBannerListener) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(floatWidth, floatHeight)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load leaves ttBannerAd unchanged, so loadBanner renders the previous
                // banner if there was one, or does nothing.
                sfBannerListener.onBannerFailed(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                ttBannerAd = ads.get(0);
                // Dislike and download callbacks are wired before the caller is told the banner is
                // ready.
                bindAdListener(ttBannerAd, mActivity);
                sfBannerListener.onBannerLoaded();
            }
        });
        mContainer = new RelativeLayout(mActivity);
        fLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // For example isTopAligned true with topMargin 20 and bottomMargin null puts the banner at
        // the top, 20 pixels down, with bottom margin left at 0.
        fLayout.addRule(isTopAligned ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bannerLayout = new RelativeLayout(mActivity);
        bannerLayoutParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The ad view is centred horizontally inside the full-width bar.
        bannerLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (null != bottomMargin) {
            fLayout.bottomMargin = bottomMargin;
        }
        if (topMargin != null) {
            fLayout.topMargin = topMargin;
        }
    }

    @Override
    public void resizeBanner(int floatWidth, int floatHeight, int bottomMargin, int topWidth) {

    }

    /**
     * Needs a banner already delivered to initBanner's callback; with ttBannerAd null no render
     * starts and no callback is made.
     */
    @Override
    public void loadBanner(final Activity mActivity, final ViewGroup viewGroup) {
        if (ttBannerAd != null) {
            ttBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                }

                // The views are attached only here, after a successful render. A later render only
                // swaps the banner's view, since a view that already has a parent cannot be added
                // again.
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (view != null) {
                        bannerLayout.removeAllViews();
                        bannerLayout.addView(view, bannerLayoutParam);
                        if (mContainer.getParent() == null) {
                            mContainer.addView(bannerLayout, fLayout);
                            viewGroup.addView(mContainer);
                        }
                    }
                }
            });
            // Triggers onRenderSuccess or onRenderFail on the listener set just above.
            ttBannerAd.render();
        }
    }


    /**
     * Both visibility methods are no-ops until initBanner has created mContainer; GONE also frees
     * the space the banner took.
     */
    @Override
    public void showExistBanner() {
        if (mContainer != null) {
            mContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBanner() {
        if (mContainer != null) {
            mContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroyAd() {
        // The last interstitial shown and the banner are destroyed. The video reference is just
        // cleared, and videoAdMap keeps its entries.
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null;
        }
        if (mTTAd != null) {
            mTTAd.destroy();
        }


        if (ttBannerAd != null) {
            ttBannerAd.destroy();
            ttBannerAd = null;
        }

    }

    @Override
    public void jumpLeisureSubject() {

    }

    @Override
    public void exit(Activity mActivity) {

    }

    /**
     * Sets the default dislike handling, then adds a download listener only for ads whose
     * interaction type is download; other ads return early.
     */
    private void bindAdListener(TTNativeExpressAd ad, final Activity mActivity) {
        //使用默认模板中默认dislike弹出样式
        bindDislike(ad, false, mActivity);

        int interactionType = ad.getInteractionType();
        if (interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        //可选，下载回调设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                         String appName) {
                // Records only that a download became active once; the flag is never reset here.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                         String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                         String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * The only caller passes false, so the default callback path below is the one taken; the
     * custom path needs a non-empty list of filter words and otherwise sets nothing.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, final Activity mActivity) {
        if (customStyle) {
            //使用自定义样式
            final DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords()
                    .isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(mActivity, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mContainer.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);

            return;
        }
        // 使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Picking a reason in the default dialog takes the banner out of the container.
                mContainer.removeAllViews();

            }

            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * The lifecycle hooks do nothing here; ads are released only through destroyAd.
     */
    @Override
    public void onPause(Activity mActivity) {

    }

    @Override
    public void onResume(Activity mActivity) {

    }

    @Override
    public void onDestory(Activity mActivity) {

    }

    @Override
    public void onTerminate(Application application) {

    }
}
