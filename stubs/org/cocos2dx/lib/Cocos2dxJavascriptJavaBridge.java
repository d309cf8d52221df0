// Stand-in for the Cocos engine's JavaScript bridge: there is no JavaScript engine here, so the
// script is only logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", "evalString on " + Thread.currentThread().getName() + ": " + value);
    }
}
