/*
 * Shared helper that adds header and footer views to a PowerfulRecyclerAdapter with a span
 * matching the layout, attaches an ItemTouchHelper built by TouchHelperFactory, and installs a
 * touch listener that hands gestures to one view inside the list. Each listener reads and writes
 * the outer instance's gesture fields, so all listeners made from the same RecyclerViewUtils share
 * one gesture state. A gesture starts in onInterceptTouchEvent, where ACTION_DOWN records the
 * start point and hit-tests the view. Later events either keep the gesture for the view when the
 * move is horizontal or, on up or cancel, finish a short tap. Once interception returns true,
 * RecyclerView routes the rest of the gesture to onTouchEvent, which forwards moves and the final
 * up to the view.
 */
package com.meituan.android.paybase.widgets.powerfulrecyclerview.utils;

import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.android.paybase.widgets.powerfulrecyclerview.adapter.PowerfulRecyclerAdapter;
import com.meituan.android.paybase.widgets.powerfulrecyclerview.touchhelper.TouchHelperFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RecyclerView辅助工具类
 * 功能支持：添加头部和尾部，事务传递
 */
@MTPaySuppressFBWarnings("DC_DOUBLECHECK")
public class RecyclerViewUtils {
    public static ChangeQuickRedirect redirect;
    /**
     * Marks that no pointer is being tracked; pointerId is reset to this at the end of each
     * gesture.
     */
    private static final int INVALID_POINTER_ID = -1;
    /**
     * An up or cancel that arrives after fewer than this many intercepted non-down events is
     * treated as a tap and forwarded to the view.
     */
    private static final int MOVE_THRESHOLD = 4;
    //本类TAG
    private String TAG;
    /**
     * Start point of the current gesture in RecyclerView coordinates, set on ACTION_DOWN and used
     * to tell horizontal from vertical movement.
     */
    private float startX;
    private float startY;
    /**
     * Id of the tracked pointer, always read from the event's first pointer at the start of each
     * callback.
     */
    private int pointerId;
    /**
     * Returned from onInterceptTouchEvent, so true makes RecyclerView hand the gesture to the
     * listener instead of scrolling.
     */
    private boolean childTouched;
    /**
     * Counts intercepted events other than ACTION_DOWN in a gesture; cleared only by the up/cancel
     * branch of onInterceptTouchEvent.
     */
    private int moveCount;

    /**
     * Set only by getInstance; the public constructor can still create separate instances, each
     * with its own gesture state.
     */
    private static RecyclerViewUtils instance;

