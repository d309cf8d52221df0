package com.zallavel.lib_commons;

/**
 * The ad settings SfApplication fills in at start-up; PlatformManager and SplashActivity share one
 * instance.
 */
public class SfAdConfig {

    /**
     * Picks the PlatformCommon implementation; null makes the switch in
     * PlatformManager.initDanJiSDK throw.
     */
    public Platform currentPlatform;
    public String appId;
    public String appKey;
    public String bannerId;
    public boolean isDebug;
    public String splashId;
    public String appName;
}
