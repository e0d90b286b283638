/*
 * Clips a host view's drawing to a Shape. updateBounds gives the shape the view's size in local
 * coordinates. beginDraw lets the shape draw, then opens an offscreen layer that receives the
 * view's own drawing. endDraw restores that layer, which is composited with the SRC_ATOP paint,
 * then lets the shape draw on top. Every step does nothing while no shape is set, and beginDraw
 * and endDraw must bracket onDraw as a pair.
 */
package com.sankuai.xm.imui.common.view.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shape画布，裁剪宿主View的绘制。
 */
public final class ShapeLayer {
    public static ChangeQuickRedirect patchRedirect;
    private View view;
    Shape shape;
    /**
     * Applied when the layer is restored: SRC_ATOP keeps the layer's pixels only where the canvas
     * already has alpha, such as whatever drawBefore painted.
     */
    private Paint paint;
    private RectF bounds;

    public ShapeLayer(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "a04c1baaeb2d7e2d239d77d20e1d6927", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "a04c1baaeb2d7e2d239d77d20e1d6927");
            return;
        }
        this.bounds = new RectF();
        this.view = v;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * 给View设置Shape。
     */
    public final void setShape(@NonNull Shape shape) {
        // The shape gets no bounds here; it only receives them on the next updateBounds call.
        this.shape = shape;
    }


    public final Shape getShape() {
        return this.shape;
    }

    /**
     * View大小有变化时必须先调用此方法。
     */
    public final void updateBounds(int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{left, top, right, bottom}, this, patchRedirect, false, "3c819896170f99c61cc6fa7582564d05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{left, top, right, bottom}, this, patchRedirect, false, "3c819896170f99c61cc6fa7582564d05");
            return;
        }
        // Bounds start at 0,0 because onDraw works in view-local coordinates; for example left 10,
        // top 20, right 110, bottom 70 gives a 100 by 50 rect.
        this.bounds.set(0, 0, right - left, bottom - top);
        if (null != this.shape) {
            this.shape.setBounds(this.bounds);
        }
    }

    /**
     * 在onDraw前调用，必须和endDraw()成对调用。
     */
    public final void beginDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "b4c02afa9d1a1187594cf0551af256ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "b4c02afa9d1a1187594cf0551af256ac");
            return;
        }
        if (null != this.shape) {
            this.shape.drawBefore(canvas);
            canvas.saveLayer(this.bounds, this.paint, Canvas.ALL_SAVE_FLAG);
        }
    }

    /**
     * 在onDraw后调用，必须和beginDraw()成对调用。
     */
    public final void endDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "aed2795fc24cba0cae3bdbd2e4ee6d51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "aed2795fc24cba0cae3bdbd2e4ee6d51");
            return;
        }
        // The shape must not change between beginDraw and endDraw, or the saveLayer and restore
        // calls stop matching.
        if (null != this.shape) {
            // Restoring first composites the layer, so drawAfter paints above the clipped content.
            canvas.restore();
            this.shape.drawAfter(canvas);
        }
    }
}