    public RecyclerViewUtils() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When PatchProxy takes the call, the field setup below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "60f17eab09f58795eaf79b60b183defe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "60f17eab09f58795eaf79b60b183defe");
            return;
        }
        TAG = "RecyclerViewUtils";
        pointerId = INVALID_POINTER_ID;
        childTouched = false;
        moveCount = 0;
    }

    /**
     * 获取单例RecyclerViewUtils
     *
     * @return RecyclerViewUtils实例
     */
    public static RecyclerViewUtils getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3e331dcc0a49331c89c8ca7ae3b24080", 4611686018427387904L)) {
            return (RecyclerViewUtils) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3e331dcc0a49331c89c8ca7ae3b24080");
        }
        // The lock is taken only while the instance is unset, and the second check inside it stops
        // two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (RecyclerViewUtils.class) {
                if (instance == null)
                    instance = new RecyclerViewUtils();
            }
        }
        return instance;
    }

    // 触点落在视图内时把事件转给该视图
    private void dispatchIfHit(View view, MotionEvent motionEvent, int pointerIndex) {
        Object[] objArr = {view, motionEvent, pointerIndex};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3520447d71744d1ef3597a680c83d638", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3520447d71744d1ef3597a680c83d638");
            return;
        }
        // x and y are in the RecyclerView's coordinates, while getHitRect gives bounds in the
        // view's parent coordinates, and the test compares them directly.
        float x = MotionEventCompat.getX(motionEvent, pointerIndex);
        float y = MotionEventCompat.getY(motionEvent, pointerIndex);
        Rect rect = new Rect();
        view.getHitRect(rect);
        // Example: hit rect (0,0,1080,300) and a touch at (540.7,120.2) truncate to (540,120),
        // which is inside, so the event is sent and childTouched becomes true; Rect.contains
        // counts left and top edges as inside and right and bottom as outside.
        if (rect.contains((int) x, (int) y)) {
            view.dispatchTouchEvent(motionEvent);
            childTouched = true;
            return;
        }
        // A miss clears the flag so RecyclerView keeps handling the gesture itself.
        childTouched = false;
    }

    // 横向移动且触点落在视图内时标记为子视图处理
    private void dispatchIfHorizontalMove(View view, MotionEvent motionEvent, int pointerIndex) {
        Object[] objArr = {view, motionEvent, pointerIndex};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1de66c178ca7053f9b5c20ab59a20848", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1de66c178ca7053f9b5c20ab59a20848");
            return;
        }
        float x = MotionEventCompat.getX(motionEvent, pointerIndex);
        float y = MotionEventCompat.getY(motionEvent, pointerIndex);
        // Example: start (100,200) and current (130,210) give deltaX 30 and deltaY 10, so inside
        // the view the gesture is claimed; equal deltas count as vertical and release it.
        float deltaX = Math.abs(x - startX);
        float deltaY = Math.abs(y - startY);
        Rect rect = new Rect();
        view.getHitRect(rect);
        if (deltaX > deltaY && rect.contains((int) x, (int) y)) {
            // Only sets the flag; the event itself is not forwarded here.
            childTouched = true;
            return;
        }
        childTouched = false;
    }

    /**
     * 添加头部
     *
     * @param recyclerView 原视图
     * @param view         头部视图
     */
    public final void addHeaderView(RecyclerView recyclerView, View view) {
        Object[] objArr = {recyclerView, view};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "541b54ad3a54d41d5363fc9288eb78d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "541b54ad3a54d41d5363fc9288eb78d0");
            return;
        }

        // A null adapter or one that is not a PowerfulRecyclerAdapter makes the call a silent
        // no-op.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof PowerfulRecyclerAdapter) {
            PowerfulRecyclerAdapter powerfulAdapter = (PowerfulRecyclerAdapter) adapter;

            // Linear layouts keep a span of 1; grids use their span count so the header fills a
            // full row, e.g. 3 in a three-column grid.
            int spanSize = 1;

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                spanSize = ((GridLayoutManager) layoutManager).getSpanCount();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                spanSize = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            }

            powerfulAdapter.addHeaderView(view, spanSize);
        }
    }

    /**
     * 添加尾部,只能添加一个
     *
     * @param recyclerView 原视图
     * @param view         尾部视图
     */
    public final void addFooterView(RecyclerView recyclerView, View view) {
        Object[] objArr = {recyclerView, view};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8846e796881926793ad6dbd014ba251", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8846e796881926793ad6dbd014ba251");
            return;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof PowerfulRecyclerAdapter) {
            PowerfulRecyclerAdapter powerfulAdapter = (PowerfulRecyclerAdapter) adapter;
            // Only one footer is kept: while one exists, further calls are ignored until
            // removeFooterView drops it.
            if (powerfulAdapter.hasFooterView())
                return;

            // Same span choice as addHeaderView, so the footer also covers a full grid row.
            int spanSize = 1;

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                spanSize = ((GridLayoutManager) layoutManager).getSpanCount();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                spanSize = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            }

            powerfulAdapter.addFooterView(view, spanSize);
        }
    }

    /**
     * 删除尾部
     *
     * @param recyclerView 原视图
     * @param view         尾部视图
     */
    public final void removeFooterView(RecyclerView recyclerView, View view) {
        Object[] objArr = {recyclerView, view};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0be495dcfa2637704910ca0597193041", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0be495dcfa2637704910ca0597193041");
            return;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        // Does nothing unless the adapter is a PowerfulRecyclerAdapter.
        if (adapter != null && adapter instanceof PowerfulRecyclerAdapter) {
            PowerfulRecyclerAdapter powerfulAdapter = (PowerfulRecyclerAdapter) adapter;
            powerfulAdapter.removeFooterView(view);
        }
    }

    /**
     * 给RecyclerView设置手势事务监听
     *
     * @param recyclerView 原视图
     * @param view         头部上的视图
     */
    public final void addTouchListener(RecyclerView recyclerView, final View view) {
        Object[] objArr = {recyclerView, view};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "30f4b1d29d7eb2284e5360e5554877cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "30f4b1d29d7eb2284e5360e5554877cd");
            return;
        }

        // Each call adds another listener, and all of them share this instance's gesture fields.
        recyclerView.addOnItemTouchListener(new MyOnItemTouchListener(view));
    }

    /**
     * 监听事务的拦截辅助类
     */
    final class MyOnItemTouchListener implements RecyclerView.OnItemTouchListener {
        public static ChangeQuickRedirect redirect;
        /**
         * The view that receives hit-tested and forwarded events, fixed when the listener is
         * built.
         */
        private View touchedView;

        public MyOnItemTouchListener(View view) {
            Object[] objArr = {RecyclerViewUtils.this, view};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01643b06166aa6ac1216e79e988bc5e9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01643b06166aa6ac1216e79e988bc5e9");
                return;
            }
            touchedView = view;
        }

        @Override
        public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            Object[] objArr = {recyclerView, motionEvent};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "193a529f3a197f8bbe09223388faaa50", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "193a529f3a197f8bbe09223388faaa50");
            }

            // Tracks the first pointer of this event, so findPointerIndex below yields that
            // pointer's index.
            pointerId = MotionEventCompat.getPointerId(motionEvent, 0);
            final int action = MotionEventCompat.getActionMasked(motionEvent);
            final int pointerIndex = MotionEventCompat.findPointerIndex(motionEvent, pointerId);

            switch (action) {
                // Records the start point, then forwards the DOWN to the view only if it lands
                // inside, which sets childTouched.
                case MotionEvent.ACTION_DOWN:
                    startX = motionEvent.getX();
                    startY = motionEvent.getY();
                    dispatchIfHit(touchedView, motionEvent, pointerIndex);
                    break;
                // Covers moves and extra pointers going down or up; although placed before the
                // up/cancel labels, it matches only actions those labels do not name, and each
                // such event counts toward moveCount.
                default:
                    if (pointerId != INVALID_POINTER_ID && pointerIndex >= 0) {
                        moveCount++;
                        // A vertical move or one outside the view clears childTouched, letting
                        // RecyclerView scroll.
                        dispatchIfHorizontalMove(touchedView, motionEvent, pointerIndex);
                    }

                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Example: down, two moves, then up gives moveCount 2, below 4, so with
                    // childTouched still true the up is sent to the view to finish the tap it
                    // received the down for.
                    if (moveCount < MOVE_THRESHOLD && childTouched) {
                        touchedView.dispatchTouchEvent(motionEvent);
                    }
                    // Resets the shared state so the next gesture starts clean.
                    moveCount = 0;
                    pointerId = INVALID_POINTER_ID;
                    childTouched = false;
                    break;
            }

            // True tells RecyclerView to send the rest of this gesture to onTouchEvent below.
            return childTouched;
        }

        @Override
        public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            Object[] objArr = {recyclerView, motionEvent};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "268f64b6e7f490787e25daf9a40242db", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "268f64b6e7f490787e25daf9a40242db");
                return;
            }

            // Re-reads the first pointer's id; the return below stops handling if it is the
            // invalid marker.
            pointerId = MotionEventCompat.getPointerId(motionEvent, 0);
            if (pointerId == INVALID_POINTER_ID) {
                return;
            }

            final int action = MotionEventCompat.getActionMasked(motionEvent);
            final int pointerIndex;
            pointerIndex = MotionEventCompat.findPointerIndex(motionEvent, pointerId);

            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Forwards the ending event so the view sees the gesture close, then clears
                    // the tracked pointer and childTouched; moveCount is left to
                    // onInterceptTouchEvent.
                    if (pointerIndex >= 0)
                        touchedView.dispatchTouchEvent(motionEvent);
                    pointerId = INVALID_POINTER_ID;
                    childTouched = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Moves go straight to the view while the pointer is still in the event, so it
                    // follows the drag instead of the list.
                    if (pointerIndex >= 0)
                        touchedView.dispatchTouchEvent(motionEvent);

                    break;

                // One of the pointers is up
                case MotionEvent.ACTION_POINTER_UP: {
                    // If the lifting pointer is the tracked one, tracking moves to the other of
                    // the first two pointers, e.g. index 0 lifting switches to the pointer at
                    // index 1.
                    final int index = MotionEventCompat.getActionIndex(motionEvent);
                    final int curPointerId = MotionEventCompat.getPointerId(motionEvent, index);

                    if (curPointerId == pointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly.
                        final int newPointerIndex = index == 0 ? 1 : 0;
                        pointerId = MotionEventCompat.getPointerId(motionEvent,
                                newPointerIndex);
                    }
                    break;
                }
            }
        }

        /**
         * Requests to stop interception are ignored; the listener keeps deciding for itself.
         */
        @Override
        public final void onRequestDisallowInterceptTouchEvent(boolean b) {

        }
    }

    /**
     * 设置拖拽
     *
     * @param recyclerView
     */
    public final void attachItemTouchHelper(RecyclerView recyclerView, boolean isLongPressDragEnable, boolean isItemViewSwipeEnable) {
        Object[] objArr = {recyclerView, isLongPressDragEnable ? (byte) 1 : (byte) 0, isItemViewSwipeEnable ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec6fa0863136d3ccf2e879d76514e251", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec6fa0863136d3ccf2e879d76514e251");
            return;
        }
        RecyclerView.LayoutManager layoutManager;
        // Needs a non-null RecyclerView with a PowerfulRecyclerAdapter, otherwise nothing happens;
        // TouchHelperFactory also needs the adapter to be an ItemTouchAdapter and a known layout
        // manager, or it throws.
        if (recyclerView != null && (recyclerView.getAdapter() instanceof PowerfulRecyclerAdapter)) {
            layoutManager = recyclerView.getLayoutManager();
            ItemTouchHelper.Callback callback = TouchHelperFactory.createCallback(recyclerView, layoutManager, isLongPressDragEnable, isItemViewSwipeEnable);
            // Each call attaches a new ItemTouchHelper built on the chosen callback.
            new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
        }
    }
}
