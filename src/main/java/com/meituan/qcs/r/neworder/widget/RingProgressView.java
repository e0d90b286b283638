/*
 * Draws a progress ring: a full circle in ringColor and, on top of it, an arc in ringProgressColor
 * whose length is currentProgress out of maxProgress. Colors, stroke widths and both progress
 * values come from XML attributes, with the field values as defaults, and the progress setters
 * redraw through invalidate. onMeasure makes the view square from its width, then derives the
 * center, the circle radius and the arc bounds that onDraw uses, so drawing relies on a measure
 * pass having run first.
 */
package com.meituan.qcs.r.neworder.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.qcs.r.neworder.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 圆环进度
public class RingProgressView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for dpToPx, which reads the display density through it.
     */
    private Context context;
    /**
     * One Paint is shared by both strokes, so onDraw resets the width and color before each draw.
     */
    private Paint paint;

    //圆心坐标
    private float centerX;
    private float centerY;
    //圆弧半径
    private float radius;
    //圆环颜色(set颜色)
    private int ringColor = 0xFF00FF00;
    //圆环进度颜色(set颜色)
    private int ringProgressColor = 0xFFFF0000;
    //圆环宽度
    private int ringWidth;
    //圆环进度宽度
    private int ringProgressWidth;
    //当前进度值
    private float currentProgress = 0;
    //最大进度值
    private float maxProgress = 100;
    //View的宽度
    private int measuredWidth;
    /**
     * Square rectangle passed to drawArc, inset by half the progress stroke so the thicker arc
     * stays inside the view. It is allocated once and reused on each measure.
     */
    private RectF arcBounds;

    public RingProgressView(Context context) {
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c46be4125784c3c9362848f0e0ccefb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c46be4125784c3c9362848f0e0ccefb2");
            return;
        }
    }

    public RingProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7bb32227b1f98a51071b463b516a321b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7bb32227b1f98a51071b463b516a321b");
            return;
        }
    }

    public RingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "dacf8a268d6edc56aa898e73870bc239", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "dacf8a268d6edc56aa898e73870bc239");
            return;
        }
        // Must be assigned before the dpToPx calls below, because dpToPx reads this field.
        this.context = context;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RingProgressView);
        ringColor = attributes.getColor(R.styleable.RingProgressView_ringColor, ringColor);
        ringProgressColor = attributes.getColor(R.styleable.RingProgressView_ringProgressColor, ringProgressColor);
        // Default widths are 2dp for the ring and 4dp for the progress arc, converted to pixels
        // and truncated to int.
        ringWidth = (int) attributes.getDimension(R.styleable.RingProgressView_ringWidth, dpToPx(2));
        ringProgressWidth = (int) attributes.getDimension(R.styleable.RingProgressView_ringProgressWidth, dpToPx(4));
        currentProgress = attributes.getFloat(R.styleable.RingProgressView_currentProgress, currentProgress);
        maxProgress = attributes.getFloat(R.styleable.RingProgressView_maxProgress, maxProgress);
        attributes.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // This initial stroke width is overwritten on every onDraw.
        paint.setStrokeWidth(ringWidth);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = {widthMeasureSpec, heightMeasureSpec};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f174db8f4cefc5111514ad0856c6d403", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f174db8f4cefc5111514ad0856c6d403");
            return;
        }
        // 宽高都取宽度，保持正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // From here on, measuredWidth serves as both width and height for every calculation.
        measuredWidth = getMeasuredWidth();
        updateArcBounds();
        // Integer division: a width of 101 gives a center of 50, not 50.5.
        centerX = measuredWidth / 2;
        centerY = measuredWidth / 2;
        // The circle's stroke is centered on the radius. With width 100 and ringWidth 2 the circle
        // path sits at 48 and the stroke spans 47 to 49 from the center.
        radius = measuredWidth / 2 - ringWidth;
    }

    private void updateArcBounds() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "534bb75529716e574415516d106dfc24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "534bb75529716e574415516d106dfc24");
            return;
        }
        if (arcBounds == null) {
            arcBounds = new RectF();
        }
        // With width 100 and ringProgressWidth 4 the bounds are 2,2,98,98. The arc path then lies
        // at radius 48, the same as the circle in the example above, and its 4-pixel stroke
        // reaches out to the view edges.
        arcBounds.set(
                ringProgressWidth / 2,
                ringProgressWidth / 2,
                measuredWidth - ringProgressWidth / 2,
                measuredWidth - ringProgressWidth / 2
        );
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] args = {canvas};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bc4621d850f389e4b86b62021e9764cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bc4621d850f389e4b86b62021e9764cd");
            return;
        }
        super.onDraw(canvas);
        // 画默认大圆环
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
        canvas.drawCircle(centerX, centerY, radius, paint);
        // 画圆弧，也就是进度
        paint.setStrokeWidth(ringProgressWidth);
        paint.setColor(ringProgressColor);
        // A negative sweep draws counterclockwise. With progress 25 of 100 the sweep is -90, so
        // the arc runs from the top (-90 degrees) to the nine o'clock point.
        float sweepAngle = -currentProgress * 360 / maxProgress;
        canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);
    }

    private int dpToPx(int dp) {
        Object[] args = {dp};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9ce3994ff65caf06f56f6ff1028e7f93", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9ce3994ff65caf06f56f6ff1028e7f93");
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 2dp at density 2.75 gives
        // 5.5 + 0.5 = 6.
        return (int) (dp * density + 0.5f);
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(float currentProgress) {
        Object[] args = {currentProgress};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bdd1985b085e90af35783b2a21cd9699", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bdd1985b085e90af35783b2a21cd9699");
            return;
        }
        this.currentProgress = currentProgress;
        // Only a redraw is requested. Size and bounds do not depend on progress, so no new measure
        // is needed.
        invalidate();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        Object[] args = {maxProgress};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "46a218eada3498d759ec53e570e68106", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "46a218eada3498d759ec53e570e68106");
            return;
        }
        // Changes only the divisor of the sweep: progress 50 with max 200 draws a quarter ring.
        this.maxProgress = maxProgress;
        invalidate();
    }
}
