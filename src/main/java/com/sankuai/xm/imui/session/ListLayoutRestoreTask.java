/*
 * Delayed step that undoes the pinned height SendPanelEventListener puts on the message-list
 * container when the send panel changes. It runs inside the trace span captured at construction
 * and gives the container weight 1 again. It then requests layout and clears the fragment's stored
 * restore runnable, so the next panel event creates a fresh one.
 */
package com.sankuai.xm.imui.session;

import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;

public final class ListLayoutRestoreTask implements Runnable {
   public static ChangeQuickRedirect redirector;
   public final SendPanelEventListener listener;
   private TraceSpan traceSpan;

   public ListLayoutRestoreTask(SendPanelEventListener listener) {
      this.listener = listener;
      // Captured on the creating thread so the posted run attaches to the same trace.
      this.traceSpan = Tracing.capture();
   }

   @Override
   public final void run() {
      if (PatchProxy.isSupport(new Object[0], this, redirector, false, "262235a78e173d8dda122126e7c2d5d4", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[0], this, redirector, false, "262235a78e173d8dda122126e7c2d5d4");
      } else {
         Tracing.attach(this.traceSpan);
         // Let the list container fill the remaining space again.
         ((LinearLayout.LayoutParams)SessionFragment.getListContainer(this.listener.fragment).getLayoutParams()).weight = 1.0F;
         // Without requestLayout the changed weight would not be measured until some other layout
         // pass.
         SessionFragment.getListContainer(this.listener.fragment).requestLayout();
         SessionFragment.setLayoutRestoreRunnable(this.listener.fragment, (Runnable)null);
         Tracing.detach(this.traceSpan);
      }
   }
}
