/*
 * Draws a blue fill from the left edge whose width is a fraction of the view width, with a rounded
 * top-left corner and, near the end, a rounded top-right corner. setProgress stores the complement
 * of its argument and invalidates, and onDraw turns that into pixels on each draw.
 */
package com.tencent.map.navi.ui.car;

import app.navi.device.NaviUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class IntersectionProgressView extends View {
    private Paint paint;
    private Path progressPath;
    /**
     * Fill height is fixed at 48 dp, independent of the measured height.
     */
    private int barHeight = (int) NaviUtil.dpToPx(getContext(), 48);
    private int cornerRadius = (int) NaviUtil.dpToPx(getContext(), 8);;
    private RectF arcRect;
    private float mProgress = 0.0f;

    public IntersectionProgressView(Context context) {
        super(context);
        init();
    }

    /**
     * Reuses one RectF for every arc and rect drawn.
     */
    private RectF obtainRect(int left, int top, int right, int bottom) {
        if (arcRect == null) {
            arcRect = new RectF(left, top, right, bottom);
        } else {
            arcRect.left = left;
            arcRect.top = top;
            arcRect.right = right;
            arcRect.bottom = bottom;
        }

        return arcRect;
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#2b52ad"));

        if (progressPath == null) {
            progressPath = new Path();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float progress = getWidth() * mProgress;
        // Fills under a quarter radius draw nothing. With width 1000 px and radius 24 px, 0.005
        // gives 5 px, below 6, and is skipped, while 0.02 gives 20 px and is raised to 24.
        if (progress < cornerRadius * 0.25) {
            return;
        }
        if (progress <= cornerRadius) {
            progress = cornerRadius;
        } else if (progress > getWidth() - cornerRadius) {
            // Within one radius of the right edge, a top-right quarter wedge and a column below it
            // form the rounded end, and the path stops at width minus radius.
            canvas.drawArc(obtainRect(getWidth() - cornerRadius * 2, 0, getWidth(), cornerRadius * 2), -90, 90, true, paint);
            canvas.drawRect(obtainRect(getWidth() - cornerRadius, cornerRadius, getWidth(), barHeight), paint);
            progress = getWidth() - cornerRadius;
        }

        // Top-left quarter wedge; the path below skips that corner square.
        canvas.drawArc(obtainRect(0, 0, cornerRadius * 2, cornerRadius * 2), 180, 90, true, paint);

        progressPath.reset();
        progressPath.moveTo(0, barHeight);
        progressPath.lineTo(0, cornerRadius);
        progressPath.lineTo(cornerRadius, cornerRadius);
        progressPath.lineTo(cornerRadius, 0);
        progressPath.lineTo(progress, 0);
        progressPath.lineTo(progress, barHeight);
        progressPath.close();
        canvas.drawPath(progressPath, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Accepts 0 to 100 but stores 1 - progress, so 0.25 fills 75%, and values above 1 turn
     * negative and draw nothing.
     */
    public void setProgress(float progress) {
        if (progress >= 0 && progress <= 100) {
            mProgress = 1 - progress;
            invalidate();
        }
    }
}
