package com.meituan.qcs.r.module.heatmap.ui.poi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * The heat map's centre point: the POI mark (PoiMainView) over its loading ripple (PoiLoading).
 * START (the map is moving) opens the mark and stops the ripple; FINISH (the map has stopped on a
 * new centre) closes the mark and runs the ripple, once the caller has taken the new centre.
 */
public class PoiMergedView extends FrameLayout {

    /** The centre point's states. */
    public enum State {
        START,
        FINISH
    }

    /** Told when the loading ripple begins, that is when loading the new centre starts. */
    public interface LoadingAnimationListener {
        void onLoadingAnimationStart();
    }

    private PoiLoading loadingView;
    private PoiMainView mainView;
    private LoadingAnimationListener listener;
    private final Runnable startLoading = new Runnable() {
        @Override
        public void run() {
            loadingView.startLoading(listener);
        }
    };

    public PoiMergedView(Context context) {
        super(context);
        init(context);
    }

    public PoiMergedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PoiMergedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        loadingView = new PoiLoading(context);
        mainView = new PoiMainView(context);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(mainView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setPointAnimListener(LoadingAnimationListener listener) {
        this.listener = listener;
    }

    public void updateState(State state) {
        mainView.updateState(state);
        removeCallbacks(startLoading);
        if (state == State.FINISH) {
            post(startLoading);
        } else {
            loadingView.cancelLoading();
        }
    }

    /** Stops both animations (the screen is going away). */
    public void destroy() {
        removeCallbacks(startLoading);
        loadingView.cancelLoading();
        mainView.cancelAnimators();
    }
}
