// Stand-in for the ad SDK's splash ad: its view is a plain placeholder that ends by itself after
// SHOW_TIME_MS on the main looper, and a tap on it skips it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class TTSplashAd {

    static final int SHOW_TIME_MS = 3000;

    private final Context context;
    private final String codeId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = () -> end(false);
    private AdInteractionListener listener;
    private View view;

    TTSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public View getSplashView() {
        if (view == null) {
            view = TTAdNative.placeholder(context, "开屏广告 " + codeId + "\n点击跳过", Color.rgb(191, 54, 12));
            // Skipping here is a tap anywhere on the placeholder, whereas the SDK draws its own
            // skip button on the splash.
            view.setOnClickListener(v -> end(true));
            Log.d(TTAdSdk.TAG, "show splash " + codeId);
            mainHandler.postDelayed(timeOver, SHOW_TIME_MS);
        }
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    private void end(boolean skipped) {
        mainHandler.removeCallbacks(timeOver);
        Log.d(TTAdSdk.TAG, "splash " + codeId + (skipped ? " skipped" : " time over"));
        if (listener != null) {
            if (skipped) {
                listener.onAdSkip();
            } else {
                listener.onAdTimeOver();
            }
        }
    }

    public interface AdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();
    }
}
