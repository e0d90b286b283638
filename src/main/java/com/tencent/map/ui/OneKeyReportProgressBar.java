/*
 * Draws a pill-shaped recording bar and drives its countdown. A CountDownTimer ticks once per
 * second; each tick turns elapsed seconds into remainingSeconds and progressFraction, which onDraw
 * renders as a left-to-right fill inside a bordered rounded rectangle, with a "录音中(N)" label. When
 * idle, the bar shows a dot and "开始录音"; while running, a small square replaces the dot.
 * durationSeconds and remainingSeconds are static, so every instance shares them. Completion of
 * the timer calls stop(), which resets the state, drops the timer and then notifies the listener.
 */
package com.tencent.map.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

public class OneKeyReportProgressBar extends View {
    /**
     * These size and color fields start at 0, and init replaces each zero with its default, so 0
     * here only means "use default".
     */
    private int backgroundColor = 0;
    /**
     * The inner area in pixels, without the stroke. The drawing rects add mStrokeWidth on each
     * side, so the full drawn box is mWidth + 2 × stroke wide.
     */
    private int mWidth  = 0;
    private int mHeight = 0;

    private int outerColor = 0;

    //边框的宽度
    private int mStrokeWidth = 0;

    private int progressColor = 0;

    // 当前进度，取值范围[0,1]
    private double progressFraction = 0;

    // 内层进度条颜色
    private int innerColor = 0xFFEF3838;
    // 左侧圆点颜色
    private int dotColor = 0xFFEF3838;
    private int mTextColor = 0xFF111111;
    private String mContent = "";
    private int mTextSize;

    // 外层框的圆角
    private int cornerRadius = 0;
    // 内层进度条圆角
    private int innerCornerRadius = 0;

    // 内层进度条高
    private int innerHeight = 0;
    private int innerMarginLeft = 0;

    private int dotRadius;
    private int dotOffsetX;
    private int textGap;
    /**
     * Selects the square (true) or the dot (false) in onDraw, and makes start() ignore repeat
     * calls.
     */
    private boolean running = false;
    private ProgressCountDownTimer countDownTimer;

    private Paint bgPaint;
    private Paint outerPaint;
    private Paint progressPaint;
    private Paint innerPaint;
    private Paint dotPaint;
    private Paint textPaint;

    private RectF bgRect;
    private RectF outerRect;
    private RectF innerRect;
    private RectF progressRect;
    private Path clipPath;
    private Rect textBounds;

    private ProgressListener listener;

    /**
     * Static: start() on one instance changes the duration that ticks on every instance divide by.
     */
    private static int durationSeconds = 60;
    /**
     * Read by drawCountdownText, where 0 switches the label to "开始录音".
     */
    private static int remainingSeconds;

    public OneKeyReportProgressBar(Context context) {
        this(context, null);
    }

    public OneKeyReportProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneKeyReportProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void drawBackground(Canvas canvas) {
        // Built once on first use and shared with clipToRoundRect. The size fields are assigned
        // only in init, so the cached rect matches them.
        if (bgRect == null) {
            bgRect =  new RectF(mStrokeWidth, mStrokeWidth, mWidth + mStrokeWidth, mHeight + mStrokeWidth);
        }
        canvas.drawRect(bgRect, bgPaint);
    }

