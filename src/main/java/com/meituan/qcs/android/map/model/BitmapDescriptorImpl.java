/*
 * Wraps one Bitmap given at construction; getIcon ignores its Context and returns that same
 * instance on every call.
 */
package com.meituan.qcs.android.map.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * An icon that is one fixed bitmap, whatever the context.
 */
public final class BitmapDescriptorImpl implements IconProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Bitmap bitmap;

    public BitmapDescriptorImpl(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap getIcon(Context context) {
        return bitmap;
    }

    @Override
    public <T> T getOriginalObj() {
        // Unchecked cast: the caller's T must accept a Bitmap, otherwise a ClassCastException is
        // thrown where the result is assigned.
        return (T) bitmap;
    }
}
