package com.zallavel.lib_commons;

/**
 * Shared static screen values; screenWidth stays 0 until AppActivity.onCreate sets it.
 */
public class HeightAndWidthUtil {

    /**
     * The screen width in pixels; AppActivity sets it from the display when the game starts.
     */
    public static int screenWidth;
}
