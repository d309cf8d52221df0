package com.zallavel.lib_commons;

/**
 * The ad platforms PlatformManager can hand the game's calls to.
 */
public enum Platform {
    /**
     * A value without a case in PlatformManager.initDanJiSDK leaves no platform set.
     */
    BYTEDANCE
}
