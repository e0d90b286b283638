/*
 * Shows a concentric-circle graphic with a vertical stitch line under it and animates both for
 * each state change. updateState takes the new state, stops the previous animators, builds circle
 * animators from ConcentricCircle and a stitch-height animator, and starts them together. The
 * stitch height is animated by rewriting the line's layout params on each frame. After START, only
 * FINISH is accepted.
 */
package com.meituan.qcs.r.module.heatmap.ui.poi;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meituan.qcs.r.module.heatmap.R;
import com.meituan.qcs.uicomponents.util.DisplayUtils;

/**
 * POI 主体
 */
public class PoiMainView extends RelativeLayout {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;


    // 同心圆
    private ConcentricCircle concentricCircle;
    // 竖线
    View stitchView;

    // 视图状态
    private PoiMergedView.State state;

    // 同心圆 动画
    private Animator circleAnimator;
    // 竖线 动画
    private Animator stitchAnimator;

    // 竖线开始状态时的高度
    private int stitchStartHeight;
    // 竖线结束状态时的高度
    private int stitchEndHeight;

    /**
     * Target stitch heights in dp, converted to pixels in initViews: 8 for START and 13 for
     * FINISH.
     */
    public static final int STITCH_PADDING_DP = 8;
    public static final int ICON_SIZE_DP = 13;

    public PoiMainView(Context context) {
        super(context);
        initViews(context);
    }

    public PoiMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PoiMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Attaches the inflated layout to this view; both lookups that follow need ids from that
        // layout.
        LayoutInflater.from(context).inflate(R.layout.heatmap_view_poi_main, this, true);
        concentricCircle = (ConcentricCircle) findViewById(R.id.concentric_circle);
        stitchView = findViewById(R.id.iv_stitch);

        stitchStartHeight = DisplayUtils.dp2px(context, STITCH_PADDING_DP);
        stitchEndHeight = DisplayUtils.dp2px(context, ICON_SIZE_DP);
    }

    public final void cancelAnimators() {
        if (circleAnimator != null && circleAnimator.isRunning()) {
            circleAnimator.cancel();
        }
        circleAnimator = null;

        if (stitchAnimator != null && stitchAnimator.isRunning()) {
            stitchAnimator.cancel();
        }
        stitchAnimator = null;
    }

    public final void updateState(PoiMergedView.State newState) {
        // Before any state is set, the field is null and every state passes. Once in START, any
        // state other than FINISH is dropped, including a repeated START, and the running
        // animations are left alone.
        if (state == PoiMergedView.State.START && newState != PoiMergedView.State.FINISH) {
            return;
        }

        // Stops the previous transition first, so the two fields only ever hold this transition's
        // animators.
        cancelAnimators();

        switch (newState) {
            case START: {
                stitchAnimator = createStitchAnimator(stitchStartHeight, 200);
                circleAnimator = concentricCircle.createExpandAnimator();
            }
            break;
            case FINISH: {
                circleAnimator = concentricCircle.createShrinkAnimator();
                stitchAnimator = createStitchAnimator(stitchEndHeight, 100);
            }
            break;
            // Other states leave both animators null, so nothing starts, but the new state is
            // still recorded.
            default: {
                stitchAnimator = null;
            }
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // When the circle animator is null, only the stitch animator is started.
        if (circleAnimator != null && stitchAnimator != null) {
            animatorSet.playTogether(stitchAnimator, circleAnimator);
            animatorSet.start();
        } else if (stitchAnimator != null) {
            stitchAnimator.start();
        }

        state = newState;
    }

    private Animator createStitchAnimator(int toHeight, long duration) {
        if (stitchAnimator != null) {
            stitchAnimator.cancel();
        }
        // Starts from the stitch's current height, so an interrupted transition continues from
        // where it stopped instead of jumping.
        ValueAnimator animator = ValueAnimator.ofInt(stitchView.getHeight(), toHeight);
        animator.setInterpolator(PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 0.1f));
        animator.addUpdateListener(this::onStitchHeightUpdate);
        animator.setDuration(duration);

        stitchAnimator = animator;
        return stitchAnimator;
    }

    public final void onStitchHeightUpdate(ValueAnimator animation) {
        int height = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams stitchParams = stitchView.getLayoutParams();
        stitchParams.height = height;
        // Reassigning the layout params requests a new layout, so each frame's height actually
        // takes effect.
        stitchView.setLayoutParams(stitchParams);
    }
}
