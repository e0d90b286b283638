/*
 * Keeps a per-day network mode in the private "sp_encrypt" SharedPreferences, keyed by the decimal
 * string of LogUtils2.getTodayMillis(), and turns it into a 0/1 flag. updateMode calls
 * resolveNetworkFlag, which reads today's stored value and rewrites it from the requested mode and
 * from whether today's flag file exists under NetworkLogManager's logDir. It then stores the value
 * back and returns 0 only when that value is 1, and updateMode reports the flag to
 * LogManager.onStatus. getStatusCode and removePref read and remove arbitrary keys in the same
 * file, where a missing key reads as 0.
 */
package com.dianping.networklog;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class NetworkLogPrefs {
    public static ChangeQuickRedirect redirect;

    /**
     * Rewrites today's stored mode and returns it. Mode 1 gives 2 when today's flag file exists
     * and the stored value is nonzero, otherwise 0; any other mode gives 1 when no flag file
     * exists and otherwise keeps the stored value. Example: with stored 2, a flag file present and
     * i=1, the result is 2; with i=0 and no flag file, it is 1.
     */
    private static int saveNetworkMode(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "527db403541bb821f9b7c9ebbb61fce4", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "527db403541bb821f9b7c9ebbb61fce4")).intValue();
        }
        String valueOf = String.valueOf(LogUtils2.getTodayMillis());
        int prefInt = getPrefInt(NetworkLogContext.getContext(), valueOf);
        if (i == 1) {
            prefInt = (!hasFlagFile() || prefInt == 0) ? 0 : 2;
        } else if (!hasFlagFile()) {
            prefInt = 1;
        }
        putPrefInt(NetworkLogContext.getContext(), valueOf, prefInt);
        return prefInt;
    }

    public static int resolveNetworkFlag(int i) {
        int saveNetworkMode;
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0bc810cd6c8a310f4db9c5ded4f8e9a6", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0bc810cd6c8a310f4db9c5ded4f8e9a6")).intValue();
        }
        // Computes the same stored mode as saveNetworkMode, written out inline, and checks
        // PatchProxy under saveNetworkMode's identifier so that a dispatch for that method also
        // applies here.
        Object[] objArr2 = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = redirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "527db403541bb821f9b7c9ebbb61fce4", 5188146770730811392L)) {
            saveNetworkMode = ((Integer) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "527db403541bb821f9b7c9ebbb61fce4")).intValue();
        } else {
            String valueOf = String.valueOf(LogUtils2.getTodayMillis());
            int prefInt = getPrefInt(NetworkLogContext.getContext(), valueOf);
            if (i == 1) {
                prefInt = (!hasFlagFile() || prefInt == 0) ? 0 : 2;
            } else if (!hasFlagFile()) {
                prefInt = 1;
            }
            putPrefInt(NetworkLogContext.getContext(), valueOf, prefInt);
            saveNetworkMode = prefInt;
        }
        // Only a stored mode of 1 maps to 0. Example: i=0 with no flag file stores 1 and returns
        // 0, while on the local path i=1 stores 0 or 2 and so returns 1.
        return saveNetworkMode != 1 ? 1 : 0;
    }

    public static String getStatusCode(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2d740f016114aa25783e90280789b457", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2d740f016114aa25783e90280789b457");
        }
        // An absent key reads as 0 and gives "3"; any stored nonzero value gives "4".
        return getPrefInt(NetworkLogContext.getContext(), str) == 0 ? "3" : "4";
    }

    public static void removePref(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9273b602b282733f512cf3294648c7e0", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9273b602b282733f512cf3294648c7e0");
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("sp_encrypt", 0).edit();
        edit.remove(str);
        // apply writes asynchronously, so the removal shows in memory at once but may not yet be
        // on disk when this returns.
        edit.apply();
    }

    private static void putPrefInt(Context context, String str, int i) {
        Object[] objArr = {context, str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c8431b727f9e6549a0399b69e446c308", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c8431b727f9e6549a0399b69e446c308");
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("sp_encrypt", 0).edit();
        edit.putInt(str, i);
        edit.apply();
    }

    private static boolean hasFlagFile() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ad984e0e8685f4cbffaef8230492cede", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ad984e0e8685f4cbffaef8230492cede")).booleanValue();
        }
        // The file is named by the same day value used as the preference key, so a new day both
        // starts a fresh key and looks for a different file; a directory with that name does not
        // count.
        File file = new File(NetworkLogManager.getInstance().logDir + File.separator + String.valueOf(LogUtils2.getTodayMillis()));
        return file.exists() && file.isFile();
    }

    public static int updateMode(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1837d6c3dcf698bd0cc1d2fd5ca94eb0", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1837d6c3dcf698bd0cc1d2fd5ca94eb0")).intValue();
        }
        int resolveNetworkFlag = resolveNetworkFlag(i);
        // Publishes the computed flag to LogManager before returning it.
        LogManager.getInstance().onStatus(resolveNetworkFlag);
        return resolveNetworkFlag;
    }

    private static int getPrefInt(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Mode 0 opens the preferences privately, and an absent key returns 0.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "49d8c7857dbe8921812ff86b051e1a18", 5188146770730811392L) ? ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "49d8c7857dbe8921812ff86b051e1a18")).intValue() : context.getSharedPreferences("sp_encrypt", 0).getInt(str, 0);
    }
}
