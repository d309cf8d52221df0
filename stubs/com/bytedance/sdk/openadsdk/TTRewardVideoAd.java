// Stand-in for the ad SDK's rewarded video (no video here): a show plays straight through to the
// reward and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTRewardVideoAd {

    private final String codeId;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String customScene) {
        Log.d(TTAdSdk.TAG, "show reward video " + codeId + " (" + ritScenes + ", " + customScene + ")");
        listener.onAdShow();
        listener.onVideoComplete();
        // The stub always verifies a reward of 1 at once, unlike the SDK, which plays a video and
        // can report a failed verification.
        listener.onRewardVerify(true, 1, customScene, 0, "");
        listener.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
