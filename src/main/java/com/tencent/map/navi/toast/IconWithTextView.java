/*
 * Custom view that draws an optional icon at the left, followed by one line of text, both
 * vertically centered in a row of maxHeight. setUiStyle copies sizes, the icon and text settings
 * from a TipsStyle into fields and the text paint. onMeasure and onDraw then work from those
 * fields. Without a style nothing is drawn.
 */
package com.tencent.map.navi.toast;

import app.navi.device.NaviUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.navi.surport.logutil.TLog;

public class IconWithTextView extends View {

    private Context mContext;
    private int mWidth, mHeight, mDistance; // 左边icon的大小, 间隔
    private String text;
    /**
     * Height of the row that icon and text are centered in, padding excluded.
     */
    private int maxHeight;
    private TipsPopupWindow.TipsStyle style;
    private Paint textPaint;
    private Rect textBounds;
    private Paint bitmapPaint; // 绘制bmp的Paint
    private Bitmap iconBmp;

    public IconWithTextView(Context context) {
        this(context, null);
    }

    public IconWithTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconWithTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void updateFromStyle() {
        if (style == null) {
            return;
        }

        // Only a positive resource id counts as an icon; the factory's -1 or a default 0 take the
        // text-only branch, which leaves icon width, height and gap unchanged.
        if (style.getIconBitmap() > 0) {
            mWidth = style.getWidth();
            mHeight = style.getHeight();
            iconBmp = BitmapFactory.decodeResource(mContext.getResources(), style.getIconBitmap());
            iconBmp = createBitmapScale(iconBmp, style.getWidth(), style.getHeight());
            // Takes the larger of icon height and style max height, e.g. an 18dp icon with a 16dp
            // max gives an 18dp row.
            maxHeight = style.getHeight() >= style.getMaxHeight() ? style.getHeight() : style.getMaxHeight();
            mDistance = style.getDistance();
        } else {
            int spHeight = (int) NaviUtil.dpToPx(mContext, 18);
            maxHeight = spHeight;
        }

        text = style.getText();

        if (textBounds != null) {
            int textSize = style.getTextSize();
            if (text != null) {
                // Texts of 18 or more characters are drawn one sp's worth of pixels smaller.
                if (text.length() >= 18) {
                    textSize -= NaviUtil.spToPx(mContext, 1);
                }
            } else {
                text = "";
            }
            // A zero or negative size, as from a style the factory left unset, falls back to 16sp.
            textSize = textSize <= 0 ? NaviUtil.spToPx(mContext, 16) : textSize;
            textPaint.setTextSize(textSize);
            textPaint.setColor(style.getTextColor());
        }
    }

    private void init() {
        // 初始化文字和bitmap的画笔

        textPaint = new Paint();
        if (textBounds == null) {
            textBounds = new Rect();
        }

        bitmapPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (style == null) {
            return;
        }

        if (style.text == null || style.text.isEmpty()) {
            TLog.d("navi", 1, "tipsMessage is null !!");
            return;
        }

        // 绘制bitmap
        if (iconBmp != null) {
            // Icon top is offset by half the spare row height, so it is vertically centered.
            canvas.drawBitmap(iconBmp, getPaddingLeft(), getPaddingTop() + (maxHeight - mHeight)/2, bitmapPaint);
        }

        // 绘制文字
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textPaint.setTextAlign(Paint.Align.CENTER);
        // With centered alignment the x given to drawText is the text's center, so the center of
        // its bounds is added after the icon and gap.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Baseline is the row middle minus half of ascent plus descent; since ascent is negative,
        // this centers the glyph box vertically.
        canvas.drawText(text, getPaddingLeft() + mWidth + mDistance + textBounds.centerX(),
                getPaddingTop() + maxHeight/2 - fontMetrics.ascent/2 - fontMetrics.descent/2, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width;
        int height;
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.UNSPECIFIED) {
            // super.onMeasure has already set a size, so returning here keeps that size until a
            // text is set.
            if (text == null) {
                return;
            }

            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // Wrap width is text width plus icon width plus the gap counted twice plus horizontal
            // padding, e.g. 100px text, 54px icon and a 24px gap with no padding gives 202px.
            width = textBounds.width() + mWidth + mDistance + mDistance + getPaddingLeft() + getPaddingRight();
        } else {
            width = widthSpecSize;
        }

        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            height = maxHeight + getPaddingTop() + getPaddingBottom();
        } else {
            height = heightSpecSize;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 图像缩放
     */
    private static Bitmap createBitmapScale(Bitmap bitmap, int w, int h) {
        if (bitmap != null) {
            int wBmp = bitmap.getWidth();
            int hBmp = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Scale factors map the decoded size onto the target, e.g. a 36px bitmap scaled to
            // 54px gives 1.5 on that axis.
            matrix.postScale((float)w/wBmp, (float)h/hBmp);

            return Bitmap.createBitmap(bitmap, 0, 0, wBmp, hBmp, matrix, true);
        }

        return bitmap;
    }

    /**
     * Recomputes the fields and paint from the style and requests a redraw; it does not request a
     * new layout.
     */
    public void setUiStyle(TipsPopupWindow.TipsStyle style) {
        this.style = style;
        updateFromStyle();
        invalidate();
    }
}
