/*
 * Draws a two-segment chevron as one stroked path, pointing left unless right() was called. The
 * chained setters change the shared paint or direction and invalidate, so the next draw() rebuilds
 * the path from the current bounds.
 */
package com.meituan.android.yoda.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.yoda.util.YodaUtils;

/**
 * A chevron drawn with one stroke across the bounds (e.g. the "&gt;" after a picker row).
 */
public final class ArrowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * False by default, so a fresh drawable points left.
     */
    private boolean pointsRight;

    public ArrowDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke width defaults to 1dp, converted with the application's display metrics.
        paint.setStrokeWidth(YodaUtils.dp2px(1f));
    }

    /** The arrow points right. */
    public ArrowDrawable right() {
        pointsRight = true;
        invalidateSelf();
        return this;
    }

    /** Stroke width in dp. */
    public ArrowDrawable lineWidth(float dp) {
        paint.setStrokeWidth(YodaUtils.dp2px(dp));
        invalidateSelf();
        return this;
    }

    public ArrowDrawable color(int color) {
        paint.setColor(color);
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect b = getBounds();
        // Insetting by the whole stroke width keeps the stroke and its round caps, which reach
        // half the width past each end, inside the bounds. For bounds 0..20 and a 2px stroke, a
        // left arrow runs from (18,2) to (2,10) to (18,18).
        float inset = paint.getStrokeWidth();
        float left = b.left + inset;
        float right = b.right - inset;
        float top = b.top + inset;
        float bottom = b.bottom - inset;
        // The path is a reused field, so it must be cleared or each draw would add more segments.
        path.reset();
        if (pointsRight) {
            path.moveTo(left, top);
            path.lineTo(right, b.exactCenterY());
            path.lineTo(left, bottom);
        } else {
            path.moveTo(right, top);
            path.lineTo(left, b.exactCenterY());
            path.lineTo(right, bottom);
        }
        canvas.drawPath(path, paint);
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
        // Only the stroke is painted, and the rest of the bounds stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
