/*
 * Abstract drawing hook: an implementation receives its bounds as a RectF and gets two canvas
 * callbacks, one to draw before and one after.
 */
package com.sankuai.xm.imui.common.view.shape;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class Shape {
    public static ChangeQuickRedirect patchRedirect;

    public abstract void drawAfter(Canvas canvas);

    public abstract void drawBefore(Canvas canvas);

    public abstract void setBounds(RectF rectF);
}
