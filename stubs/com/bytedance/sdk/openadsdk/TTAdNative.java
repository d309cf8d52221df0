// Stand-in for the ad SDK's loader (no ad network here): each load is logged with its code id and
// answers later on the main thread, with one plain placeholder ad, or onError for an empty code id
// or when the device has no network by then.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Collections;

public class TTAdNative {

    static final int LOAD_DELAY_MS = 200;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        load("reward video", adSlot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.codeId));
            listener.onRewardVideoCached();
        });
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        load("interstitial", adSlot, listener, () -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(context, adSlot.codeId, Color.rgb(46, 125, 50)))));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        load("banner", adSlot, listener, () -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(context, adSlot.codeId, Color.rgb(21, 101, 192)))));
    }

    /**
     * A timeout shorter than the load gets onTimeout instead of the ad.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (timeout < LOAD_DELAY_MS) {
            Log.d(TTAdSdk.TAG, "load splash " + adSlot.codeId + ": timed out after " + timeout + " ms");
            mainHandler.postDelayed(listener::onTimeout, timeout);
            return;
        }
        load("splash", adSlot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context, adSlot.codeId)));
    }

    private void load(String kind, AdSlot adSlot, CommonListener listener, Runnable onLoad) {
        Log.d(TTAdSdk.TAG, "load " + kind + " " + adSlot.codeId);
        mainHandler.postDelayed(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (TextUtils.isEmpty(adSlot.codeId)) {
                listener.onError(40006, "empty code id");
            } else if (network == null || !network.isConnected()) {
                listener.onError(-2, "no network");
            } else {
                onLoad.run();
            }
        }, LOAD_DELAY_MS);
    }

    /**
     * A plain solid placeholder in place of the ad's creative, labelled with its code id.
     */
    static TextView placeholder(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 32, 32, 32);
        return view;
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener extends CommonListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
