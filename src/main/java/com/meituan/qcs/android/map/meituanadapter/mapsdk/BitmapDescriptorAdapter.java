/*
 * Wraps a map SDK BitmapDescriptor so it can be handed out as an IconProvider. The constructor
 * stores the descriptor. getIcon reads the descriptor's bitmap each time it is called, and
 * getOriginalObj returns the descriptor itself to callers that need the SDK object.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.content.Context;
import android.graphics.Bitmap;

import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;

public final class BitmapDescriptorAdapter implements IconProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; getIcon then returns null instead of throwing.
     */
    private BitmapDescriptor bitmapDescriptor;

    public BitmapDescriptorAdapter(BitmapDescriptor descriptor) {
        Object[] objArr = {descriptor};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "1fb358857f00a4fd6caa0dd98a3ef68d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "1fb358857f00a4fd6caa0dd98a3ef68d");
            return;
        }
        this.bitmapDescriptor = descriptor;
    }

    /**
     * Reads the bitmap from the stored descriptor on every call rather than keeping a copy, and
     * returns null when no descriptor was given.
     */
    @Override // com.meituan.qcs.android.map.interfaces.IconProvider
    public final Bitmap getIcon(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e77044ce5c977fd5e71dc27e697d0ba0", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, redirect, false, "e77044ce5c977fd5e71dc27e697d0ba0");
        }
        BitmapDescriptor descriptor = this.bitmapDescriptor;
        if (descriptor != null) {
            return descriptor.getBitmap();
        }
        return null;
    }

    /**
     * Unchecked cast: because the caller's T is erased, a wrong type fails with ClassCastException
     * only where the result is assigned.
     */
    @Override // com.meituan.qcs.android.map.interfaces.IconProvider
    public final <T> T getOriginalObj() {
        return (T) this.bitmapDescriptor;
    }
}
