/*
 * Draws the image through a rounded-rectangle mask. draw first fills a white rounded rectangle
 * into an offscreen layer, then draws the ImageView's normal output into a second layer whose
 * paint uses SRC_IN, so on restore only the pixels inside the rectangle are kept. onLayout keeps
 * the bounds rectangle at the view's size, and setRoundCorners sets the radius and requests a
 * redraw.
 */
package com.meituan.qcs.r.module.widgets;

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

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Composites the image layer with SRC_IN, keeping image pixels only where the mask layer has
     * coverage.
     */
    private Paint imagePaint;
    /**
     * Fills the mask with opaque white (-1 as an ARGB int); SRC_IN uses only its alpha, so the
     * white itself never shows.
     */
    private Paint maskPaint;
    /**
     * Set to the view's size in onLayout; it is empty until the first layout.
     */
    private RectF bounds;
    /**
     * In pixels; 0 gives square corners.
     */
    private float cornerRadius;

    public RoundImageView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d2b97c229e6764f397c87ee4eb23a07b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d2b97c229e6764f397c87ee4eb23a07b");
            return;
        }
        this.bounds = new RectF();
        this.imagePaint = new Paint();
        this.maskPaint = new Paint();
        this.cornerRadius = 0.0f;
        initPaints();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f88dd565af24de6228c49c02d53e5900", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f88dd565af24de6228c49c02d53e5900");
            return;
        }
        this.bounds = new RectF();
        this.imagePaint = new Paint();
        this.maskPaint = new Paint();
        this.cornerRadius = 0.0f;
        initPaints();
    }

    private void initPaints() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "591e6d95c3615dac832e6902fcfe3db7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "591e6d95c3615dac832e6902fcfe3db7");
            return;
        }
        this.imagePaint.setAntiAlias(true);
        this.imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.maskPaint.setAntiAlias(true);
        this.maskPaint.setColor(-1);
        this.cornerRadius *= getResources().getDisplayMetrics().density;
    }

    public void setRoundCorners(float radius) {
        Object[] args = {radius};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6c74aee1bcbd5c29ee947526b38019f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6c74aee1bcbd5c29ee947526b38019f2");
            return;
        }
        // Used as given, in pixels, and invalidate makes draw run again with the new radius.
        this.cornerRadius = radius;
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] args = {changed ? (byte) 1 : (byte) 0, left, top, right, bottom};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1a486ab394c2dcc31843e73415b941e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1a486ab394c2dcc31843e73415b941e9");
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Local coordinates starting at 0, matching the canvas that draw receives.
        this.bounds.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        Object[] args = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "feb07affed7b939c8f024e3e58ca5676", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "feb07affed7b939c8f024e3e58ca5676");
            return;
        }
        // The outer layer holds the rounded mask.
        canvas.saveLayer(this.bounds, this.maskPaint, 31);
        canvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, this.maskPaint);
        // The inner layer receives the image and is composited with imagePaint's SRC_IN when it is
        // restored.
        canvas.saveLayer(this.bounds, this.imagePaint, 31);
        super.draw(canvas);
        // The first restore merges the image into the mask, keeping only the rounded area, and the
        // second writes the result to the view's canvas; the two restores must match the two
        // saveLayer calls.
        canvas.restore();
        canvas.restore();
    }
}
