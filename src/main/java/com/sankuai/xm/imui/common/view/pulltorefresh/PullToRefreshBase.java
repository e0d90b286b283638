/*
 * Wraps one child view that the subclass makes and turns a drag at that child's edge into a
 * refresh request. onInterceptTouchEvent watches the gesture. Once the finger has moved past the
 * touch slop toward an edge the subclass reports as reached, it takes the gesture over, and
 * onTouchEvent fires the listener when the finger lifts. The state field links the two methods:
 * RESET, then RELEASE_TO_REFRESH, then REFRESHING until onRefreshComplete.
 */
package com.sankuai.xm.imui.common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A view holding a scrollable view (the refreshable view) that asks for a refresh when it is
 * pulled past its start (or end, by mode) and the finger lifts.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> listener;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This runs from the base constructor, so the subclass's own fields are not yet
        // initialised when createRefreshableView executes.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first item from its top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its last item to its bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        // Covers both a refresh started by a pull and one started by setRefreshing.
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    /** Starts a refresh as if pulled. */
    public final void setRefreshing() {
        // A refresh that is already running is not restarted. Otherwise the listener runs at once,
        // on the calling thread.
        if (!isRefreshing()) {
            state = State.MANUAL_REFRESHING;
            if (listener != null) {
                listener.onRefresh(this);
            }
        }
    }

    /** The refresh is over. */
    public final void onRefreshComplete() {
        // Only this call ends a refresh, because onInterceptTouchEvent ignores every touch while
        // refreshing. No new pull is caught until it runs.
        state = State.RESET;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // In these modes, and during a refresh, touches go straight to the child.
        if (mode == Mode.DISABLED || mode == Mode.MANUAL_REFRESH_ONLY || isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                state = State.RESET;
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved down. Example: with a touch slop of 8 px
                // and a down at y 100, a move to 112 gives dy 12, which passes the slop, so in
                // PULL_FROM_START or BOTH mode with the child at its top the gesture is taken. A
                // move to 88 gives -dy 12 and checks the end instead.
                float dy = event.getY() - downY;
                boolean fromStart = dy > touchSlop && mode != Mode.PULL_FROM_END && isReadyForPullStart();
                boolean fromEnd = -dy > touchSlop && mode != Mode.PULL_FROM_START && isReadyForPullEnd();
                if (fromStart || fromEnd) {
                    state = State.RELEASE_TO_REFRESH;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // CANCEL counts as a release as well, so a gesture taken away from this view still starts
        // the refresh.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && state == State.RELEASE_TO_REFRESH) {
            state = State.REFRESHING;
            if (listener != null) {
                listener.onRefresh(this);
            }
            return true;
        }
        // While the pull is armed, the rest of the gesture is consumed here.
        return state == State.RELEASE_TO_REFRESH || super.onTouchEvent(event);
    }
}
