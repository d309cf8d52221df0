package com.zallavel.lib_commons;

/**
 * Handed to PlatformCommon.initInsertAd; no platform calls back through it yet.
 */
public interface SfInsertAdListener {
}
