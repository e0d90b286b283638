/*
 * Small null-tolerant helpers: closing a stream quietly, shallow-merging two Gson objects,
 * registering and unregistering broadcast receivers, and checking for an active network. Each
 * method first passes its arguments to PatchProxy together with the shared quickRedirect field.
 * When PatchProxy reports support, the call is dispatched there and the local body is skipped.
 * isNetworkAvailable relies on PermissionUtils.hasPermission, so a missing ACCESS_NETWORK_STATE
 * grant reads as no network instead of an exception.
 */
package com.meituan.android.common.dfingerprint.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.IOException;

@SuppressLint("NewApi")
public final class CommonUtils {

    /**
     * Patch hook handed to PatchProxy at the start of every method here; it decides whether the
     * local body runs.
     */
    public static ChangeQuickRedirect quickRedirect;


    public static void closeQuietly(Closeable closeable) {
        Object[] args = {closeable};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "3e413cddc1da1b840eb4814b148bcc3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "3e413cddc1da1b840eb4814b148bcc3d");
            return;
        }
        // A null argument is a no-op, and an IOException from close is dropped, so this can sit in
        // a finally block without masking an earlier error.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    public static JsonObject mergeJson(JsonObject first, JsonObject second) {
        Object[] args = {first, second};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "d48709772106decbbe8ac3c61ff20d34", 4611686018427387904L)) {
            return (JsonObject) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "d48709772106decbbe8ac3c61ff20d34");
        }
        // If either argument is null the result is null, not the other object, so callers must
        // null-check the result.
        if (first == null || second == null) {
            return null;
        }
        JsonObject merged = new JsonObject();
        try {
            // Keys of first are copied, then keys of second, so on a duplicate key the value from
            // second wins: {"a":1,"b":2} merged with {"b":3} gives {"a":1,"b":3}.
            for (String key : first.keySet()) {
                merged.add(key, first.get(key));
            }
            for (String key : second.keySet()) {
                merged.add(key, second.get(key));
            }
        } catch (Exception ignored) {
        }
        // An exception part way through still returns the partly filled object.
        return merged;
    }

    public static void registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        Object[] args = {context, broadcastReceiver, intentFilter};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "ffaf548f021f2f81193f8140ff701d9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "ffaf548f021f2f81193f8140ff701d9e");
        } else if (context != null && broadcastReceiver != null) {
            try {
                // Failures are swallowed, so the caller cannot tell whether the receiver was
                // registered.
                context.registerReceiver(broadcastReceiver, intentFilter);
            } catch (Exception ignored) {
            }
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        Object[] args = {context, broadcastReceiver};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "cef76a3dcfa840cf1ff1112fe7fa74ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "cef76a3dcfa840cf1ff1112fe7fa74ac");
        } else if (context != null && broadcastReceiver != null) {
            try {
                // Android throws IllegalArgumentException for a receiver that is not registered;
                // it is swallowed, so a second unregister is harmless.
                context.unregisterReceiver(broadcastReceiver);
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo;
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "8645b45b2a37d47deb9ec2013c038868", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "8645b45b2a37d47deb9ec2013c038868")).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            // getActiveNetworkInfo throws SecurityException without ACCESS_NETWORK_STATE, so this
            // check must come first.
            if (!PermissionUtils.hasPermission("android.permission.ACCESS_NETWORK_STATE", context)) {
                return false;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            // No ConnectivityManager or no active network counts as unavailable.
            if (connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null) {
                return activeNetworkInfo.isAvailable();
            }
            return false;
        }
    }
}
