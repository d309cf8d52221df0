/*
 * Reports the outcome of an ad SDK set-up step, with a message on failure.
 */
package com.zallavel.lib_commons;

public interface SfAdInitListener {

    void onSucceed();

    void onFailed(String error);
}
