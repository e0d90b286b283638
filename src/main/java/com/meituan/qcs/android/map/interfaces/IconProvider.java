/*
 * Supplies a marker icon as a Bitmap built from the given Context.
 */
package com.meituan.qcs.android.map.interfaces;

import android.content.Context;
import android.graphics.Bitmap;

public interface IconProvider extends OriginalObjectHolder {
    Bitmap getIcon(Context context);
}
