/*
 * Draws a speed badge: a white rounded panel with a circle at the top that shows the current speed
 * in km/h and, when expanded, the average speed and remaining kilometres below it. updateSpeeds
 * merges new readings into the fields, then setAvgSpeedVisible picks the collapsed or expanded
 * height, writes it into the layout params and invalidates. onDraw paints the panel and circle
 * from mWidth and mHeight, then drawSpeeds stacks the text lines top to bottom, with each baseline
 * offset from the one above. A value of -1 means unknown throughout and is shown as "--".
 */
package com.tencent.map.navi.ui;

import app.navi.device.NaviUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 *     车速相关自绘组件
 */
public class SpeedView extends View {


    /**
     * Static, so every SpeedView shares these and each constructor recomputes them from its own
     * context: 176dp expanded and 64dp collapsed.
     */
    private static int expandedHeight = 0; //默认展开态下的高度
    private static int collapsedHeight = 0;  //默认收起态下的高度

    /**
     * Width does not change after init; it equals the collapsed height, so the view is 64dp wide
     * and the speed circle's diameter is that width.
     */
    private int mWidth = 0;
    private int mHeight = 0;  //默认收起态下的高度
    /**
     * Starts at -1 so the first setAvgSpeedVisible call always differs from mHeight and writes the
     * height into the layout params.
     */
    private int lastHeight = -1;
    private Paint mPaint;
    private int currSpeed = -1;
    private int avgSpeed = -1;
    private int mLimitSpeed = -1;  //限行速度
    private float remainDistance = -1;
    private RectF circleBounds; //绘制矩形区域
    private boolean avgSpeedVisible = false;
    private Rect textBounds;

    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        expandedHeight = (int) NaviUtil.dpToPx(getContext(), 176);
        collapsedHeight =  (int) NaviUtil.dpToPx(getContext(), 64);
        init();
    }

    private String getAvgSpeed() {
        if (avgSpeed == -1) {
            return "--";
        }
        return avgSpeed + "";
    }

    private String getCurrSpeed() {
        if (currSpeed == -1) {
            return "--";
        }
        return currSpeed + "";
    }

    /**
     * Uses float-to-string concatenation, so 12.5f shows as "12.5" and 3f as "3.0".
     */
    private String getRemainDistance() {
        if (remainDistance == -1) {
            return "--";
        }
        return remainDistance + "";
    }

    private boolean isAvgOverLimit() {
        // A limit of 0 or -1 (unknown) never counts as exceeded.
        return avgSpeed > mLimitSpeed && mLimitSpeed > 0;
    }

    /**
     * Same rule as the average check: with a limit of 60, a speed of 61 is over and 60 is not.
     */
    private boolean isCurrOverLimit() {
        return currSpeed > mLimitSpeed && mLimitSpeed > 0;
    }

    private void init() {
        mWidth = collapsedHeight;
        mHeight = collapsedHeight;
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
    }

    /**
     * 更新并刷新当前车速
     * @param currentSpeed
     * @param limitSpeed
     * @param avgSpeed
     * @param remainDistance
     */
    public void updateSpeeds(int currentSpeed, int limitSpeed, int avgSpeed, float remainDistance) {
        // An argument of -1 means no new reading, so the previous value is kept.
        if (currentSpeed != -1) {
            this.currSpeed = currentSpeed;
        }
        if (avgSpeed != -1) {
            this.avgSpeed = avgSpeed;
        }
        if (remainDistance != -1) {
            this.remainDistance = remainDistance;
        }
        if (limitSpeed != -1) {
            this.mLimitSpeed = limitSpeed;
        }
        // Visibility follows this call's arguments, not the stored fields: updateSpeeds(60, -1,
        // -1, 12.5f) stores 12.5 but then collapses the view, which resets both the average and
        // the distance to -1.
        setAvgSpeedVisible(avgSpeed != -1 && remainDistance != -1);
    }

    /**
     *
     * @return 当前的高度值（展开或者收起）
     */
    public int getCurrSpeedHeight(){
        if(avgSpeedVisible){
            return expandedHeight;
        }
        return collapsedHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds keep the width from the first draw; later draws only follow mHeight, which
        // changes when the view expands or collapses.
        if (circleBounds == null) {
            circleBounds = new RectF(0, 0, mWidth, mHeight);
        }else{
            circleBounds.bottom = mHeight;
        }
        // A 32dp corner radius on a 64dp-wide panel gives fully rounded top and bottom ends.
        int roundX = (int) NaviUtil.dpToPx(getContext(), 32);
        int roundY = (int) NaviUtil.dpToPx(getContext(), 32);
        mPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(circleBounds, roundX, roundY, mPaint);
        //画圆圈跟背景
        float strokeWidth = NaviUtil.dpToPx(getContext(), 3);
        float radius;
        int circleColor;
        // Under the limit the circle is a 3dp blue ring whose radius is reduced by half the stroke
        // width so the stroke stays inside the view, e.g. 32dp - 1.5dp = 30.5dp; over the limit it
        // is filled orange-red at the full 32dp radius.
        if (!isCurrOverLimit()) {
            circleColor = 0xff427cff;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            radius = mWidth * 0.5f - strokeWidth * 0.5f;
        } else {
            circleColor = 0xfff55120;
            mPaint.setStyle(Paint.Style.FILL);
            radius = mWidth * 0.5f;
        }
        mPaint.setColor(circleColor);
        // Centred at (mWidth/2, mWidth/2), so the circle sits in the top square of the panel
        // whatever the height.
        canvas.drawCircle(mWidth * 0.5f, mWidth * 0.5f, radius, mPaint);

        drawSpeeds(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Collapsing also resets the average speed and remaining distance to -1, so a direct call to
     * setAvgSpeedVisible(true) shows "--" until updateSpeeds supplies fresh values.
     */
    public void setAvgSpeedVisible(boolean avgSpeedVisible) {
        this.avgSpeedVisible = avgSpeedVisible;
        if (this.avgSpeedVisible) {
            mHeight =  expandedHeight;
        } else {
            mHeight =  collapsedHeight;
            avgSpeed = -1;
            remainDistance = -1;
        }
        // Layout params are touched only when the height actually changes, which avoids a relayout
        // on every update; invalidate below still runs every time.
        if(lastHeight != mHeight) {
            lastHeight = mHeight;
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if(layoutParams != null) {
                layoutParams.height = mHeight;
                setLayoutParams(layoutParams);
            }
        }
        invalidate();
    }

    /**
     * 绘制车速相关文字
     * @param canvas
     */
    private void drawSpeeds(Canvas canvas) {
        if(textBounds == null){
            textBounds = new Rect();
        }
        int color;
        //绘制当前车速字段
        if (isCurrOverLimit()) {
            color = Color.WHITE;
        } else {
            color = 0xff427cff;
        }
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // The paint is shared with onDraw, which may have left it in STROKE mode, so fill is set
        // again before any text is drawn.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mPaint.setTextSize(NaviUtil.spToPx(getContext(), 28.0f));
        String currSpeedStr = getCurrSpeed();
        // Text size is set before measuring because getTextBounds uses the paint's current size; x
        // is then (mWidth - text width) / 2, which centres the text.
        mPaint.getTextBounds(currSpeedStr, 0, currSpeedStr.length(), textBounds);
        int currSpeedWidth = (mWidth - textBounds.width()) / 2;
        int currSpeedY;
        // Y values are baselines. A number's baseline sits its own height plus 17dp from the top,
        // while the "--" placeholder gets a fixed 38dp instead of a height-based offset.
        if(currSpeedStr.contains("--")){
            currSpeedY = (int) NaviUtil.dpToPx(getContext(), 38);
        }else{
            currSpeedY = textBounds.height() + (int)NaviUtil.dpToPx(getContext(), 17);
        }
        drawText(currSpeedStr, currSpeedWidth, currSpeedY, mPaint, canvas);


        //绘制当前车速公里，单位
        mPaint.setTextSize(NaviUtil.spToPx(getContext(), 10.0f));
        String kmKMH = "km/h";
        mPaint.getTextBounds(kmKMH, 0, kmKMH.length(), textBounds);
        int kmTextWidth = (mWidth - textBounds.width()) / 2;
        // Each following line is placed one text height plus a gap below the baseline above it, so
        // the lines stack in order and every position depends on the one before.
        int kmTextHeight = currSpeedY + (textBounds.height() + (int) NaviUtil.dpToPx(getContext(), 5));
        drawText(kmKMH, kmTextWidth, kmTextHeight, mPaint, canvas);

        // The lower block is drawn only when the view is expanded.
        if (avgSpeedVisible) {
            // Average speed turns orange-red when it is over the limit and dark grey otherwise.
            if (isAvgOverLimit()) {
                color = 0xFFF55120;
            } else {
                color = 0xFF333333;
            }
            //绘制平均车速字段
            mPaint.setColor(color);
            mPaint.setTextSize(NaviUtil.spToPx(getContext(), 28.0f));
            String avgSpeedStr = getAvgSpeed();
            mPaint.getTextBounds(avgSpeedStr, 0, avgSpeedStr.length(), textBounds);
            int avgSpeedWidth = (mWidth - textBounds.width()) / 2;
            int avgSpeedHeight;
            if(avgSpeedStr.contains("--")){
                avgSpeedHeight = kmTextHeight + (int) NaviUtil.dpToPx(getContext(), 45);
            }else{
                avgSpeedHeight = kmTextHeight + (textBounds.height() + (int) NaviUtil.dpToPx(getContext(), 24));
            }
            drawText(avgSpeedStr, avgSpeedWidth, avgSpeedHeight, mPaint, canvas);

            //绘制平均车速说明文字
            mPaint.setTextSize(NaviUtil.spToPx(getContext(), 10.0f));
            String avgSpeedUnit = "平均车速";
            mPaint.getTextBounds(avgSpeedUnit, 0, avgSpeedUnit.length(), textBounds);
            int avgSpeedUnitWidth = (mWidth - textBounds.width()) / 2;
            int avgSpeedUnitHeight = avgSpeedHeight + (textBounds.height() + (int) NaviUtil.dpToPx(getContext(), 5));
            drawText(avgSpeedUnit, avgSpeedUnitWidth, avgSpeedUnitHeight, mPaint, canvas);

            //绘制距离剩余数字字段
            String remainDistanceStr = getRemainDistance();
            // Remaining distance is always dark grey; it has no limit check.
            mPaint.setColor(0xFF333333);
            mPaint.setTextSize(NaviUtil.spToPx(getContext(), 20.0f));
            mPaint.getTextBounds(remainDistanceStr, 0, remainDistanceStr.length(), textBounds);
            int remainDistanceWidth = (mWidth - textBounds.width()) / 2;
            int remainDistanceHeight;
            if(remainDistanceStr.contains("--")){
                remainDistanceHeight = avgSpeedUnitHeight + (int) NaviUtil.dpToPx(getContext(), 29);
            }else{
                remainDistanceHeight = avgSpeedUnitHeight + (textBounds.height() + (int) NaviUtil.dpToPx(getContext(), 14));
            }
            drawText(remainDistanceStr, remainDistanceWidth, remainDistanceHeight, mPaint, canvas);

            //绘制距离剩余单位
            mPaint.setTextSize(NaviUtil.spToPx(getContext(), 10.0f));
            String remainDistanceUnit = "剩余公里";
            mPaint.getTextBounds(remainDistanceUnit, 0, remainDistanceUnit.length(), textBounds);
            int remainKmWidth = (mWidth - textBounds.width()) / 2;
            int remainKmHeight = remainDistanceHeight + (textBounds.height() + (int) NaviUtil.dpToPx(getContext(), 4));
            drawText(remainDistanceUnit, remainKmWidth, remainKmHeight, mPaint, canvas);
        }

    }

    /**
     * namePx is the x of the text's left edge and textPy is its baseline, both in pixels.
     */
    private void drawText(String content, int namePx, int textPy, Paint mPaint, Canvas mCanvas) {
        mCanvas.drawText(content, namePx, textPy, mPaint);
    }

}
