/*
 * Rounds the corners of a FrameLayout's children by clipping the canvas to a rounded-rectangle
 * path before the children draw. The three-argument constructor reads four per-corner radii and a
 * shared cornerRadius from XML attributes. dispatchDraw rebuilds the path from those radii and the
 * current width and height on every draw pass. Each method first asks PatchProxy whether a
 * redirect takes the call; when it does, accessDispatch runs instead and the body that follows is
 * skipped.
 */
package com.meituan.android.yoda.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.android.yoda.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundRectFrameLayout extends FrameLayout {
    /**
     * Static redirect handed to every PatchProxy check in this class, shared by all instances.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Per-corner radii are in pixels, as TypedArray.getDimension returns them; a value of 0 leaves
     * that corner square.
     */
    private float leftTopRadius;
    private float rightTopRadius;
    private float leftBottomRadius;
    private float rightBottomRadius;
    /**
     * When this is above 0 after the attributes are read, it replaces all four per-corner radii.
     */
    private float cornerRadius;
    /**
     * Reused across draw passes; dispatchDraw resets it before adding the new outline, so shapes
     * from earlier frames never pile up.
     */
    public Path clipPath;

    public RoundRectFrameLayout(@NonNull Context context) {
        // Delegates through the two-argument constructor to the three-argument one, so attribute
        // reading has already run by the time the PatchProxy check below is reached.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e50e1fa819e798cfeebead1772012318", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e50e1fa819e798cfeebead1772012318");
        }
    }

    public RoundRectFrameLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // Passes 0 as the default style attribute.
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1d20bbd0a212046674d3991a80917dae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1d20bbd0a212046674d3991a80917dae");
        }
    }

    public RoundRectFrameLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6ed987dcdd3ba44c0c0e8e0ad5f76ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6ed987dcdd3ba44c0c0e8e0ad5f76ac");
            return;
        }
        // Field setup and attribute reading happen only when the patch check did not take the
        // call.
        this.leftTopRadius = 0.0f;
        this.rightTopRadius = 0.0f;
        this.leftBottomRadius = 0.0f;
        this.rightBottomRadius = 0.0f;
        this.cornerRadius = 0.0f;
        this.clipPath = new Path();
        readAttributes(context, attributeSet, i);
    }

    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39a1779d9615ad415a942c095f8715c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39a1779d9615ad415a942c095f8715c5");
            return;
        }
        // Attributes absent from the set fall back to the 0 defaults passed to each getDimension
        // call.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RoundRectFrameLayout);
        this.cornerRadius = obtainStyledAttributes.getDimension(R.styleable.RoundRectFrameLayout_cornerRadius, 0.0f);
        this.leftTopRadius = obtainStyledAttributes.getDimension(R.styleable.RoundRectFrameLayout_leftTopRadius, 0.0f);
        this.leftBottomRadius = obtainStyledAttributes.getDimension(R.styleable.RoundRectFrameLayout_leftBottomRadius, 0.0f);
        this.rightTopRadius = obtainStyledAttributes.getDimension(R.styleable.RoundRectFrameLayout_rightTopRadius, 0.0f);
        this.rightBottomRadius = obtainStyledAttributes.getDimension(R.styleable.RoundRectFrameLayout_rightBottomRadius, 0.0f);
        float radius = this.cornerRadius;
        // A positive cornerRadius wins over the individual values. With cornerRadius 8px and
        // leftTopRadius 20px, all four corners end up at 8px. A value of 0 or below leaves the
        // per-corner values as they were read.
        if (radius > 0.0f) {
            this.leftTopRadius = radius;
            this.rightTopRadius = radius;
            this.leftBottomRadius = radius;
            this.rightBottomRadius = radius;
        }
        // The TypedArray is released here and must not be read afterwards; every value it supplied
        // has already been copied into a field.
        obtainStyledAttributes.recycle();
    }

    @Override // android.view.ViewGroup, android.view.View
    public void dispatchDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "434f805bf7228eea1e60ab18f6f64d35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "434f805bf7228eea1e60ab18f6f64d35");
            return;
        }
        float leftTop = this.leftTopRadius;
        float rightTop = this.rightTopRadius;
        float leftBottom = this.leftBottomRadius;
        float rightBottom = this.rightBottomRadius;
        // Path.addRoundRect takes x/y radius pairs clockwise from the top-left: top-left,
        // top-right, bottom-right, bottom-left. That is why the bottom-right pair comes before the
        // bottom-left pair. Swapping them would round the wrong bottom corners.
        float[] radii = {leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom};
        // The bounds come from the current size on each pass, so the clip follows resizes. For a
        // 200x100 view with all radii 16, the path is that rectangle with a 16px quarter circle at
        // each corner.
        RectF rectF = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        this.clipPath.reset();
        this.clipPath.addRoundRect(rectF, radii, Path.Direction.CW);
        // Clipping must come before super.dispatchDraw so the children are drawn inside the
        // outline. The layout's own background is drawn before dispatchDraw, so it is not clipped
        // here.
        canvas.clipPath(this.clipPath);
        super.dispatchDraw(canvas);
    }
}
