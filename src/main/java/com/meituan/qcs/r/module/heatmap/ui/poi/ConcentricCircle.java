/*
 * Draws a white disc centred on a black disc and builds Animators that move both radii at the same
 * time. The three-argument constructor, which both shorter constructors reach by chaining,
 * converts the radii from dp once and creates the paint. The view always measures itself as a
 * square twice the maximum radius wide. The caller must start the Animator that
 * createExpandAnimator or createShrinkAnimator returns. Its update listeners write whiteRadius and
 * blackRadius and post redraws, and onDraw paints the discs using those two fields.
 */
package com.meituan.qcs.r.module.heatmap.ui.poi;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.meituan.qcs.uicomponents.util.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ConcentricCircle extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final float SMALL_RADIUS_DP = 2.5F;
    public static final float MID_RADIUS_DP = 11.25F;
    public static final float MAX_RADIUS_DP = 12.5F;
    public static final float GAP_DP = 3F;

    private Paint paint;
    /**
     * Starts at 0, so only the black disc shows until an animator writes this field.
     */
    float whiteRadius;
    /**
     * Set to the full 12.5 dp in initRadii, so before any animation the view shows a solid black
     * dot.
     */
    float blackRadius;
    float ringGap;
    float minRadius;
    float maxRadius;
    float midRadius;

    public ConcentricCircle(@NonNull Context context) {
        // The chained constructor has already run the full initialisation before the patch check
        // below is reached.
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1a89223bb4bc2af6ab60a37e45aab9dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1a89223bb4bc2af6ab60a37e45aab9dc");
        }
    }

    public ConcentricCircle(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "11b9bb0bfce8b0be47187784d1dad5bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "11b9bb0bfce8b0be47187784d1dad5bf");
        }
    }

    public ConcentricCircle(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9f1e146b264e7d59d6263656465f376f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9f1e146b264e7d59d6263656465f376f");
            return;
        }
        // The radii must be set before the first measure pass, which reads maxRadius, and the
        // paint must exist before onDraw.
        initRadii(context);
        initPaint();
    }

    private void initPaint() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "92180c6a31c77d624821998cbac5b076", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "92180c6a31c77d624821998cbac5b076");
            return;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void initRadii(@NonNull Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "85d86a005810c05d1fd8ca409faddfaf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "85d86a005810c05d1fd8ca409faddfaf");
            return;
        }
        blackRadius = DisplayUtils.dp2px(context, MAX_RADIUS_DP);
        ringGap = DisplayUtils.dp2px(context, GAP_DP);
        minRadius = DisplayUtils.dp2px(context, SMALL_RADIUS_DP);
        maxRadius = DisplayUtils.dp2px(context, MAX_RADIUS_DP);
        midRadius = DisplayUtils.dp2px(context, MID_RADIUS_DP);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = {widthMeasureSpec, heightMeasureSpec};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4d47f5ad2fdeb52ab4e27d76f49b2bbc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4d47f5ad2fdeb52ab4e27d76f49b2bbc");
            return;
        }
        // The cast binds before the multiplication. At 3x density, for example, maxRadius is 37.5
        // px, so the width is 37 * 2 = 74 px, not 75.
        int width = (int) maxRadius * 2;
        // Both specs are EXACTLY, so the parent's constraints are ignored and the size is fixed.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] args = {canvas};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "23f537a9fb8dd8a174c7065933cf5313", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "23f537a9fb8dd8a174c7065933cf5313");
            return;
        }
        // Black is painted first so a smaller white disc sits on top as the centre dot. A white
        // radius at or above the black radius hides the black disc completely.
        drawCircle(canvas, Color.BLACK, blackRadius);
        drawCircle(canvas, Color.WHITE, whiteRadius);
    }

    private void drawCircle(Canvas canvas, @ColorInt int color, float radius) {
        Object[] args = {canvas, color, radius};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "77e161e03ec790d8f8d408b6b226d04d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "77e161e03ec790d8f8d408b6b226d04d");
            return;
        }
        // The size is read at draw time, so the centre follows the laid-out size. Integer division
        // puts the centre at 37 for a 74 px view.
        int height = getHeight();
        int width = getWidth();
        // save and restore stop the translation from building up across the two drawCircle calls
        // in one onDraw.
        canvas.save();
        canvas.translate(width / 2, height / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(0, 0, radius, paint);
        canvas.restore();
    }

    public final void resetAnimation() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c79d32c48bed12d056b37c2dce6b0702", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c79d32c48bed12d056b37c2dce6b0702");
            return;
        }
        // The radius fields are not reset here. invalidate only redraws with whatever values they
        // currently hold.
        clearAnimation();
        invalidate();
    }

    /**
     * Traced through buildAnimator, the white radius moves from 3 dp to 2.5 dp and the black
     * radius from 12.5 dp to 11.25 dp. The Animator is returned unstarted.
     */
    public final Animator createExpandAnimator() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "89401736beecc3927b3344cff881053e", 4611686018427387904L)) {
            return (Animator) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "89401736beecc3927b3344cff881053e");
        }

        // 先重置
        resetAnimation();

        // 扩大
        return buildAnimator(ringGap, minRadius, maxRadius, midRadius);
    }

    /**
     * Runs the same motion in reverse: the white radius goes from 2.5 dp to 3 dp and the black
     * from 11.25 dp to 12.5 dp. Unlike the expand animator, it does not call resetAnimation first.
     */
    public final Animator createShrinkAnimator() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "124cb218ea015928c10e2f225389477a", 4611686018427387904L)) {
            return (Animator) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "124cb218ea015928c10e2f225389477a");
        }
        return buildAnimator(minRadius, ringGap, midRadius, maxRadius);
    }

    /**
     * Whatever the parameter names say, the whiteFrom to blackTo pair drives whiteRadius and the
     * whiteTo to blackFrom pair drives blackRadius. No duration is set, so ValueAnimator's default
     * applies.
     */
    final Animator buildAnimator(float whiteFrom, float blackTo, float whiteTo, float blackFrom) {
        Object[] args = {whiteFrom, blackTo, whiteTo, blackFrom};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "acbc5fba994a5f63d7a65254ea3b37a4", 4611686018427387904L)) {
            return (Animator) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "acbc5fba994a5f63d7a65254ea3b37a4");
        }
        AnimatorSet r = new AnimatorSet();

        ValueAnimator black = ValueAnimator.ofFloat(whiteFrom, blackTo);
        ValueAnimator white = ValueAnimator.ofFloat(whiteTo, blackFrom);

        // Each listener overwrites one radius field and posts a redraw. A frame drawn after both
        // updates therefore shows both new values.
        black.addUpdateListener(this::updateWhiteRadius);
        white.addUpdateListener(this::updateBlackRadius);

        // 插值器
        Interpolator interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 0.1f);
        // The same curve is set on both animators, so the two radii move in step.
        black.setInterpolator(interpolator);
        white.setInterpolator(interpolator);

        // playTogether starts both animators at the same moment when the set is started.
        r.playTogether(black, white);

        return r;
    }

    public final void updateWhiteRadius(ValueAnimator animation) {
        Object[] args = {animation};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ff025c8e55a4899b9a88ebfa8eff8ee3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ff025c8e55a4899b9a88ebfa8eff8ee3");
            return;
        }

        // ofFloat produces Float values, so this cast unboxes the current value.
        whiteRadius = (float) animation.getAnimatedValue();
        // postInvalidate queues the redraw on the UI thread, so it also works when called from
        // another thread.
        postInvalidate();
    }

    public final void updateBlackRadius(ValueAnimator animation) {
        Object[] args = {animation};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "97db31bd54b062de3dea3a38443fc8c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "97db31bd54b062de3dea3a38443fc8c2");
            return;
        }

        // This mirrors updateWhiteRadius: each frame from its animator replaces the black disc's
        // radius and posts a redraw.
        blackRadius = (float) animation.getAnimatedValue();
        postInvalidate();
    }


}
