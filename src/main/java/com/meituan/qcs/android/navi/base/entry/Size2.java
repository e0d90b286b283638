/*
 * Holds an integer width and height, both 0 until set. The setters return the same object so calls
 * can be chained; for example, new Size2().setWidth(100).setHeight(50) gives 100 by 50.
 */
package com.meituan.qcs.android.navi.base.entry;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Size2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int getWidth() {
        return this.width;
    }

    public final Size2 setWidth(int width) {
        this.width = width;
        return this;
    }

    public int width;

    public final int getHeight() {
        return this.height;
    }

    public final Size2 setHeight(int height) {
        this.height = height;
        return this;
    }

    public int height;

    public Size2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Nothing follows this check, so the object keeps width and height at 0 whether or not the
        // redirect takes the call.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d42927c0b08450b09523e52d06f03323", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d42927c0b08450b09523e52d06f03323");
        }
    }

    public Size2(int width, int height) {

        Object[] objArr = {new Integer(width), new Integer(height)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the call is taken over, the early return leaves both fields at 0 instead of the
        // given values.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "673db1962dfea478c5122d551145c79e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "673db1962dfea478c5122d551145c79e");
            return;
        }
        this.width = width;
        this.height = height;
    }
}
