/*
 * Routes send-panel events by numeric code. Code 1 freezes the message-list height and schedules
 * its restore, code 2 notifies the fragment of a panel change, and code 3 forwards to the panel
 * controller. Other codes are ignored, and the data argument is unused outside the patched path.
 */
package com.sankuai.xm.imui.session;

import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.common.panel.SendPanel;

public final class SendPanelEventListener implements SendPanel.SendPanelListener {
   public static ChangeQuickRedirect redirector;
   public final SessionFragment fragment;

   public SendPanelEventListener(SessionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onEvent(int event, Object data) {
      if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(event), data}, this, redirector, false, "aea56fc9210c8664d33e1b8180a71749", 4611686018427387904L)) {
         switch(event) {
         case 1:
            // Sessions configured with disableListResize leave the list's layout untouched.
            if (!SessionInfo.obtain(this.fragment.getContext()).sessionParams.disableListResize) {
               // Pin the list container at its current height until the panel has settled.
               LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)SessionFragment.getListContainer(this.fragment).getLayoutParams();
               layoutParams.height = SessionFragment.getListContainer(this.fragment).getHeight();
               // Weight 0 makes the fixed height take effect in the LinearLayout instead of the
               // container stretching into spare space.
               layoutParams.weight = 0.0F;
               // Removing the pending restore first means repeated events inside 200 ms push the
               // restore back instead of stacking several, and the stored runnable is reused when
               // present.
               SessionFragment.getSendPanel(this.fragment).removeCallbacks(SessionFragment.getLayoutRestoreRunnable(this.fragment));
               if (SessionFragment.getLayoutRestoreRunnable(this.fragment) == null) {
                  SessionFragment.setLayoutRestoreRunnable(this.fragment, new ListLayoutRestoreTask(this));
               }

               // Example: events at 0 ms and 150 ms leave one restore, which runs at about 350 ms.
               SessionFragment.getSendPanel(this.fragment).postDelayed(SessionFragment.getLayoutRestoreRunnable(this.fragment), 200L);
            }
            break;
         case 2:
            this.fragment.onSendPanelChanged();
            break;
         case 3:
            SessionFragment.getPanelController(this.fragment).onPanelEvent(null);
         }
      } else {
         PatchProxy.accessDispatch(new Object[]{Integer.valueOf(event), data}, this, redirector, false, "aea56fc9210c8664d33e1b8180a71749");
      }
   }
}
