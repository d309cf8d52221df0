// Stand-in for the ad SDK's rendered (express) ad: render() hands over a plain placeholder view,
// an interstitial shows it in a dialog, and the placeholder's dislike control reports a dislike.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;

public class TTNativeExpressAd {

    private static final String DISLIKE_WORD = "不感兴趣";

    private final Context context;
    private final String codeId;
    private final int color;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private Dialog dislikeDialog;
    private View view;

    TTNativeExpressAd(Context context, String codeId, int color) {
        this.context = context;
        this.codeId = codeId;
        this.color = color;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        LinearLayout layout = new LinearLayout(context);
        layout.addView(TTAdNative.placeholder(context, "广告 " + codeId, color));
        if (dislikeCallback != null || dislikeDialog != null) {
            TextView dislike = TTAdNative.placeholder(context, DISLIKE_WORD, Color.BLACK);
            dislike.setOnClickListener(v -> {
                if (dislikeDialog != null) {
                    dislikeDialog.show();
                } else {
                    // Here a tap reports the fixed word at position 0 straight away, where the SDK
                    // first shows its own dislike menu for the user to choose from.
                    dislikeCallback.onSelected(0, DISLIKE_WORD, false);
                }
            });
            layout.addView(dislike);
        }
        view = layout;
        Log.d(TTAdSdk.TAG, "render " + codeId);
        // Success is reported at once with a size of 0 by 0, and onRenderFail is never called in
        // this stub, unlike the SDK, whose rendering can fail and report it through that callback.
        listener.onRenderSuccess(view, 0, 0);
    }

    public void showInteractionExpressAd(Activity activity) {
        Log.d(TTAdSdk.TAG, "show interstitial " + codeId);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        dialog.show();
        listener.onAdShow(view, getInteractionType());
    }

    public void destroy() {
        listener = null;
        view = null;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * The stand-in's ads never download an app, so the listener is never called.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(Collections.singletonList(new FilterWord(DISLIKE_WORD)), null);
    }

    public void setDislikeDialog(Dialog dislikeDialog) {
        this.dislikeDialog = dislikeDialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
