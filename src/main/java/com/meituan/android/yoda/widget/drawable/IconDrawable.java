/*
 * Draws a stroked circle centred in its bounds. The radius and stroke are kept in dp and turned
 * into pixels at build() and draw() time. build() is what gives the paint its outline style and
 * stroke width.
 */
package com.meituan.android.yoda.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.yoda.util.YodaUtils;

/**
 * A round outlined icon (circle of the given radius, in dp, centred in the bounds). Set up with
 * the chained setters, then build().
 */
public final class IconDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both sizes stay in dp here. build() converts the stroke, and draw() converts the radius on
     * every call.
     */
    private float radiusDp;
    private float strokeWidthDp;

    public IconDrawable setColor(int color) {
        paint.setColor(color);
        return this;
    }

    public IconDrawable setRadius(float dp) {
        radiusDp = dp;
        return this;
    }

    public IconDrawable setStrokeWidth(float dp) {
        strokeWidthDp = dp;
        return this;
    }

    /** Applies the settings; the drawable is ready to draw. */
    public IconDrawable build() {
        // Until build() runs, the paint keeps its default fill style, so the circle would be drawn
        // filled.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(YodaUtils.dp2px(strokeWidthDp));
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect b = getBounds();
        // The dp radius is capped so the stroke's outer edge stays within the shorter side. For
        // 40x30px bounds, a 2px stroke and a 20px radius, the result is min(20, 15 - 1) = 14.
        float radius = Math.min(YodaUtils.dp2px(radiusDp), Math.min(b.width(), b.height()) / 2f - paint.getStrokeWidth() / 2f);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
