/*
 * Turns a Bitmap, or a resource id with a Context, into a Drawable; the id lookup may yield null.
 */
package com.meituan.qcs.android.navi.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * drawable 生成的工厂接口
 */
public interface DrawableFactory {
    Drawable toDrawable(Bitmap bitmap);

    @Nullable
    Drawable getDrawable(Context context, int id);
}
