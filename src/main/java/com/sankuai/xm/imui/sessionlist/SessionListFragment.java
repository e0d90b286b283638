/*
 * Shows the conversation list in a RecyclerView, with a header row that reflects the IM connection
 * state and a loading cursor while connecting. The fragment registers itself as an IMClient
 * connection listener in onCreate and removes itself in onDestroy. Connection callbacks post their
 * view updates to the UI thread. initViews wires up an adapter and a presenter, building defaults
 * when none were injected beforehand through setAdapter or setPresenter, then starts the
 * presenter, which delivers data back through showSessions. scrollToUnread reads sessions from the
 * presenter and turns list indices into adapter positions by adding the adapter's header count.
 */
package com.sankuai.xm.imui.sessionlist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.ActivityUtils;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.connection.ConnectStatus;
import com.sankuai.xm.imui.R;
import com.sankuai.xm.imui.base.BaseFragment;
import com.sankuai.xm.imui.common.view.LoadingCursorView;
import com.sankuai.xm.imui.session.entity.SessionInfo;
import com.sankuai.xm.imui.sessionlist.adapter.SessionListAdapter;
import com.sankuai.xm.imui.sessionlist.view.ConnectStatusHeaderView;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

import java.util.List;

public class SessionListFragment extends BaseFragment
        implements IMClient.ConnectListener, SessionListContract.SessionListView {
    /**
     * Patch hook for PatchProxy: each method below first asks PatchProxy whether a replacement
     * applies, and if so returns the dispatched result without running its own body.
     */
    public static ChangeQuickRedirect redirect;

    public static final String TAG = "SessionListFragment";
    /**
     * Either injected through setPresenter before the view is built, or created in initViews;
     * released in onDestroy.
     */
    private SessionListContract.Presenter presenter;

    private RecyclerView recyclerView;
    private LoadingCursorView loadingView;
    private ConnectStatusHeaderView headerView;
    /**
     * May be supplied through setAdapter. In that case headerView is taken from it only when its
     * header is a ConnectStatusHeaderView, otherwise headerView stays null and status updates skip
     * the header.
     */
    private SessionListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect, false,
                "6e7e11fb8b6f7b7c3ae4678eca7fb85d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirect, false,
                    "6e7e11fb8b6f7b7c3ae4678eca7fb85d");
            return;
        }
        super.onCreate(savedInstanceState);
        // Paired with removeConnectListener in onDestroy, which bounds the span in which IMClient
        // can call back into this fragment.
        IMClient.getInstance().addConnectListener(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this,
                redirect, false,
                "a10d9406cfd42bb16a64c7e76de723e1", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this,
                    redirect, false,
                    "a10d9406cfd42bb16a64c7e76de723e1");
        }
        // attachToRoot is false because the fragment machinery attaches the returned root to the
        // container itself.
        View rootView = inflater.inflate(R.layout.xm_sdk_fragment_session_list, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void setPresenter(SessionListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Takes effect only if called before onCreateView, since initViews builds its own adapter only
     * while this field is still null.
     */
    public void setAdapter(SessionListAdapter adapter) {
        this.adapter = adapter;
    }

    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false,
                "c0d5a62084727b46b901b41a87b9cb2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false,
                    "c0d5a62084727b46b901b41a87b9cb2f");
            return;
        }
        loadingView = (LoadingCursorView) view.findViewById(R.id.loading_progress_bar);
        // Animators are prepared here; onStop cancels them again.
        loadingView.initAnimators();
        // Seeds the loading view in the paused, connected state until a real status arrives
        // through the listener.
        onStatusChanged(ConnectStatus.CONNECTED);

        // With no injected adapter, a default one is built with a fresh status header. With an
        // injected one, its existing header is reused only when it has the right type.
        if (adapter == null) {
            adapter = new SessionListAdapter(getContext());
            headerView = new ConnectStatusHeaderView(getContext());
            adapter.setHeaderView(headerView);
        } else if (adapter.getHeaderView() instanceof ConnectStatusHeaderView) {
            headerView = (ConnectStatusHeaderView) adapter.getHeaderView();
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.session_list);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Lets the layout manager measure its children when the RecyclerView is sized by its
        // content.
        recyclerView.getLayoutManager().setAutoMeasureEnabled(true);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // An injected presenter wins; otherwise a default SessionListPresenter is bound to this
        // view.
        if (presenter == null) {
            presenter = new SessionListPresenter(this);
        }
        // Started only after the adapter is attached, so sessions it delivers through showSessions
        // have an adapter to land in.
        presenter.start();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false,
                "b837e8cd5de3bb31c913d613ec18f1b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, redirect, false,
                    "b837e8cd5de3bb31c913d613ec18f1b1");
            return;
        }
        super.onStop();
        // Stops and hides the cursor whenever the fragment leaves the screen; onStatusChanged
        // shows it again only while CONNECTING and user-visible.
        loadingView.cancelAnimators();
        loadingView.hide();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false,
                "6dfa92449b621d1542d39b1d39a7fd30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, redirect, false,
                    "6dfa92449b621d1542d39b1d39a7fd30");
            return;
        }
        super.onDestroy();
        IMClient.getInstance().removeConnectListener(this);
        // Null-checked because the presenter exists only once setPresenter or initViews has run.
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void showSessions(List<SessionInfo> sessions) {
        if (PatchProxy.isSupport(new Object[]{sessions}, this, redirect, false,
                "b589f01f6300172e38f081eaf27848c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sessions}, this, redirect, false,
                    "b589f01f6300172e38f081eaf27848c5");
            return;
        }
        // Drops updates when ActivityUtils.isValid rejects the host activity, for example when
        // data arrives after the screen is gone.
        if (!ActivityUtils.isValid(getActivity())) {
            return;
        }
        adapter.setSessions(sessions);
        // Full refresh: notifyDataSetChanged rebinds all rows rather than animating single
        // changes.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStatusChanged(final ConnectStatus status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, redirect, false,
                "af9a67c6c1628f1a96606255b246f48c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, redirect, false,
                    "af9a67c6c1628f1a96606255b246f48c");
            return;
        }
        // Views are touched only inside this runnable posted to the UI thread, so the callback can
        // arrive on any thread; status is final so the runnable can read it.
        ThreadScheduler.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[]{}, this, redirect, false,
                        "59d1985cafea26c1f881b8604f127ba9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{}, this, redirect, false,
                            "59d1985cafea26c1f881b8604f127ba9");
                    return;
                }

                // Checked inside the runnable because the activity can become invalid between
                // posting and running.
                if (!ActivityUtils.isValid(getActivity())) {
                    return;
                }
                // Only CONNECTING shows the cursor, and only when getUserVisibleHint reports the
                // fragment visible to the user; every other status pauses it.
                switch (status) {
                    case CONNECTING:
                        if (getUserVisibleHint()) {
                            loadingView.show();
                        }
                        break;
                    default:
                        loadingView.markPaused();
                        break;
                }
                if (headerView != null) {
                    headerView.setConnectStatus(status);
                }
            }
        });
    }

    /**
     * Login, user-status and disable events leave this list unchanged.
     */
    @Override
    public void onLoginStatusChanged(int loginStatus) {

    }

    @Override
    public void onUserStatusChanged(long uid, int target) {

    }

    @Override
    public void onDisableChanged(boolean isDisable) {

    }

    @Override
    public void onConnected(long resCode, String resMsg, String event, String sessionId) {
        if (PatchProxy.isSupport(new Object[]{resCode, resMsg, event, sessionId}, this,
                redirect, false,
                "df191c6db1ac4e289b396ce71af58f57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resCode, resMsg, event, sessionId}, this, redirect, false,
                    "df191c6db1ac4e289b396ce71af58f57");
            return;
        }
        // Unlike onStatusChanged, the activity check runs before posting. The header is forced to
        // CONNECTED whatever codes are passed in.
        if (!ActivityUtils.isValid(getActivity())) {
            return;
        }
        ThreadScheduler.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[]{}, this, redirect, false,
                        "cb7fa8247ccc5545e102721fc8e8eaea", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{}, this, redirect, false,
                            "cb7fa8247ccc5545e102721fc8e8eaea");
                    return;
                }
                loadingView.markPaused();
                if (headerView != null) {
                    headerView.setConnectStatus(ConnectStatus.CONNECTED);
                }
            }
        });
    }

    public void scrollToUnread() {
        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false,
                "7be5b1dff02441cbe8e407debed94e51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, redirect, false,
                    "7be5b1dff02441cbe8e407debed94e51");
            return;
        }
        // Does nothing until initViews has created both the list and the adapter.
        if (recyclerView != null && adapter != null) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstPos = manager.findFirstVisibleItemPosition();
            int headerCount = adapter.getHeaderCount();
            // Indices into presenter.getSessions() are data indices; the matching adapter position
            // is the index plus headerCount.
            int total = CollectionUtils.size(presenter.getSessions());
            // jump to the next session after the first visible one that has unread messages
            for (int i = firstPos - headerCount + 1; i < total; i++) {
                // The search starts one past the first visible data row. Example: headerCount 1
                // and first visible adapter position 3 means data index 2 is on screen, so the
                // loop starts at 3; if session 5 is the first unread one after that, it scrolls to
                // adapter position 6. i can start below 0 while the header is visible or nothing
                // is laid out, hence the i >= 0 guard.
                if (i >= 0 && ((SessionInfo) presenter.getSessions().get(i)).getUnreadCount() > 0) {
                    // Offset 0 aligns the found row with the top edge of the list.
                    manager.scrollToPositionWithOffset(i + headerCount, 0);
                    manager.setStackFromEnd(true);
                    return;
                }
            }

            // When no unread session follows the visible one, it returns to the top, so repeated
            // calls step through the unread sessions and then start over.
            recyclerView.scrollToPosition(0);
        }
    }


}