    private void drawOuterBorder(Canvas canvas) {
        if (outerRect == null) {
            // Covers the full box, stroke included. The background is drawn inset by the stroke on
            // top, so the border shows as a ring of outerColor.
            outerRect = new RectF(0, 0, mWidth + mStrokeWidth * 2, mHeight + mStrokeWidth * 2);
        }
        canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, outerPaint);
    }

    private void clipToRoundRect(Canvas canvas) {
        if (clipPath == null) {
            clipPath = new Path();
            if (bgRect == null) {
                bgRect =  new RectF(mStrokeWidth, mStrokeWidth, mWidth + mStrokeWidth, mHeight + mStrokeWidth);
            }
            // The eight values are the x and y radii for each of the four corners.
            clipPath.addRoundRect(bgRect, new float[]{cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
        }
        canvas.clipPath(clipPath);
    }

    private void drawProgress(Canvas canvas) {
        // Example: mWidth 407px and fraction 0.25 give a 101.75px fill. Fractions above 1 are
        // clamped to the full width.
        float curProgressWidth = (float) (mWidth * progressFraction);
        if (curProgressWidth > mWidth) {
            curProgressWidth = mWidth;
        }

        if (progressRect == null) {
            progressRect = new RectF(0 + mStrokeWidth, 0 + mStrokeWidth, curProgressWidth + mStrokeWidth,
                    0 + mHeight + mStrokeWidth);
        } else {
            progressRect.left = 0 + mStrokeWidth;
            progressRect.top = 0 + mStrokeWidth;
            progressRect.right = curProgressWidth + mStrokeWidth;
            progressRect.bottom = 0 + mHeight + mStrokeWidth;
        }
        canvas.drawRect(progressRect, progressPaint);
    }

    private void updateProgress(int progressCnt) {
        // progressCnt is the elapsed seconds. Multiplying by 1.0 makes the fraction a
        // floating-point division rather than an integer one that would stay 0.
        remainingSeconds = durationSeconds - progressCnt;
        progressFraction = progressCnt * 1.0 / durationSeconds ;
        invalidate();
    }

    private void drawDot(Canvas canvas) {
        int centerX = (dotRadius)  + dotOffsetX + mStrokeWidth;
        // Integer division puts the center within a pixel of mHeight / 2, then shifts it by the
        // stroke.
        int centerY = ((mHeight - (dotRadius * 2)) / 2) + dotRadius + mStrokeWidth;
        canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
    }

    private void drawInnerBar(Canvas canvas) {
        if (innerRect == null) {
            // A square innerHeight on each side, 27dp in from the inner left edge and centered
            // vertically.
            innerRect = new RectF(mStrokeWidth + innerMarginLeft,
                    ((mHeight - innerHeight) / 2f) + mStrokeWidth,
                    mStrokeWidth + innerMarginLeft + innerHeight,
                    ((mHeight - innerHeight) / 2f + mStrokeWidth  + innerHeight));
        }
        canvas.drawRoundRect(innerRect, innerCornerRadius, innerCornerRadius, innerPaint);
    }

    private void drawCountdownText(Canvas canvas) {
        if (textBounds == null) {
            textBounds = new Rect();
        }
        String text = "录音中(" + remainingSeconds + ")";
        // 剩余秒数为0，显示“开始录音”
        int innerRight = innerMarginLeft + innerHeight + textGap + mStrokeWidth;
        int ovalRight = mStrokeWidth + (dotRadius * 2) + dotOffsetX + textGap;
        float textCenterX = innerRight;
        if (remainingSeconds == 0) {
            text = "开始录音";
            textCenterX = ovalRight;
        }

        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Puts the baseline so the ascent/descent band is centered on the inner area's middle;
        // mHeight / 2 is integer division.
        float textY = mHeight / 2 + mStrokeWidth + (-fontMetrics.ascent / 2f) - fontMetrics.descent / 2f;
        // The paint is CENTER aligned, so adding the bounds' centerX turns the left start position
        // into the center x that drawText expects.
        textCenterX += textBounds.centerX();
        canvas.drawText(text, textCenterX, textY, textPaint);
    }

    private void initPaints() {
        // Each paint is created once, taking the color field's value at that moment.
        if (bgPaint == null) {
            bgPaint = new Paint();
            bgPaint.setColor(backgroundColor);
            bgPaint.setAntiAlias(true);
        }

        if (outerPaint == null) {
            outerPaint = new Paint();
            outerPaint.setColor(outerColor);
            outerPaint.setAntiAlias(true);
        }

        if (progressPaint == null) {
            progressPaint = new Paint();
            progressPaint.setColor(progressColor);
            progressPaint.setAntiAlias(true);
        }

        if (innerPaint == null) {
            innerPaint = new Paint();
            innerPaint.setColor(innerColor);
            innerPaint.setAntiAlias(true);
        }

        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setColor(mTextColor);
            textPaint.setTextSize(mTextSize);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);

        }

        if (dotPaint == null) {
            dotPaint = new Paint();
            dotPaint.setColor(dotColor);
            dotPaint.setAntiAlias(true);
        }
    }

    private void init(Context context) {
        if (mWidth == 0) {
            mWidth = dpToPx(context, 148);
        }

        if (mHeight == 0) {
            mHeight = dpToPx(context, 42);
        }

        if (backgroundColor == 0) {
            backgroundColor = 0xFFFFFFFF;
        }

        if (mStrokeWidth == 0) {
            mStrokeWidth= dpToPx(context, 2);
        }

        if (outerColor == 0) {
            outerColor = 0xFF333333;
        }

        if (progressColor == 0) {
            progressColor = 0xFFFF9999;
        }

        if (cornerRadius == 0) {
            cornerRadius = dpToPx(context, 23);
        }

        if (innerCornerRadius == 0) {
            innerCornerRadius = dpToPx(context, 2);
        }

        if (innerHeight == 0) {
            innerHeight = dpToPx(context, 18);
        }

        if (innerMarginLeft == 0) {
            innerMarginLeft = dpToPx(context, 27);
        }

        if (dotRadius == 0) {
            dotRadius = dpToPx(context, 10);
        }

        if (dotOffsetX == 0) {
            dotOffsetX = dpToPx(context, 32);
        }

        if (mTextSize == 0) {
            mTextSize = spToPx(context, 16);
        }

        if (textGap == 0) {
            textGap = dpToPx(context, 6);
        }

        initPaints();
    }

    private int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 42dp at density 2.75 is 115.5 + 0.5, giving 116.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The border is drawn unclipped. save/restore confine the clip to the background and fill,
        // so the dot, square and text draw outside it.
        drawOuterBorder(canvas);

        // 应用裁剪路径
        canvas.save();
        clipToRoundRect(canvas);

        drawBackground(canvas);

        drawProgress(canvas);
        canvas.restore();

        if (running) {
            drawInnerBar(canvas);
        } else {
            drawDot(canvas);
        }

        drawCountdownText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setProgressBarListener(ProgressListener progressBarListener) {
        listener = progressBarListener;
    }

    public interface ProgressListener {
        void onStart();
        void onProgress(int progress);

        void onStop();
    }

    public void start(int duration) {
        // A repeat call while running returns before onStart fires.
        if (running) {
            return;
        }

        if (listener != null) {
            listener.onStart();
        }

        running = true;
        // Written to the static field, so other instances see the new duration too.
        durationSeconds = duration;
        if (countDownTimer == null) {
            // The timer is reused only when non-null. stop() nulls it, so each start after a stop
            // builds a timer with the new duration.
            countDownTimer = new ProgressCountDownTimer(durationSeconds * 1000, 1000);
        }
        countDownTimer.start();  // 启动计时器
    }

    public void stop() {
        // Resets without calling listener.onStop; only onFinish reports the end to the listener.
        remainingSeconds = 0;
        progressFraction = 0;
        running = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        invalidate();
    }

    class ProgressCountDownTimer extends CountDownTimer {
        /**
         * millisInFuture The number of millis in the future from the call to
         * {@link #start()} until the countdown is done and {@link #onFinish()}
         * is called.
         * countDownInterval The interval along the way to receive
         * {@link #onTick(long)} callbacks.
         */
        public ProgressCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // stop() runs before onStop, so the listener sees remainingSeconds 0 and running
            // false.
            OneKeyReportProgressBar.this.stop();
            if (listener != null) {
                listener.onStop();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 计算进度
            int progressCnt = durationSeconds - (int) (millisUntilFinished / 1000);
            updateProgress(progressCnt);
            if (listener != null) {
                listener.onProgress(progressCnt);
            }
        }
    }


}
