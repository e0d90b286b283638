/*
 * A ContextWrapper whose getResources returns the Resources given at construction instead of the
 * base context's, while every other call goes to the base unchanged.
 */
package com.meituan.android.savior.dynamicstring;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResourcesContextWrapper extends ContextWrapper {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Returned as is by getResources. It is assigned after the PatchProxy check, so it stays null
     * if that check dispatches the constructor.
     */
    private Resources resources;

    public ResourcesContextWrapper(Context base, Resources resources) {
        super(base);
        Object[] objArr = new Object[2];
        objArr[0] = base;
        objArr[1] = resources;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "63b903810bf5e2040e661702d0b494a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "63b903810bf5e2040e661702d0b494a5");
            return;
        }
        this.resources = resources;
    }

    @Override
    public final Resources getResources() {
        return this.resources;
    }
}
