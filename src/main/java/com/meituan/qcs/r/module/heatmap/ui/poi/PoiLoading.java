/*
 * Draws two concentric, semi-transparent black circles at the view's centre and animates them as a
 * one-shot loading pulse. startLoading builds an AnimatorSet from createLoadingAnimator and starts
 * it. Each child animator's update listener writes a radius or alpha into the shared fields and
 * paint objects, then calls invalidate, and onDraw paints from those fields. cancelLoading stops
 * the set and drops it, so the next start always begins from a new set.
 */
package com.meituan.qcs.r.module.heatmap.ui.poi;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.meituan.qcs.uicomponents.util.DisplayUtils;

/**
 * POI加载动画
 */
public class PoiLoading extends View {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;


    // 默认透明度
    public static final int DEFAULT_ALPHA = 25;

    // 起始半径
    float startRadius = 12.5f;
    // 各个不同动画阶段下的半径
    float midRadius = 37.5f;
    /**
     * These radii are in dp until initDimensions replaces them with pixel values; the outer circle
     * goes 12.5 → 37.5 → 39 dp, and the inner goes 12.5 → 25 → 31.5 dp.
     */
    float expandedRadius = 39f;
    float endRadius = 25f;
    float finalRadius = 31.5f;

    // 当前外圆的半径
    float outerRadius;
    // 当前内圆的半径
    float innerRadius;
    // 外圆画笔
    Paint outerPaint;
    // 内圆画笔
    Paint innerPaint;

    /**
     * Set by startLoading and cleared by cancelLoading, so it only holds the set for the current
     * run.
     */
    Animator loadingAnimator;

    public PoiLoading(Context context) {
        this(context, null);
    }

