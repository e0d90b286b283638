/*
 * Draws a small filled bar that stays hidden until show is called and fades its alpha up and down
 * while shown. initAnimators must run before show for the bar to blink; without it, show only
 * makes the bar visible. hide and markPaused stop the fade and restore full opacity.
 */
package com.sankuai.xm.imui.common.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A blinking bar shown while the IM connection is being made.
 */
public class LoadingCursorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ObjectAnimator blink;

    public LoadingCursorView(Context context) {
        this(context, null);
    }

    public LoadingCursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF1E88E5"));
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 24 by 4 dp, which is 48 by 8 px at density 2. resolveSize keeps the size within
        // the parent's measure specs.
        setMeasuredDimension(resolveSize((int) (24 * density), widthMeasureSpec), resolveSize((int) (4 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    public void initAnimators() {
        if (blink == null) {
            // Alpha moves from 1 to 0.2 in 500 ms and back, without end, so one blink lasts a
            // second. Later calls keep the first animator.
            blink = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.2f);
            blink.setDuration(500);
            blink.setRepeatMode(ValueAnimator.REVERSE);
            blink.setRepeatCount(ValueAnimator.INFINITE);
        }
    }

    /** Shows the bar blinking. */
    public void show() {
        setVisibility(VISIBLE);
        if (blink != null && !blink.isStarted()) {
            blink.start();
        }
    }

    /** Stops the blinking and hides the bar. */
    public void hide() {
        if (blink != null) {
            blink.cancel();
        }
        // Cancelling leaves alpha wherever the fade stopped, so it is reset here and the next show
        // starts fully opaque.
        setAlpha(1f);
        setVisibility(GONE);
    }

    /** Loading is over for now: the bar goes away. */
    public void markPaused() {
        hide();
    }

    /**
     * Stops the fade without hiding the bar, so alpha stays wherever it stopped.
     */
    public void cancelAnimators() {
        if (blink != null) {
            blink.cancel();
        }
    }
}
