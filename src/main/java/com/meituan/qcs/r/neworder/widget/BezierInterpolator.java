package com.meituan.qcs.r.neworder.widget;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 三次贝塞尔插值器，根据控制点生成自定义的插值效果。
 */
public final class BezierInterpolator implements Interpolator {
    /**
     * Maps the input to output by sampling the x curve at 4096 steps and returning y at the first
     * sample whose x reaches the input.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Cubic Bezier.
    private PointF controlPoint1;
    private PointF controlPoint2;
    // Since we use a linear search we can cheat by remembering the last results
    // and starting the next search from that position instead.
    private int searchIndex = 0;

    // Number of samples used by the linear search.
    private static final int SAMPLE_SIZE = 4096;

    public BezierInterpolator(float c1x, final float c1y, final float c2x, final float c2y) {
        Object[] args = {c1x, c1y, c2x, c2y};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bcc3b881ff2d96244d3baab233c700d9", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bcc3b881ff2d96244d3baab233c700d9");
            return;
        }
        controlPoint1 = new PointF();
        controlPoint2 = new PointF();
        controlPoint1.x = c1x;
        controlPoint1.y = c1y;
        controlPoint2.x = c2x;
        controlPoint2.y = c2y;
    }

    @Override
    public final float getInterpolation(float input) {
        Object[] args = {input};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1e824fd954a3dd6923d3249b608238e7", 5188146770730811392L)) {
            return (Float) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1e824fd954a3dd6923d3249b608238e7");
        }
        float x = 0f;
        // If the input went back before the remembered position, search again from the start.
        if (searchIndex > 0 && bezierValue((searchIndex - 1) * 1f / SAMPLE_SIZE, 0f, controlPoint1.x, controlPoint2.x, 1f) >= input) {
            searchIndex = 0;
        }
        // Since we use a linear search we can cheat by starting at the position
        // that satisfied the last query. Subsequent queries will likely be near
        // the previous search index.
        for (int i = searchIndex; i < SAMPLE_SIZE; i++) {
            // This is the curve parameter t, not the output. If no sample reaches the input, t
            // ends at 4095/4096.
            x = i * 1f / SAMPLE_SIZE;
            double currentX = bezierValue(x, 0f, controlPoint1.x, controlPoint2.x, 1f);
            if (currentX >= input) {
                searchIndex = i;
                break;
            }
        }

        double value = bezierValue(x, 0, controlPoint1.y, controlPoint2.y, 1);
        // Snaps the end to exactly 1 and restarts the search from 0 for the next run.
        if (value > 0.999) {
            value = 1;
            searchIndex = 0;
        }
        return (float) value;
    }

    /**
     * Cubic Bezier in Bernstein form: t=0 gives p0, t=1 gives p3, and t=0.5 gives
     * (p0+3p1+3p2+p3)/8.
     */
    public static double bezierValue(double t, double p0, double p1, double p2, double p3) {
        Object[] args = {t, p0, p1, p2, p3};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b8c480e17dff1b02c066821b97ed0aa8", 5188146770730811392L)) {
            return (Double) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b8c480e17dff1b02c066821b97ed0aa8");
        }
        return (1 - t) * (1 - t) * (1 - t) * p0 +
                3 * (1 - t) * (1 - t) * t * p1 +
                3 * (1 - t) * t * t * p2 +
                t * t * t * p3;
    }
}
