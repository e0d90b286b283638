/*
 * Base for preference stores: the constructor turns the given name into a storage name and keeps
 * the CipStorageCenter instance obtained for it through the application context, unless a patch
 * hook runs in its place.
 */
package com.sankuai.meituan.mapsdk.mapcore.preference;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.cipstorage.CipStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PreferenceStore {
    public static ChangeQuickRedirect patchRedirect;
    /** 按正式/测试环境区分存储的/默认存储不区分环境 */
    private static final String testKeyFormat = "test:%s";
    private static final String keyFormat = "%s";

    /**
     * Assigned only on the constructor's normal path; subclasses read it directly.
     */
    protected CipStorageCenter storage;

    public PreferenceStore(@NonNull Context context, String name) {
        Object[] objArr = {context, name};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch handles this constructor, it runs instead and the setup below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "011e9b6b4f7fd8da0a61ec23cd4921fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "011e9b6b4f7fd8da0a61ec23cd4921fe");
            return;
        }

        // keyFormat is a bare "%s", so formatName equals name; a null name becomes the string
        // "null".
        String formatName = String.format(keyFormat, name);
        // The application context is passed rather than the caller's own context.
        storage = CipStorageCenter.a(context.getApplicationContext(), formatName, 2);
    }

    /**
     * Returns true unconditionally.
     */
    private boolean isAvailable() {
        return true;
    }
}
