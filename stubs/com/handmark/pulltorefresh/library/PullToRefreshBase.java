// Stand-in for the PullToRefresh library class com.handmark.pulltorefresh.library.PullToRefreshBase (not served by any registry).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * A view that wraps a scrolling view and lets the user pull it past its start (or end) to
 * refresh: a loading layout grows with the pull, and letting go beyond its size starts a refresh
 * that lasts until {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private static final float FRICTION = 2f;

    private Mode mode = Mode.PULL_FROM_START;
    private T refreshableView;
    private LoadingLayout header;
    private LoadingLayout footer;
    private OnRefreshListener2<T> refreshListener;
    private boolean refreshing;
    private boolean dragging;
    private Mode dragMode;
    private float touchStart;
    private int touchSlop;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = createLoadingLayout(context, Mode.PULL_FROM_START, null);
        footer = createLoadingLayout(context, Mode.PULL_FROM_END, null);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        LayoutParams params = vertical()
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                : new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        addView(refreshableView, params);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        showPull(header, 0);
        showPull(footer, 0);
    }

    /** Makes the view that scrolls; called once, while this view is being constructed. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** The axis the view scrolls (and is pulled) along. */
    public abstract Orientation getPullToRefreshScrollDirection();

    /** Whether the view is scrolled to its start, so that a pull from the start may begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the view is scrolled to its end, so that a pull from the end may begin. */
    protected abstract boolean isReadyForPullEnd();

    /** Makes the loading layout shown at the start (mode PULL_FROM_START) or end. */
    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        return new LoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs);
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.PULL_FROM_START : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh from the start as if the user had pulled. */
    public final void setRefreshing() {
        if (refreshing || !mode.permitsPullFromStart() && mode != Mode.MANUAL_REFRESH_ONLY) {
            return;
        }
        startRefresh(Mode.PULL_FROM_START);
    }

    /** Ends the refresh in progress. */
    public final void onRefreshComplete() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        header.reset();
        footer.reset();
        showPull(header, 0);
        showPull(footer, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh() || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStart = position(event);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = position(event) - touchStart;
                if (diff > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    dragMode = Mode.PULL_FROM_START;
                    dragging = true;
                } else if (diff < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    dragMode = Mode.PULL_FROM_END;
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return event.getActionMasked() == MotionEvent.ACTION_DOWN && mode.permitsPullToRefresh()
                    && (isReadyForPullStart() || isReadyForPullEnd());
        }
        LoadingLayout layout = dragMode == Mode.PULL_FROM_START ? header : footer;
        int pulled = (int) (Math.abs(position(event) - touchStart) / FRICTION);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                showPull(layout, pulled);
                layout.onPull(pulled / (float) layout.getContentSize());
                if (pulled >= layout.getContentSize()) {
                    layout.releaseToRefresh();
                } else {
                    layout.pullToRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pulled >= layout.getContentSize() && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh(dragMode);
                } else {
                    layout.reset();
                    showPull(layout, 0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh(Mode from) {
        refreshing = true;
        LoadingLayout layout = from == Mode.PULL_FROM_END ? footer : header;
        layout.refreshing();
        showPull(layout, layout.getContentSize());
        if (refreshListener != null) {
            if (from == Mode.PULL_FROM_END) {
                refreshListener.onPullUpToRefresh(this);
            } else {
                refreshListener.onPullDownToRefresh(this);
            }
        }
    }

    private boolean vertical() {
        return getPullToRefreshScrollDirection() != Orientation.HORIZONTAL;
    }

    private float position(MotionEvent event) {
        return vertical() ? event.getY() : event.getX();
    }

    private void showPull(LoadingLayout layout, int size) {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        if (vertical()) {
            params.height = size;
        } else {
            params.width = size;
        }
        layout.setLayoutParams(params);
        layout.setVisibility(size > 0 ? VISIBLE : GONE);
    }

    /** Which pulls are allowed. */
    public enum Mode {
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH,
        MANUAL_REFRESH_ONLY;

        boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    /** Told when a pull from the start or from the end asks for a refresh. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
