// Stand-in for the FlutterBoost interface com.idlefish.flutterboost.interfaces.INativeRouter (not served by any registry).
package com.idlefish.flutterboost.interfaces;

import android.content.Context;

import java.util.Map;

/**
 * Opens a native page that a Flutter page asked for.
 */
public interface INativeRouter {

    void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode,
                       Map<String, Object> exts);
}
