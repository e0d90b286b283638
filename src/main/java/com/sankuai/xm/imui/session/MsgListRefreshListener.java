/*
 * Handles a pull-to-refresh gesture on the message list by asking the fragment's message loader
 * for another batch of messages.
 */
package com.sankuai.xm.imui.session;

import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.common.view.pulltorefresh.PullToRefreshBase;

public final class MsgListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
   public static ChangeQuickRedirect redirector;
   public final SessionFragment fragment;

   public MsgListRefreshListener(SessionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
      if (PatchProxy.isSupport(new Object[]{refreshView}, this, redirector, false, "54ee22b10ffcecad5cad983f102ff181", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[]{refreshView}, this, redirector, false, "54ee22b10ffcecad5cad983f102ff181");
      } else {
         // The batch size is read from the fragment's getLoadCount on each pull, and the arguments
         // 0 and 2 are passed through unchanged.
         SessionFragment.getMsgLoader(this.fragment).loadMessages(0, this.fragment.getLoadCount(), 2);
      }
   }
}
