/*
 * Callbacks for one rewarded video, from load through show to reward, failure or skip.
 */
package com.zallavel.lib_commons;

public interface SfRewardVideoListener {

    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdReward();

    void onVideoAdFailed(String error);

    void onVideoAdSkip();
}
