/*
 * Tests PullToRefreshListView's drag handling by feeding touch events straight to its intercept
 * and touch methods, with no window or layout. A refresh listener counts the refreshes. pull
 * simulates one down, move and up gesture. The tests check which distances and modes start a
 * refresh, and that a refresh in progress blocks another until onRefreshComplete is called.
 */
package com.sankuai.xm.imui.common.view.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The chat's message list asks for older messages when pulled down past its start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PullToRefreshListViewTest {
    private PullToRefreshListView view;
    private int refreshes;

    @Before
    public void setUp() {
        view = new PullToRefreshListView(RuntimeEnvironment.getApplication());
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshes++;
            }
        });
    }

    /** Pulls from y=10 to y=10+distance and lifts; says whether the pull was taken. */
    private boolean pull(float distance) {
        // Presses down at y=10 and then moves to 10+distance, so a positive distance pulls down
        // and a negative one pulls up.
        view.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        boolean taken = view.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 10 + distance, 0));
        // The up event is sent only when the move was intercepted.
        if (taken) {
            view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 10 + distance, 0));
        }
        return taken;
    }

    @Test
    public void pullDownAtTheStartRefreshesOnceUntilTheRefreshCompletes() {
        // A 200 pixel pull down at the start is taken and triggers one refresh.
        assertTrue(pull(200));
        assertEquals(1, refreshes);
        assertTrue(view.isRefreshing());

        // While a refresh is in progress, another pull is not taken and the count stays at 1.
        assertFalse(pull(200));
        assertEquals(1, refreshes);

        view.onRefreshComplete();
        assertTrue(pull(200));
        assertEquals(2, refreshes);
    }

    @Test
    public void modesDecideWhichPullsRefresh() {
        // A 2 pixel pull is not taken, so a tiny move starts nothing.
        assertFalse(pull(2));
        assertEquals(0, refreshes);

        view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // In PULL_FROM_END, the upward pull of -200 refreshes and the downward pull after
        // completion does not.
        assertTrue(pull(-200));
        view.onRefreshComplete();
        assertFalse(pull(200));

        view.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        // MANUAL_REFRESH_ONLY ignores pulls, but setRefreshing still calls the listener, which
        // brings the count to 2.
        assertFalse(pull(200));
        assertEquals(1, refreshes);
        view.setRefreshing();
        assertEquals(2, refreshes);
    }
}
