/*
 * Draws a fixed-size numbered disc. The pixel size is worked out once in the constructor, and
 * setIndex stores the number and invalidates the view so onDraw repaints it.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.yoda.util.YodaUtils;

/**
 * The numbered mark PickTouchView puts where the user tapped: a 40dp disc in the theme's primary
 * colour with the tap's number in white.
 */
public class PickTouchIndexView extends View {
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private int index;

    public PickTouchIndexView(Context context) {
        super(context);
        size = YodaUtils.dpToPixelSize(40.0f);
        discPaint.setColor(UiConfigManager.getThemeConfig().getPrimaryColor());
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Digits are half the disc's height; at 40dp = 120px (3x density) they are drawn 60px
        // high.
        textPaint.setTextSize(size / 2f);
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, so the view is always size by size pixels
        // whatever its layout params.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getWidth() / 2f;
        canvas.drawCircle(radius, getHeight() / 2f, radius, discPaint);
        // Ascent is negative, so subtracting half of descent+ascent moves the baseline below the
        // centre. For example, ascent -45 and descent 12 give the centre plus 16.5.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(index), radius, baseline, textPaint);
    }
}
