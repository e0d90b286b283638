/*
 * Runnable that selects the item at a ListSelectEvent's position in the fragment's pull-to-refresh
 * list, running under the trace span that was active when the task was built.
 */
package com.sankuai.xm.imui.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.imui.session.event.model.ListSelectEvent;

public final class ListSelectTask implements Runnable {
   public static ChangeQuickRedirect redirector;
   public final SessionFragment fragment;
   public final ListSelectEvent event;
   private TraceSpan traceSpan;

   public ListSelectTask(SessionFragment fragment, ListSelectEvent event) {
      this.fragment = fragment;
      this.event = event;
      // Taken at construction so run reports into the trace that was active where the task was
      // created, whenever it executes.
      this.traceSpan = Tracing.capture();
   }

   @Override
   public final void run() {
      if (PatchProxy.isSupport(new Object[0], this, redirector, false, "af6de296b1b9463c1b36cb50178d1443", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[0], this, redirector, false, "af6de296b1b9463c1b36cb50178d1443");
      } else {
         Tracing.attach(this.traceSpan);
         // The event's position is used as given, with no header offset added.
         SessionFragment.getPullListView(this.fragment).setSelection(this.event.position);
         Tracing.detach(this.traceSpan);
      }
   }
}
