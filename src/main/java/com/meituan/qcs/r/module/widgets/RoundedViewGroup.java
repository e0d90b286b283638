/*
 * Clips the drawing of its children to a rounded rectangle whose four corner radii come from XML
 * attributes. The constructor reads the radii, onSizeChanged rebuilds clipPath for the new size,
 * and dispatchDraw clips the canvas to that path before the children draw and restores it
 * afterwards. The group's own background is not clipped, because only dispatchDraw is overridden.
 */
package com.meituan.qcs.r.module.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundedViewGroup extends FrameLayout {

    /**
     * Radii in pixels in the order top-left, top-right, bottom-right, bottom-left, the corner
     * order Path.addRoundRect expects for its eight-value array.
     */
    private float[] cornerRadii;
    @NonNull
    private Path clipPath;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chains to the attribute constructor with null attrs, so every radius defaults to 0 and the
     * clip is a plain rectangle.
     */
    public RoundedViewGroup(Context context) {
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "17fc8ab38adfb01d85d6b72479118c7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "17fc8ab38adfb01d85d6b72479118c7e");
            return;
        }
    }

    public RoundedViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d2fa0ecc33d7e5c7e8d83c347bfd0285", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d2fa0ecc33d7e5c7e8d83c347bfd0285");
            return;
        }
        this.cornerRadii = new float[4];
        this.clipPath = new Path();
        // getDimensionPixelSize rounds dimensions to whole pixels; a missing attribute gives 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedViewGroup, 0, 0);
        this.cornerRadii[0] = (float) ta.getDimensionPixelSize(R.styleable.RoundedViewGroup_topLeftRadius, 0);
        this.cornerRadii[1] = (float) ta.getDimensionPixelSize(R.styleable.RoundedViewGroup_topRightRadius, 0);
        this.cornerRadii[2] = (float) ta.getDimensionPixelSize(R.styleable.RoundedViewGroup_bottomRightRadius, 0);
        this.cornerRadii[3] = (float) ta.getDimensionPixelSize(R.styleable.RoundedViewGroup_bottomLeftRadius, 0);
        ta.recycle();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Object[] args = {w, h, oldw, oldh};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "68d6485dee051e190738ba9b63296699", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "68d6485dee051e190738ba9b63296699");
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // This second guard uses updateClipPath's key, so a redirect registered for updateClipPath
        // also replaces the rebuild inlined below.
        Object[] pathArgs = new Object[0];
        ChangeQuickRedirect pathRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(pathArgs, this, pathRedirect, false, "5c77f2784ae1772ebb10f472c18cfe45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(pathArgs, this, pathRedirect, false, "5c77f2784ae1772ebb10f472c18cfe45");
            return;
        }
        // Each corner needs an x and a y radius.
        float[] radius = new float[8];
        for (int i = 0; i < 4; i++) {
            // Only positive radii are copied; zero or negative ones keep the zeros of the new
            // array. Example: cornerRadii {12, 0, 0, 8} gives {12, 12, 0, 0, 0, 0, 8, 8}.
            if (this.cornerRadii[i] > 0.0f) {
                radius[(i * 2) + 1] = this.cornerRadii[i];
                radius[i * 2] = this.cornerRadii[i];
            }
        }
        int w2 = getWidth();
        int h2 = getHeight();
        // reset drops the path for the old size before the rectangle for the new size is added.
        this.clipPath.reset();
        this.clipPath.addRoundRect(new RectF(0.0f, 0.0f, (float) w2, (float) h2), radius, Path.Direction.CW);
        this.clipPath.close();
    }

    /**
     * Rebuilds clipPath from the current width and height in the same way as onSizeChanged.
     */
    private void updateClipPath() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5c77f2784ae1772ebb10f472c18cfe45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5c77f2784ae1772ebb10f472c18cfe45");
            return;
        }
        float[] radius = new float[8];
        for (int i = 0; i < 4; i++) {
            if (this.cornerRadii[i] > 0.0f) {
                radius[(i * 2) + 1] = this.cornerRadii[i];
                radius[i * 2] = this.cornerRadii[i];
            }
        }
        int w = getWidth();
        int h = getHeight();
        this.clipPath.reset();
        this.clipPath.addRoundRect(new RectF(0.0f, 0.0f, (float) w, (float) h), radius, Path.Direction.CW);
        this.clipPath.close();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Object[] args = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0c861b6386ce327913a81baaa71d2bf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0c861b6386ce327913a81baaa71d2bf7");
            return;
        }
        // Saving before the clip and restoring to that count afterwards keeps the clip off
        // anything the view draws after its children.
        int save = canvas.save();
        canvas.clipPath(this.clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
