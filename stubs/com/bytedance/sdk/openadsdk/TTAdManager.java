// Stand-in for the ad SDK's manager (no ad network here).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {

    /**
     * The stand-in reads nothing from the device, so it needs no permission and only logs.
     */
    public void requestPermissionIfNecessary(Context context) {
        Log.d(TTAdSdk.TAG, "requestPermissionIfNecessary");
    }

    public TTAdNative createAdNative(Context context) {
        Log.d(TTAdSdk.TAG, "createAdNative: ad loader created");
        return new TTAdNative(context);
    }
}
