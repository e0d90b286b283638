// Stand-in for the FlutterBoost class com.idlefish.flutterboost.Debuger (not served by any registry).
package com.idlefish.flutterboost;

import android.util.Log;

/**
 * FlutterBoost's log.
 */
public final class Debuger {

    private static final String TAG = "FlutterBoost";

    private Debuger() {
    }

    public static void a(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
