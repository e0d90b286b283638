/*
 * Runnable, posted by MultiSelectCallback.refreshMsgListView to the UI thread, that tells the
 * message adapter its data changed so the list rebuilds its visible rows. It attaches the trace
 * span captured when the task was created for the length of the refresh.
 */
package com.sankuai.xm.imui.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.imui.common.util.ImuiLogger;

public final class RefreshMsgListTask implements Runnable {
   public static ChangeQuickRedirect redirector;
   public final SessionFragment fragment;
   private TraceSpan traceSpan;

   public RefreshMsgListTask(SessionFragment fragment) {
      this.fragment = fragment;
      this.traceSpan = Tracing.capture();
   }

   @Override
   public final void run() {
      if (PatchProxy.isSupport(new Object[0], this, redirector, false, "81376cae32cdddb1e963fff19ca4baff", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[0], this, redirector, false, "81376cae32cdddb1e963fff19ca4baff");
      } else {
         Tracing.attach(this.traceSpan);
         // When there is no adapter the task does nothing beyond the trace attach and detach.
         if (SessionFragment.getMsgAdapter(this.fragment) != null) {
            ImuiLogger.info("SessionFragment::refreshMsgListView refresh msg list manually.");
            SessionFragment.getMsgAdapter(this.fragment).notifyDataSetChanged();
         }

         Tracing.detach(this.traceSpan);
      }
   }
}
