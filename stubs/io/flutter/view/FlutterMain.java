// Stand-in for the Flutter embedding class io.flutter.view.FlutterMain (not served by any registry).
package io.flutter.view;

import android.content.Context;

/**
 * Process-wide Flutter setup: records that initialization was started and maps Flutter asset
 * names to the keys under which they lie in the app's assets.
 */
public final class FlutterMain {

    private static final String ASSET_DIR = "flutter_assets";
    private static Context initializedWith;

    private FlutterMain() {
    }

    public static void startInitialization(Context applicationContext) {
        if (applicationContext == null) {
            throw new IllegalArgumentException("applicationContext");
        }
        initializedWith = applicationContext.getApplicationContext() != null
                ? applicationContext.getApplicationContext() : applicationContext;
    }

    /** Whether startInitialization has run. */
    public static boolean isInitialized() {
        return initializedWith != null;
    }

    public static String getLookupKeyForAsset(String asset) {
        return ASSET_DIR + "/" + asset;
    }

    public static String getLookupKeyForAsset(String asset, String packageName) {
        return getLookupKeyForAsset("packages/" + packageName + "/" + asset);
    }
}
