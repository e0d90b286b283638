/*
 * Clips an image view's drawing to a rounded rectangle of radius roundCorners. onLayout records
 * the view's size in bounds. draw() opens a layer, fills an opaque rounded-rect mask into it, then
 * opens a second layer whose paint uses SRC_IN and lets the normal ImageView drawing fill that
 * layer. Restoring both layers keeps the content only where the mask is opaque. With the default
 * radius 0 the mask is the full rectangle, so nothing is clipped.
 */
package com.meituan.qcs.commonpush.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundImageView extends AppCompatImageView {
    /**
     * View-local rectangle of the whole view, refreshed on every layout; it stays empty until the
     * first layout.
     */
    private RectF bounds;
    /**
     * Paint of the second layer only; its SRC_IN mode decides how the image is merged onto the
     * mask.
     */
    private Paint contentPaint;
    /**
     * Opaque fill used both as the first layer's paint and to draw the rounded rectangle; with
     * SRC_IN only its alpha shapes the result.
     */
    private Paint maskPaint;
    /**
     * Corner radius in pixels, used for both x and y radii.
     */
    private float roundCorners;
    public static ChangeQuickRedirect changeQuickRedirect;

    public RoundImageView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d38a9f1f3a62d736d78599a3517f48f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d38a9f1f3a62d736d78599a3517f48f3");
            return;
        }
        this.bounds = new RectF();
        this.contentPaint = new Paint();
        this.maskPaint = new Paint();
        this.roundCorners = 0;
        initPaints();
    }

    public RoundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d316bc7648f12438f6349f2fc5de030", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d316bc7648f12438f6349f2fc5de030");
            return;
        }
        this.bounds = new RectF();
        this.contentPaint = new Paint();
        this.maskPaint = new Paint();
        this.roundCorners = 0;
        initPaints();
    }

    private void initPaints() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "81b6f872e165f674a76c5b227dfbcb6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "81b6f872e165f674a76c5b227dfbcb6b");
            return;
        }
        this.contentPaint.setAntiAlias(true);
        // SRC_IN keeps source pixels only where the destination already has alpha, so image pixels
        // outside the rounded mask are discarded.
        this.contentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.maskPaint.setAntiAlias(true);
        // -1 is 0xFFFFFFFF, opaque white, giving the mask full alpha inside the rounded rectangle.
        this.maskPaint.setColor(-1);
    }

    /**
     * No range check; invalidate() makes the next draw use the new radius, e.g. 16 on a 200x100
     * view gives 16px corners.
     */
    public void setRoundCorners(float radius) {
        Object[] objArr = {radius};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fca9a41175b286ea0b110db7ac5bb63e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fca9a41175b286ea0b110db7ac5bb63e");
            return;
        }
        this.roundCorners = radius;
        invalidate();
    }

    @Override // android.widget.ImageView, android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] objArr = {changed ? (byte) 1 : (byte) 0, left, top, right, bottom};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8be2682a76b5e22b924b23d66032734c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8be2682a76b5e22b924b23d66032734c");
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Uses (0, 0) rather than left/top because the canvas in draw() is already in the view's
        // own coordinates.
        this.bounds.set(0.0F, 0.0F, getWidth(), getHeight());
    }

    @Override // android.widget.ImageView, android.view.View
    public void draw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d526ab732cea160a517a64a69200a302", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d526ab732cea160a517a64a69200a302");
            return;
        }
        canvas.saveLayer(this.bounds, this.maskPaint, 31);
        RectF rectF = this.bounds;
        float f = this.roundCorners;
        // Draws the mask, e.g. a 200x100 rectangle with 16px rounded corners; pixels outside it
        // stay transparent in this layer.
        canvas.drawRoundRect(rectF, f, f, this.maskPaint);
        canvas.saveLayer(this.bounds, this.contentPaint, 31);
        // The ImageView's normal drawing lands in the second layer, not directly on the canvas.
        super.draw(canvas);
        // The first restore merges the image onto the mask through SRC_IN, and the second puts the
        // masked result on the real canvas; the restores must pair with the two saveLayer calls.
        canvas.restore();
        canvas.restore();
    }
}
