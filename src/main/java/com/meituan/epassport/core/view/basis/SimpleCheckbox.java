/*
 * Draws a checkbox as a stroked rectangle plus a two-segment tick that appears only while checked.
 * Every constructor reads color, line width and corner radius from XML attributes and builds the
 * single Paint, Path and three Points that all drawing reuses. onLayout caches the measured size
 * and scales the tick points to it, and onDraw then draws the frame and, if checked, the tick, so
 * points must be laid out before the first draw. Most methods first call PatchProxy.isSupport and
 * skip their own body when it returns true.
 */
package com.meituan.epassport.core.view.basis;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.meituan.epassport.R;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SimpleCheckbox extends View implements Checkable {
    /**
     * Static, so shared by every instance; each guarded method passes it to PatchProxy.isSupport
     * and PatchProxy.accessDispatch.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fallback stroke color used when the checkbox_color attribute is absent, parsed once when the
     * class loads.
     */
    private static final int defaultColor = Color.parseColor("#666666");


    /**
     * 勾上的颜色
     */
    private int checkboxColor;

    /**
     * 线条的宽度
     */
    private int lineWidth;

    /**
     * 矩形的柔和角度
     */
    private int roundWidth;

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 勾的路径
     */
    private Path path;

    /**
     * 勾的点
     */
    private Point[] points;

    /**
     * 是否勾上
     */
    private boolean checked;

    /**
     * 宽度
     */
    private int width;

    /**
     * 高度
     */
    private int height;

    /**
     * Created from code, so initFromAttributes gets null and every value falls back to its
     * default: defaultColor, a 1dp line and 2dp corners.
     */
    public SimpleCheckbox(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aab9e4f52b044c11acd9bc390160a7a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aab9e4f52b044c11acd9bc390160a7a6");
        } else {
            initFromAttributes(null);
        }
    }

    /**
     * defStyleAttr and defStyleRes in the other constructors go only to the superclass;
     * initFromAttributes reads the SimpleCheckbox attributes from attrs alone.
     */
    public SimpleCheckbox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a119711bbeb16141746ceb94fdc9837a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a119711bbeb16141746ceb94fdc9837a");
        } else {
            initFromAttributes(attrs);
        }
    }

    public SimpleCheckbox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dab86d966625584b0250989315639a39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dab86d966625584b0250989315639a39");
        } else {
            initFromAttributes(attrs);
        }
    }

    /**
     * Needs API 21 because the four-argument View constructor exists only from Lollipop.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SimpleCheckbox(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1d24c5de31f7a283fda2263e3689c7ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1d24c5de31f7a283fda2263e3689c7ed");
        } else {
            initFromAttributes(attrs);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Stores the flag only; onDraw reads it on the next draw pass.
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void toggle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "792094f35b2217651b2dca88d0f9a439", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "792094f35b2217651b2dca88d0f9a439");
            return;
        }
        setChecked(!isChecked());
        invalidate();
    }

    /**
     * Must run after checkboxColor and lineWidth are read, because the Paint copies them when
     * created; later changes to those fields do not reach it. STROKE makes the frame an outline
     * rather than a filled box.
     */
    private void initPaint() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cb7de3f764132e8c0dc456e910b13d58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cb7de3f764132e8c0dc456e910b13d58");
            return;
        }
        paint = new Paint();
        paint.setColor(checkboxColor);
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Positions the tick on a 30 by 30 grid scaled to the measured size, so the mark stretches
     * with non-square views.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] objArr = {Byte.valueOf(changed ? (byte) 1 : (byte) 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a15e1ae6d94f7d217332ec39b96b02a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a15e1ae6d94f7d217332ec39b96b02a");
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // With a 60 by 60 view each unit is 2, giving (10,28), (24,46) and (50,14); with width 45
        // a unit is 1.5, so x of 7.5 rounds to 8.
        points[0].x = Math.round((width / 30f) * 5f);
        points[0].y = Math.round((height / 30f) * 14f);
        points[1].x = Math.round((width / 30f) * 12f);
        points[1].y = Math.round((height / 30f) * 23f);
        points[2].x = Math.round((width / 30f) * 25f);
        points[2].y = Math.round((height / 30f) * 7f);
    }

    /**
     * Order matters: attributes are read into fields first, the TypedArray is recycled, the points
     * and path are allocated, and initPaint runs last because it needs the color and width.
     */
    private void initFromAttributes(AttributeSet attrs) {
        Object[] objArr = {attrs};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f715ec992f95b3bbd7ad34deb19e601", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f715ec992f95b3bbd7ad34deb19e601");
            return;
        }
        // attrs 为 null 时 obtainStyledAttributes 返回默认值
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SimpleCheckbox);

        // Any color set in XML wins; otherwise defaultColor is used.
        checkboxColor = typedArray.getColor(R.styleable.SimpleCheckbox_checkbox_color, defaultColor);
        // Dimensions set in XML come back in pixels; the defaults are converted from dp by
        // ViewUtils so both cases are in the same unit.
        lineWidth = typedArray.getDimensionPixelSize(R.styleable.SimpleCheckbox_checkbox_line_width, ViewUtils.convertDpToPixel(getContext(), 1f));
        roundWidth = typedArray.getDimensionPixelSize(R.styleable.SimpleCheckbox_checkbox_round_width, ViewUtils.convertDpToPixel(getContext(), 2f));

        // The TypedArray must not be read after recycle, so all three values are copied out above.
        typedArray.recycle();

        // Allocated once and mutated in place by onLayout, so drawing creates no new objects per
        // frame.
        points = new Point[3];
        points[0] = new Point();
        points[1] = new Point();
        points[2] = new Point();
        path = new Path();

        initPaint();
    }

    // 绘制边框
    private void drawFrame(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc5c2b167ed9283fb26c81a43ec9378e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc5c2b167ed9283fb26c81a43ec9378e");
            return;
        }

        // Insets the rectangle by half the stroke plus one pixel so the stroke stays inside the
        // view; with lineWidth 3 the inset is 3/2+1 = 2, so a 60 pixel view gets a frame from 2 to
        // 58.
        int half = lineWidth / 2 + 1;

        // The float drawRoundRect overload exists only from API 21; older devices get square
        // corners and roundWidth is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(half, half, width - half, height - half, roundWidth, roundWidth, paint);
        } else {
            canvas.drawRect(half, half, width - half, height - half, paint);
        }

    }

    // 绘制勾
    private void drawCheckMark(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5649904e5222b4a9288fd304ad984693", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5649904e5222b4a9288fd304ad984693");
            return;
        }
        // Clears the segments from the previous draw; without it the path would grow on every
        // onDraw.
        path.reset();
        path.moveTo(points[0].x, points[0].y);
        path.lineTo(points[1].x, points[1].y);

        // The second stroke starts at the same vertex the first ended on, forming the V shape of
        // the tick.
        path.moveTo(points[1].x, points[1].y);
        path.lineTo(points[2].x, points[2].y);

        // Uses the frame's Paint, so the tick shares its color and stroke width.
        canvas.drawPath(path, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "392a074fc50f52741a7c3311d07c0482", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "392a074fc50f52741a7c3311d07c0482");
            return;
        }
        super.onDraw(canvas);
        // The frame is drawn on every pass; the tick is drawn after it so it sits on top.
        drawFrame(canvas);

        if (isChecked()) {
            drawCheckMark(canvas);
        }
    }
}
