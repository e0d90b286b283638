/*
 * Detects the device's system build and opens a permission-related settings screen.
 * getSystemProperty runs the getprop shell command and returns the first line it prints. isMiui
 * builds on it, while isVivo only inspects Build.MANUFACTURER. openSecuritySettings launches the
 * first installed vendor security app it finds, or falls back to this app's details page. Every
 * method first asks PatchProxy whether a replacement is registered through quickRedirect; if so,
 * it returns the dispatched result instead of running its own body.
 */
package com.meituan.qcs.module.toolkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class RomUtils {
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = "RomUtils";

    /**
     * Reads a system property through getprop; returns null on an I/O failure.
     *
     * @param propName property name, e.g. ro.miui.ui.version.name
     */
    public static String getSystemProperty(String propName) {
        Object[] objArr = {propName};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4671e57d061bdc3f80721b551b72c48c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4671e57d061bdc3f80721b551b72c48c");
        }
        String line;
        BufferedReader input = null;
        Process p = null;
        try {
            // The property name is appended to the command unquoted, and only the first output
            // line is kept; if the process prints nothing, readLine yields null.
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
            if (p != null) {
                // Destroying the process in finally releases the child process whether or not
                // reading succeeded.
                p.destroy();
            }
        }
        return line;
    }

    public static boolean isMiui() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7fd1194fe2b8003194cd932a0bb5670e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7fd1194fe2b8003194cd932a0bb5670e")).booleanValue();
        }
        // Both a null result (I/O failure) and an empty line count as not MIUI, because
        // TextUtils.isEmpty treats null and "" alike.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isVivo() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c46d92f1e8bbd907a21123cf3bf34cb5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c46d92f1e8bbd907a21123cf3bf34cb5")).booleanValue();
        }
        // The match is case-sensitive and covers only these two spellings, so a manufacturer
        // string of "Vivo" yields false while "vivo" or "VIVO" yields true.
        return Build.MANUFACTURER.contains("vivo") || Build.MANUFACTURER.contains("VIVO");
    }

    public static void openSecuritySettings(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5b5dbb232aea7d1bf761e5d69f3ad1c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5b5dbb232aea7d1bf761e5d69f3ad1c2");
            return;
        }
        // The candidates are tried in a fixed order and the first installed package wins, so on a
        // device with both apps the com.iqoo.secure launcher opens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (intent != null) {
            context.startActivity(intent);
            return;
        }
        Intent intent2 = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
        if (intent2 != null) {
            context.startActivity(intent2);
            return;
        }
        // The fallback intent carries FLAG_ACTIVITY_NEW_TASK so it can be started from a
        // non-Activity context such as an application context.
        Intent localIntent = new Intent();
        // 设置Intent标志，
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 及以上直接打开应用详情设置页
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // This builds a URI like package:com.example.app, which points the details screen at
            // the calling app.
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            // Before API 9 there was no public details action, so the Settings activity is
            // addressed by class name and given the package through an extra.
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }
}
