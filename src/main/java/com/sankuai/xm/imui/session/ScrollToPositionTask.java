/*
 * Runnable that selects a fixed position in the fragment's pull-to-refresh list, running under the
 * trace span taken at construction. It does the same work as ListSelectTask but takes the position
 * as a plain int instead of from an event.
 */
package com.sankuai.xm.imui.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;

public final class ScrollToPositionTask implements Runnable {
   public static ChangeQuickRedirect redirector;
   public final SessionFragment fragment;
   /**
    * Fixed at construction and applied as given when run executes.
    */
   public final int position;
   private TraceSpan traceSpan;

   public ScrollToPositionTask(SessionFragment fragment, int position) {
      this.fragment = fragment;
      this.position = position;
      this.traceSpan = Tracing.capture();
   }

   @Override
   public final void run() {
      if (PatchProxy.isSupport(new Object[0], this, redirector, false, "c385429eca306e155903ae8b4e4946cd", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[0], this, redirector, false, "c385429eca306e155903ae8b4e4946cd");
      } else {
         Tracing.attach(this.traceSpan);
         SessionFragment.getPullListView(this.fragment).setSelection(this.position);
         Tracing.detach(this.traceSpan);
      }
   }
}
