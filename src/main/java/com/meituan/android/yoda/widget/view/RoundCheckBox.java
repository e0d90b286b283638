/*
 * Draws a square check box as one of two bitmaps scaled into the padded area of the view. The
 * unchecked image is decoded when the view is constructed. The checked image and the paint are
 * made on the first draw in the checked state. setChecked changes the state only when it differs,
 * asks for a redraw, and posts the listener call to run later on the view's message queue.
 * onMeasure keeps the view square, falling back to 20 dp when the parent gives no exact size.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundCheckBox extends View {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * This stays null if decoding fails, and the unchecked state then draws nothing.
     */
    private Bitmap normalBitmap = null;

    /**
     * This is decoded lazily by ensureResources the first time the checked state is drawn.
     */
    private Bitmap checkedBitmap = null;

    private Paint paint = null;

    /**
     * This is empty until the first layout that reports a change, so nothing visible is drawn
     * before then.
     */
    private RectF bounds = new RectF();

    /**
     * This is called with the new state after each real change, as long as a listener is set at
     * the time of the change.
     */
    private EventListener<Boolean> listener = null;

    private boolean checked = false;

    public RoundCheckBox(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "0d508910f624a6313e88a7060b888d44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "0d508910f624a6313e88a7060b888d44");
            return;
        }
        loadNormalBitmap();
    }

    public RoundCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "8d31a33e791dbea97e0fbe0a99a6d7ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "8d31a33e791dbea97e0fbe0a99a6d7ce");
            return;
        }
        loadNormalBitmap();
    }

    public RoundCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "1d0ad2ac4041472df30688b1c90a8ef9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "1d0ad2ac4041472df30688b1c90a8ef9");
            return;
        }
        loadNormalBitmap();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RoundCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr, defStyleRes}, this, patchRedirect, false, "55ca2c51b1850b54544834325964aa9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr, defStyleRes}, this, patchRedirect, false, "55ca2c51b1850b54544834325964aa9c");
            return;
        }
        loadNormalBitmap();
    }

    /**
     * Any exception while decoding is swallowed, so construction never fails because of this
     * image.
     */
    private void loadNormalBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8b4a7231723feaf9ca42f877fb33c6e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8b4a7231723feaf9ca42f877fb33c6e5");
            return;
        }

        try {
            normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.yoda_roundcheckbox_bg_normal);
        } catch (Exception e) {
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, patchRedirect, false, "06c66c57d3272017ed0ba322d10d5dbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, patchRedirect, false, "06c66c57d3272017ed0ba322d10d5dbd");
            return;
        }
        // Integer.MIN_VALUE is the value of MeasureSpec.AT_MOST, so both AT_MOST and UNSPECIFIED
        // fall back to 20 dp, and only EXACTLY uses the size given.
        final int modeW = MeasureSpec.getMode(widthMeasureSpec);
        final int sizeW = Integer.MIN_VALUE == modeW || MeasureSpec.UNSPECIFIED == modeW ? (int) YodaUtils.dp2px(20f) : MeasureSpec.getSize(widthMeasureSpec);
        final int modeH = MeasureSpec.getMode(heightMeasureSpec);
        final int sizeH = Integer.MIN_VALUE == modeH || MeasureSpec.UNSPECIFIED == modeH ? (int) YodaUtils.dp2px(20f) : MeasureSpec.getSize(heightMeasureSpec);
        // The smaller side wins, so the view is square. For example, with width EXACTLY 90 px and
        // height AT_MOST at a density of 2, sizeH is 40, so the view is 40 by 40.
        int size = sizeH <= sizeW ? sizeH : sizeW;
        setMeasuredDimension(size, size);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(changed ? (byte) 1 : (byte) 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, patchRedirect, false, "cba16d6a22c52efcf1306a3d4c71c0a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(changed ? (byte) 1 : (byte) 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, patchRedirect, false, "cba16d6a22c52efcf1306a3d4c71c0a7");
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // The bitmaps are scaled into this rectangle, so padding shrinks the drawn image rather
        // than moving it.
        if (changed) {
            bounds.set(getPaddingLeft(),
                    getPaddingTop(),
                    getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom());
        }
    }

    public final RoundCheckBox setChecked(boolean checked) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(checked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "43e3c019b8bc52a62880232e4867efda", 4611686018427387904L)) {
            return (RoundCheckBox) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(checked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "43e3c019b8bc52a62880232e4867efda");
        }
        // Setting the current value again does nothing: there is no redraw and no callback.
        if (this.checked != checked) {
            this.checked = checked;
            if (null != listener) {
                // The listener runs later from the message queue and reads checked at that point.
                // If the state flips twice before then, both posted calls report the latest value.
                post(this::notifyListener);
            }
            invalidate();
        }
        return this;
    }

    private void notifyListener() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c07d881a9c3aada01814febd00bf797b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c07d881a9c3aada01814febd00bf797b");
            return;
        }
        listener.onEvent(checked);
    }

    /**
     * This replaces the paint right away, so ensureResources keeps this colour instead of its
     * default.
     */
    public final RoundCheckBox setPaintColor(@ColorInt int color) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(color)}, this, patchRedirect, false, "a23562f78dafc33952aa7138f8714c86", 4611686018427387904L)) {
            return (RoundCheckBox) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(color)}, this, patchRedirect, false, "a23562f78dafc33952aa7138f8714c86");
        }
        initPaint(color);
        invalidate();
        return this;
    }

    public final RoundCheckBox setListener(EventListener<Boolean> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Both items are made only when they are still null, so repeated draws reuse them.
     */
    private void ensureResources() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2d6f9e441af7c3568c283003a7c54895", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2d6f9e441af7c3568c283003a7c54895");
            return;
        }
        if (null == paint) {
            initPaint(Color.parseColor("#06c1ae"));
        }
        if (null == checkedBitmap) {
            checkedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ninediagram_verify_success);
        }
    }

    private void initPaint(@ColorInt int color) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(color)}, this, patchRedirect, false, "c6c8d42c2ebbad5bdd5c2c0a306d3015", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(color)}, this, patchRedirect, false, "c6c8d42c2ebbad5bdd5c2c0a306d3015");
            return;
        }
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "3dcad02152c4271cdec905876bc16a95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "3dcad02152c4271cdec905876bc16a95");
            return;
        }
        super.onDraw(canvas);
        // ensureResources runs only in this branch, so a box that is never checked never decodes
        // the checked image.
        if (checked) {
            ensureResources();
            if (null != checkedBitmap) {
                canvas.drawBitmap(checkedBitmap, null, bounds, null);
            }
        } else {
            if (null != normalBitmap) {
                canvas.drawBitmap(normalBitmap, null, bounds, null);
            }
        }

    }
}