    public PoiLoading(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoiLoading(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions(context);
    }

    /**
     * Must run before createLoadingAnimator reads the radii; running it a second time would
     * convert values that are already in pixels.
     */
    private void initDimensions(Context context) {
        startRadius = DisplayUtils.dp2px(context, startRadius);
        midRadius = DisplayUtils.dp2px(context, midRadius);
        expandedRadius = DisplayUtils.dp2px(context, expandedRadius);
        endRadius = DisplayUtils.dp2px(context, endRadius);
        finalRadius = DisplayUtils.dp2px(context, finalRadius);

        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setColor(Color.BLACK);
        outerPaint.setAlpha(DEFAULT_ALPHA);

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(Color.BLACK);
        innerPaint.setAlpha(DEFAULT_ALPHA);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        canvas.save();
        // Moves the origin to the integer centre so both circles share it; until the first
        // animation update both radii are 0.
        canvas.translate(width / 2, height / 2);
        canvas.drawCircle(0, 0, outerRadius, outerPaint);
        canvas.drawCircle(0, 0, innerRadius, innerPaint);
        canvas.restore();
    }

    /**
     * Because cancelLoading always nulls the field, the null check always passes, so every call
     * builds a new set and listener; the listener only forwards the start event, once per call.
     */
    public final void startLoading(final PoiMergedView.LoadingAnimationListener listener) {
        cancelLoading();
        if (loadingAnimator == null) {
            loadingAnimator = createLoadingAnimator();
            loadingAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public final void onAnimationStart(Animator animation) {
                    if (listener != null) {
                        listener.onLoadingAnimationStart();
                    }
                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                }

                @Override
                public final void onAnimationCancel(Animator animation) {

                }

                @Override
                public final void onAnimationRepeat(Animator animation) {
                }
            });
        }
        loadingAnimator.start();
    }

    /**
     * The timeline runs in three stages. The outer circle grows for 200 ms. Next, the outer circle
     * grows slightly and fades while the inner circle appears and grows, lasting 200 ms. Last, the
     * inner circle grows and fades for 100 ms.
     */
    private Animator createLoadingAnimator() {
        AnimatorSet mainAnimator = new AnimatorSet();

        // 加载动画
        Interpolator loadingInterpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 0.1f);
        ValueAnimator loadingStartAnimator = ValueAnimator.ofFloat(startRadius, midRadius);
        loadingStartAnimator.setInterpolator(loadingInterpolator);
        loadingStartAnimator.addUpdateListener(this::onOuterRadiusAlphaUpdate);
        loadingStartAnimator.setDuration(200);

        AnimatorSet loadingEndAnimator = new AnimatorSet();
        ValueAnimator loadingEndValueAnimator1 = ValueAnimator.ofFloat(midRadius, expandedRadius);
        loadingEndValueAnimator1.setInterpolator(loadingInterpolator);
        loadingEndValueAnimator1.addUpdateListener(this::onOuterRadiusUpdate);
        loadingEndValueAnimator1.setDuration(100);

        // Fades the outer circle from alpha 25 to 0 over the same 100 ms as its last growth.
        ValueAnimator loadingEndAnimator0 = ValueAnimator.ofInt(25, 0);
        loadingEndAnimator0.setInterpolator(loadingInterpolator);
        loadingEndAnimator0.addUpdateListener(this::onOuterAlphaUpdate);
        loadingEndAnimator0.setDuration(100);

        // Longest child of this stage, so the whole stage takes 200 ms; the inner circle grows at
        // alpha 25 while the outer one has already faded out.
        ValueAnimator loadingEndAnimator2 = ValueAnimator.ofFloat(startRadius, endRadius);
        loadingEndAnimator2.setInterpolator(loadingInterpolator);
        loadingEndAnimator2.addUpdateListener(this::onInnerAlphaResetUpdate);
        loadingEndAnimator2.setDuration(200);
        loadingEndAnimator.playTogether(loadingEndValueAnimator1, loadingEndAnimator0, loadingEndAnimator2);

        AnimatorSet loadingEnd2Animator = new AnimatorSet();
        ValueAnimator loadingEnd2ValueAnimator1 = ValueAnimator.ofFloat(endRadius, finalRadius);
        loadingEnd2ValueAnimator1.setInterpolator(loadingInterpolator);
        loadingEnd2ValueAnimator1.addUpdateListener(this::onInnerRadiusUpdate);

        ValueAnimator loadingEnd2ValueAnimator0 = ValueAnimator.ofInt(25, 0);
        loadingEnd2ValueAnimator0.setInterpolator(loadingInterpolator);
        loadingEnd2ValueAnimator0.addUpdateListener(this::onInnerAlphaUpdate);
        loadingEnd2Animator.playTogether(loadingEnd2ValueAnimator1, loadingEnd2ValueAnimator0);
        // A duration set on an AnimatorSet applies to every child, so both the radius and alpha
        // animators here run for 100 ms.
        loadingEnd2Animator.setDuration(100);

        // Order start → end → end2 gives 200 + 200 + 100 = 500 ms in total.
        mainAnimator.play(loadingEndAnimator).before(loadingEnd2Animator).after(loadingStartAnimator);

        return mainAnimator;
    }

    public final void onOuterRadiusAlphaUpdate(ValueAnimator animation) {
        // Forces alpha back to 25 on every frame, so a new run starts visible even if an earlier
        // run left the outer paint at alpha 0.
        outerPaint.setAlpha(25);
        outerRadius = (float) animation.getAnimatedValue();
        invalidate();
    }

    public final void onOuterRadiusUpdate(ValueAnimator animation) {
        outerRadius = (float) animation.getAnimatedValue();
        invalidate();
    }

    public final void onOuterAlphaUpdate(ValueAnimator animation) {
        int alpha = (int) animation.getAnimatedValue();
        outerPaint.setAlpha(alpha);
        invalidate();
    }

    public final void onInnerAlphaResetUpdate(ValueAnimator animation) {
        // Forces the inner circle back to alpha 25, since the last stage of an earlier run leaves
        // it at 0.
        innerPaint.setAlpha(25);
        innerRadius = (float) animation.getAnimatedValue();
        invalidate();
    }

    public final void onInnerRadiusUpdate(ValueAnimator animation) {
        innerRadius = (float) animation.getAnimatedValue();
        invalidate();
    }

    public final void onInnerAlphaUpdate(ValueAnimator animation) {
        int alpha = (int) animation.getAnimatedValue();
        innerPaint.setAlpha(alpha);
        invalidate();
    }

    /**
     * When nothing is running, this only clears the field; a running set is cancelled first.
     */
    public final void cancelLoading() {
        if (loadingAnimator != null && loadingAnimator.isRunning()) {
            loadingAnimator.cancel();
        }
        loadingAnimator = null;
    }
}
