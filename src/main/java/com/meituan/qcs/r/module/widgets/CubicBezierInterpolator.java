/*
 * Maps animation progress to an eased value along a cubic Bezier curve from (0,0) to (1,1), shaped
 * by two control points set in the constructor. getInterpolation samples the curve parameter t in
 * 4096 steps and uses the static bezier helper on the x coordinates to find the first t whose x
 * reaches the input. It then evaluates bezier on the y coordinates at that t. Each method first
 * asks PatchProxy whether a redirect is installed and, if so, returns that result instead of
 * running its own body.
 */
package com.meituan.qcs.r.module.widgets;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CubicBezierInterpolator implements Interpolator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int SAMPLE_SIZE = 4096;
    private int lastIndex;
    private PointF controlPoint1;
    private PointF controlPoint2;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        Object[] args = {Float.valueOf(x1), Float.valueOf(y1), Float.valueOf(x2), Float.valueOf(y2)};
        ChangeQuickRedirect changeQuickRedirect = CubicBezierInterpolator.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9cc835e80bc3acbe5ef83a15693b629c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9cc835e80bc3acbe5ef83a15693b629c");
            return;
        }
        this.lastIndex = 0;
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.controlPoint1.x = x1;
        this.controlPoint1.y = y1;
        this.controlPoint2.x = x2;
        this.controlPoint2.y = y2;
    }

    public final float getInterpolation(float input) {
        Object[] args = {Float.valueOf(input)};
        ChangeQuickRedirect changeQuickRedirect = CubicBezierInterpolator.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e24e160e6d1d94e9a751b7bef11bb6e8", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e24e160e6d1d94e9a751b7bef11bb6e8")).floatValue();
        }
        // find the first sample whose x reaches the input, searching from the start
        int i = 0;
        // t starts as input but is overwritten on the first pass, since the loop always runs at
        // least once.
        float t = input;
        while (true) {
            // If no sample reaches the input, the loop exits with t left at 4095/4096, the last
            // sample tried.
            if (i >= 4096) {
                break;
            }
            t = ((float) i) * 1.0f / 4096.0f;
            if (bezier((double) t, 0.0d, (double) this.controlPoint1.x, (double) this.controlPoint2.x, 1.0d) >= ((double) input)) {
                this.lastIndex = i;
                break;
            }
            i++;
        }
        double value = bezier((double) t, 0.0d, (double) this.controlPoint1.y, (double) this.controlPoint2.y, 1.0d);
        // Results within 0.001 of 1 snap to exactly 1, so the animation finishes on its target
        // value.
        if (value > 0.999d) {
            value = 1.0d;
            this.lastIndex = 0;
        }
        return (float) value;
    }

    // cubic Bezier with the end points fixed at 0 and 1
    public static double bezier(double t, double p0, double p1, double p2, double p3) {
        // The args array carries 0 and 1 in place of p0 and p3, matching the fixed end points the
        // formula uses.
        Object[] args = {Double.valueOf(t), Double.valueOf(0.0d), Double.valueOf(p1), Double.valueOf(p2), Double.valueOf(1.0d)};
        ChangeQuickRedirect changeQuickRedirect = CubicBezierInterpolator.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "f66869f022826053e20f5aa5241ab256", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "f66869f022826053e20f5aa5241ab256")).doubleValue();
        }
        double u = 1.0d - t;
        double tSquared = t * t;
        double uSquared = u * u;
        // For example, t=0.5, p1=0.25, p2=0.1 gives 0.09375 + 0.0375 + 0.125 = 0.25625.
        return (uSquared * u * 0.0d) + (uSquared * 3.0d * t * p1) + (u * 3.0d * tSquared * p2) + (tSquared * t * 1.0d);
    }
}
