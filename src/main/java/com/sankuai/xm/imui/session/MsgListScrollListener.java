/*
 * Turns every scroll callback of the message list into a ScrollEvent dispatched through the
 * fragment, after nudging the optional scroll widget with a bounce task. Only onScroll does work,
 * and scroll-state changes are ignored.
 */
package com.sankuai.xm.imui.session;

import android.widget.AbsListView;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.session.event.model.ScrollEvent;

public final class MsgListScrollListener implements AbsListView.OnScrollListener {
   public static ChangeQuickRedirect redirector;
   public final SessionFragment fragment;

   public MsgListScrollListener(SessionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)}, this, redirector, false, "0c2dd5c6da993d2d1afdb5ede786f260", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)}, this, redirector, false, "0c2dd5c6da993d2d1afdb5ede786f260");
      } else {
         // The scroll widget can be null, so the bounce task is queued only when it exists.
         if (SessionFragment.getScrollWidget(this.fragment) != null) {
            SessionFragment.getScrollWidget(this.fragment).runTask(SessionFragment.getScrollWidget(this.fragment).new BounceTask(1));
         }

         // Positions are reported relative to the message items only, without header and footer views.
         int headerViewsCount = ((ListView)SessionFragment.getPullListView(this.fragment).getRefreshableView()).getHeaderViewsCount();
         int footerViewsCount = ((ListView)SessionFragment.getPullListView(this.fragment).getRefreshableView()).getFooterViewsCount();
         // Example: with one header view, one footer view, firstVisibleItem 3 and totalItemCount
         // 12, the event carries position 2 and a count of 10 message items.
         ScrollEvent event = ScrollEvent.create(16, SessionFragment.getMsgLoader(this.fragment).getMessages(), firstVisibleItem - headerViewsCount, totalItemCount - headerViewsCount - footerViewsCount);
         SessionFragment.dispatchEvent(this.fragment, event);
      }
   }

   /**
    * Left empty, so state changes such as fling or idle produce no event.
    */
   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState) {
   }
}
