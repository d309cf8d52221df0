// Stand-in for the ad SDK's entry point (no ad network here): init keeps the config, and the
// manager it hands out creates the stand-in loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {

    static final String TAG = "TTAdSdk";

    private static TTAdConfig config;
    private static final TTAdManager adManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
        Log.d(TAG, "init appId=" + config.appId + " appName=" + config.appName + " debug=" + config.debug);
    }

    public static TTAdManager getAdManager() {
        if (config == null) {
            throw new IllegalStateException("TTAdSdk.init has not run");
        }
        return adManager;
    }
}
