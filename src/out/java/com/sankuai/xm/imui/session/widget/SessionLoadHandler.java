/*
 * Routes list-selection events for a chat session to the fragment that shows it, and registers
 * listeners on the session's shared info. onLoadEvent finds the fragment by the data's session
 * key. A non-negative position queues a task on the list view. Mode 1 instead either scrolls to
 * items already above the view or asks the loader for more. Each public method first checks a
 * patch hook and, if one exists, dispatches to it instead.
 */
package com.sankuai.xm.imui.session.widget;

import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.BottomEdgeUpdater;
import com.sankuai.xm.imui.common.widget.Widget;
import com.sankuai.xm.imui.session.SessionFragment;
import com.sankuai.xm.imui.session.SessionFragment$12;
import com.sankuai.xm.imui.session.SessionFragment$2;
import com.sankuai.xm.imui.session.SessionInfo;
import com.sankuai.xm.imui.session.event.list.ListSelectEvent;

public abstract class SessionLoadHandler extends Widget<ProtoWrapper> {
    public static ChangeQuickRedirect patchRedirect;
    public static final int MODE_NONE = 0;
    public static final int MODE_TOP = 2;
    public static final int MODE_BOTTOM = 3;

    /**
     * Returns 0, the value of MODE_NONE; subclasses may override this since it is not final.
     */
    public int getLoadMode() {
        return 0;
    }

    public final <T> void registerListener(Class<T> cls, BottomEdgeUpdater<T> bottomEdgeUpdater) {
        Object[] objArr = {cls, bottomEdgeUpdater};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Hot-patch hook: a patched implementation takes over when present
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81c878bf9dafabf2156ebc26534e100d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81c878bf9dafabf2156ebc26534e100d");
        } else {
            // The listener is stored on the SessionInfo keyed by this widget's sessionId, not by
            // the data's session key used in onLoadEvent.
            SessionInfo.get(this.sessionId).addListener(cls, bottomEdgeUpdater, true);
        }
    }

    public final void onLoadEvent(ListSelectEvent listSelectEvent) {
        Object[] objArr = {listSelectEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "feffaf6f4b744b563415024075bd70f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "feffaf6f4b744b563415024075bd70f6");
            return;
        }
        SessionFragment findFragment = SessionInfo.findFragment(((ProtoWrapper) this.data).getSessionKey());
        // When no fragment is open for the session key, the event is dropped.
        if (findFragment != null) {
            Object[] objArr2 = {listSelectEvent};
            ChangeQuickRedirect changeQuickRedirect2 = SessionFragment.redirector;
            if (PatchProxy.isSupport(objArr2, findFragment, changeQuickRedirect2, false, "55c848015e4688a918f1eedd1781f19a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, findFragment, changeQuickRedirect2, false, "55c848015e4688a918f1eedd1781f19a");
                return;
            }
            // A non-negative position wins over mode and count; the work is queued with post
            // rather than run now.
            if (listSelectEvent.position >= 0) {
                findFragment.refreshListView.post(new SessionFragment$12(findFragment, listSelectEvent));
                return;
            }
            // With a negative position, any mode other than 1 does nothing.
            boolean shouldLoad = listSelectEvent.mode == 1;
            if (shouldLoad) {
                // Fall back to 30 items when no positive count is given
                int i = listSelectEvent.count > 0 ? listSelectEvent.count : 30;
                int firstVisiblePosition = ((ListView) findFragment.refreshListView.getRefreshableView()).getFirstVisiblePosition();
                // Enough items above the visible area: scroll there, otherwise load more
                if (firstVisiblePosition - ((ListView) findFragment.refreshListView.getRefreshableView()).getHeaderViewsCount() + 1 >= i) {
                    findFragment.refreshListView.post(new SessionFragment$2(findFragment, firstVisiblePosition - i));
                } else {
                    findFragment.loader.load(i, findFragment.getLoadOptions(), 3);
                }
            }
        }
    }
}
