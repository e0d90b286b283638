/*
 * Persists one boolean flag under the cannot_preview_with_recorder key in the private bioassay_sp
 * preferences. getPreferences opens those preferences from the application held by BioassayManager
 * and caches them in a static field. Both accessors go through it, so while no application is set
 * the setter does nothing and the getter reports false. The flag can only be switched on here.
 */
package com.meituan.banma.bioassay.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.banma.bioassay.BioassayManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecorderState {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The methods below use the same literal instead of this constant, so the two must change
     * together.
     */
    private static final String cannotPreviewKey = "cannot_preview_with_recorder";
    /**
     * Cached on the first lookup that finds an application and never cleared. It stays null while
     * the application is null, so a later call tries again.
     */
    public static SharedPreferences preferences;

    private static SharedPreferences getPreferences() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "11a76d6e8a65fb2eaa0d6bb9821d3152", 4611686018427387904L)) {
            return (SharedPreferences) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "11a76d6e8a65fb2eaa0d6bb9821d3152");
        } else if (BioassayManager.getInstance().application == null) {
            return null;
        } else {
            if (preferences == null) {
                preferences = BioassayManager.getInstance().application.getSharedPreferences("bioassay_sp", Context.MODE_PRIVATE);
            }
            return preferences;
        }
    }

    public static boolean isCannotPreviewWithRecorder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e609ea2df9e41fd911478fd96deab1dc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e609ea2df9e41fd911478fd96deab1dc")).booleanValue();
        } else if (getPreferences() == null) {
            return false;
        } else {
            return getPreferences().getBoolean("cannot_preview_with_recorder", false);
        }
    }

    // Always stores true; the argument is not used.
    public static void setCannotPreviewWithRecorder(boolean z) {
        Object[] objArr = {(byte) 1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b764170a0e387109d10a4f9f9effba17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b764170a0e387109d10a4f9f9effba17");
        } else if (getPreferences() != null) {
            // apply writes to disk asynchronously, but the next getBoolean sees the new value at
            // once.
            getPreferences().edit().putBoolean("cannot_preview_with_recorder", true).apply();
        }
    }
}
