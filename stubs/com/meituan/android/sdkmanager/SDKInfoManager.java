// Stand-in for the maker's SDK info service (com.meituan.android.sdkmanager.SDKInfoManager): asks a remote service whether an SDK version must be shut off; here no such service exists.
package com.meituan.android.sdkmanager;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * One manager per SDK name. A check asks whether the given SDK version has been shut off; the
 * callback is told only when the service says so. Without the remote service no version is ever
 * shut off, so no callback is ever told.
 */
public final class SDKInfoManager {

    private static final Map<String, SDKInfoManager> MANAGERS = new HashMap<>();

    private SDKInfoManager() {
    }

    public static synchronized SDKInfoManager getInstance(String sdkName) {
        SDKInfoManager manager = MANAGERS.get(sdkName);
        if (manager == null) {
            manager = new SDKInfoManager();
            MANAGERS.put(sdkName, manager);
        }
        return manager;
    }

    /**
     * Checks the SDK version for the activity; callback.onResult runs when the version is shut off.
     */
    public void check(Activity activity, String sdkVersion, Callback callback) {
    }

    /**
     * Told that the SDK version has been shut off.
     */
    public interface Callback {
        void onResult(String tag);
    }

    /**
     * Told to close what the SDK shows (the token names the notice).
     */
    public abstract static class InfoCallback {
        public abstract void onDismiss(String token);
    }
}
