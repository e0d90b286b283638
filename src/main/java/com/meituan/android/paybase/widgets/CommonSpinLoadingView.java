/*
 * Draws a loading indicator as a full background ring with a coloured arc rotating over it. The
 * constructor sets defaults, which XML attributes may then override. onMeasure keeps the view
 * square, and onSizeChanged builds the drawing rectangles and paints that onDraw needs. While
 * spinning is set, each onDraw draws the arc, advances spinAngle and posts another invalidate, so
 * frames keep coming until stopSpin or hide clears the flag. Each method first checks
 * PatchProxy.isSupport, and if it reports true, hands the call to PatchProxy.accessDispatch and
 * skips its own body.
 */
package com.meituan.android.paybase.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.paybase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonSpinLoadingView extends View {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Degrees added to spinAngle on every frame drawn while spinning.
     */
    private float spinSpeed;
    private float spinStrokeWidth;
    private float bgStrokeWidth;
    private int spinColor;
    private int bgColor;
    private int viewWidth;
    private int viewHeight;
    private int insetLeft;
    private int insetRight;
    private int insetTop;
    private int insetBottom;
    /**
     * Current rotation of the arc in degrees; onDraw subtracts 90 so that 0 starts the arc at the
     * top of the ring.
     */
    private float spinAngle;
    /**
     * Sweep of the spinning arc in degrees; 160 covers a bit under half the ring.
     */
    private float spinLength;
    private int delayMillis;
    private boolean spinning;

    /**
     * Created only in updateRects, which runs from onSizeChanged, so these are null until the view
     * has been sized.
     */
    private RectF spinRect;
    private RectF bgRect;
    private Paint spinPaint;
    private Paint bgPaint;

    public CommonSpinLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this,
                changeRedirect, false, "f2289e154e51e6150376f0b920a2b1de",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeRedirect, false,
                    "f2289e154e51e6150376f0b920a2b1de");
            return;
        }
        // Defaults must be set before loadAttributes, because each attribute read falls back to
        // the current field value.
        spinStrokeWidth = 2.0f;
        spinLength = 160.0f;
        bgStrokeWidth = 2.0f;
        spinSpeed = 10.0f;
        spinAngle = 0;
        delayMillis = 20;
        spinning = false;
        spinPaint = new Paint();
        bgPaint = new Paint();

        // loadAttributes recycles this array, so it must not be used after that call.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.paybase__CommonSpinLoadingView);
        loadAttributes(attributes);
    }

    private void loadAttributes(TypedArray a) {
        if (PatchProxy.isSupport(new Object[]{a}, this,
                changeRedirect, false, "24bb4d6d1de712bfd1b2c595268cd30e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{a}, this, changeRedirect, false,
                    "24bb4d6d1de712bfd1b2c595268cd30e");
            return;
        }
        spinStrokeWidth = a.getDimension(R.styleable.paybase__CommonSpinLoadingView_spinWidth, spinStrokeWidth);
        bgStrokeWidth = a.getDimension(R.styleable.paybase__CommonSpinLoadingView_bgWidth, bgStrokeWidth);
        spinLength = a.getFloat(R.styleable.paybase__CommonSpinLoadingView_spinLength, spinLength);
        spinSpeed = a.getFloat(R.styleable.paybase__CommonSpinLoadingView_spinSpeed, spinSpeed);
        delayMillis = a.getInteger(R.styleable.paybase__CommonSpinLoadingView_delayMillis, delayMillis);

        if (delayMillis < 0) {
            delayMillis = 10;
        }

        // Colours not given in XML fall back to library colour resources.
        spinColor = a.getColor(R.styleable.paybase__CommonSpinLoadingView_spinColor, getResources()
                .getColor(R.color.paybase__base_green));
        bgColor = a.getColor(R.styleable.paybase__CommonSpinLoadingView_bgColor, getResources()
                .getColor(R.color.paybase__background_color));

        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec,
                heightMeasureSpec}, this, changeRedirect, false, "628289f881205052163ee83ad2a10a91",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this,
                    changeRedirect, false, "628289f881205052163ee83ad2a10a91");
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Padding is removed so the square is sized from the drawable area only.
        int contentWidth = measuredWidth - getPaddingLeft() - getPaddingRight();
        int contentHeight = measuredHeight - getPaddingTop() - getPaddingBottom();
        final int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // If either dimension is unconstrained, the larger content side is used for both. For
        // example, content of 40 by 20 gives a 40 by 40 square plus padding. Otherwise the smaller
        // side wins, giving 20 by 20, so the view never exceeds a bound it was given.
        if (heightModel == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.UNSPECIFIED) {
            final int size = Math.max(contentHeight, contentWidth);
            setMeasuredDimension(getPaddingLeft() + size + getPaddingRight(), size + getPaddingTop()
                    + getPaddingBottom());
        } else {
            final int size = contentWidth > contentHeight ? contentHeight : contentWidth;
            setMeasuredDimension(getPaddingLeft() + size + getPaddingRight(), size + getPaddingTop()
                    + getPaddingBottom());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{w, h, oldw, oldh}, this,
                changeRedirect, false, "baa64bc49fb00aa7739a88bbaac7fd17",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{w, h, oldw, oldh}, this, changeRedirect, false,
                    "baa64bc49fb00aa7739a88bbaac7fd17");
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Rects depend on the new size and paints on the loaded colours and widths; both must
        // exist before the first onDraw.
        updateRects();
        updatePaints();
    }

    private void updateRects() {
        if (PatchProxy.isSupport(new Object[]{}, this,
                changeRedirect, false, "3c96bfcb64bd6e40395efe480874a336",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeRedirect, false,
                    "3c96bfcb64bd6e40395efe480874a336");
            return;
        }
        // insets for equal padding of  shorter view-dimension
        int shorter = Math.min(viewWidth, viewHeight);
        // Only the longer dimension gets a nonzero inset, and it is split evenly. For a 100 by 60
        // view with no padding, hInset is 40, so left and right each get 20 and the ring is
        // centred.
        int hInset = viewWidth - shorter;
        int vInset = viewHeight - shorter;

        // we make sure that the padding for the spinner as well as the bg is the same
        insetTop = getPaddingTop() + vInset / 2;
        insetBottom = getPaddingBottom() + vInset / 2;
        insetLeft = getPaddingLeft() + hInset / 2;
        insetRight = getPaddingRight() + hInset / 2;
        int width = getWidth();
        int height = getHeight();

        // Each rect is pulled in by its full stroke width, although a stroke is centred on its
        // path. This leaves half a stroke of margin at each edge. In the 100 by 60 example with
        // width 2, spinRect is 22,2 to 78,58, a 56 px square.
        spinRect = new RectF(
                insetLeft + spinStrokeWidth,
                insetTop + spinStrokeWidth,
                width - insetRight - spinStrokeWidth,
                height - insetBottom - spinStrokeWidth
        );

        bgRect = new RectF(
                insetLeft + bgStrokeWidth,
                insetTop + bgStrokeWidth,
                width - insetRight - bgStrokeWidth,
                height - insetBottom - bgStrokeWidth
        );
    }

    private void updatePaints() {
        if (PatchProxy.isSupport(new Object[]{}, this,
                changeRedirect, false, "2b71fc9570ee0a86eb1015cc895cedbc",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeRedirect, false,
                    "2b71fc9570ee0a86eb1015cc895cedbc");
            return;
        }
        spinPaint.setColor(spinColor);
        spinPaint.setAntiAlias(true);
        // STROKE draws only the outline of the arc, producing a ring instead of a filled pie.
        spinPaint.setStyle(Paint.Style.STROKE);
        spinPaint.setStrokeWidth(spinStrokeWidth);

        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(bgStrokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this,
                changeRedirect, false, "fb11469ecc3cd51c957b374b9c6f82d7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeRedirect, false,
                    "fb11469ecc3cd51c957b374b9c6f82d7");
            return;
        }
        super.onDraw(canvas);
        // The background ring is always drawn, so a stopped spinner still shows an empty track.
        canvas.drawArc(bgRect, 0, 360, false, bgPaint);

        if (spinning) {
            // Canvas angles start at three o'clock and run clockwise; the minus 90 moves the start
            // to twelve o'clock.
            canvas.drawArc(spinRect, spinAngle - 90, spinLength, false, spinPaint);
            // Advancing from inside onDraw schedules the next frame; this self-repeating redraw is
            // the only animation driver.
            stepSpinAngle();
        }
    }

    private void stepSpinAngle() {
        if (PatchProxy.isSupport(new Object[]{}, this,
                changeRedirect, false, "d1d6a91114e6095c304dba2a90840365",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeRedirect, false,
                    "d1d6a91114e6095c304dba2a90840365");
            return;
        }
        spinAngle += spinSpeed;

        // The angle wraps only after passing 360. With speed 10 the sequence runs 350, 360, then
        // 370 resets to 0, so one frame at 360 repeats the position of 0.
        if (spinAngle > 360) {
            spinAngle = 0;
        }
        // Keeps the frame loop going; postInvalidate may also be called off the UI thread.
        postInvalidate();
    }

    public final void show() {
        if (PatchProxy.isSupport(new Object[]{}, this,
                changeRedirect, false, "dec3722282e745c035f5a666e0f3c88a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeRedirect, false,
                    "dec3722282e745c035f5a666e0f3c88a");
            return;
        }
        setVisibility(VISIBLE);
        // Makes the view visible before starting the spin loop.
        startSpin();
    }

    public final void startSpin() {
        if (PatchProxy.isSupport(new Object[]{}, this,
                changeRedirect, false, "c22aeb13016664dbffea293767803fa2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeRedirect, false,
                    "c22aeb13016664dbffea293767803fa2");
            return;
        }
        spinning = true;
        // One invalidate is enough to start the loop, because each onDraw while spinning posts the
        // next.
        postInvalidate();
    }

    public final void hide() {
        if (PatchProxy.isSupport(new Object[]{}, this,
                changeRedirect, false, "7f11b62ae2e7eca7fbdefe0e34ff41a1",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeRedirect, false,
                    "7f11b62ae2e7eca7fbdefe0e34ff41a1");
            return;
        }
        setVisibility(GONE);
        // Clearing spinning ends the redraw loop at the next onDraw.
        stopSpin();
    }

    public final void stopSpin() {
        if (PatchProxy.isSupport(new Object[]{}, this,
                changeRedirect, false, "dd02d74c1ae8c10808123a5cf5cd72d5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeRedirect, false,
                    "dd02d74c1ae8c10808123a5cf5cd72d5");
            return;
        }
        spinning = false;
        // Resetting the angle makes the next startSpin begin at the top. The final invalidate
        // redraws the ring without the arc.
        spinAngle = 0;
        postInvalidate();
    }
}
