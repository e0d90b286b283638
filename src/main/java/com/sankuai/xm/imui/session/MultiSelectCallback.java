/*
 * Applies a multi-select toggle to the session. It stores the new mode in the session extras,
 * turns on the select button of the message that started selection, and then redraws the whole
 * list. The redraw is posted to the activity's UI thread through RefreshMsgListTask, so the
 * adapter is notified on that thread whichever thread delivers the event.
 */
package com.sankuai.xm.imui.session;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.EventCallback;
import com.sankuai.xm.base.util.ActivityUtils;
import com.sankuai.xm.imui.common.util.ImuiLogger;
import com.sankuai.xm.imui.session.event.model.MultiSelectEvent;
import com.sankuai.xm.imui.session.view.BaseCommonView;

public final class MultiSelectCallback implements EventCallback {
   public static ChangeQuickRedirect redirector;
   public final SessionFragment fragment;
   public final SessionInfo sessionInfo;

   public MultiSelectCallback(SessionFragment fragment, SessionInfo sessionInfo) {
      this.fragment = fragment;
      this.sessionInfo = sessionInfo;
   }

   @Override
   public final boolean onEvent(Object event) {
      // Any event that is not a MultiSelectEvent throws ClassCastException here.
      return onMultiSelectChanged((MultiSelectEvent) event);
   }

   // Redraws the message list on the UI thread of the fragment's activity.
   static void refreshMsgListView(SessionFragment fragment) {
      if (PatchProxy.isSupport(new Object[0], fragment, SessionFragment.redirector, false, "b9e8c3c91df5968328a253a8a7fff232", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[0], fragment, SessionFragment.redirector, false, "b9e8c3c91df5968328a253a8a7fff232");
      } else {
         Activity activity = fragment.getActivity();
         // Without a valid activity there is no UI thread to post to, so the refresh is dropped
         // with only a warning.
         if (!ActivityUtils.isValid(activity)) {
            ImuiLogger.warn("SessionFragment::refreshMsgListView an valid activity is required.");
         } else {
            activity.runOnUiThread(new RefreshMsgListTask(fragment));
         }
      }
   }

   public final boolean onMultiSelectChanged(MultiSelectEvent event) {
      if (PatchProxy.isSupport(new Object[]{event}, this, redirector, false, "41963d63fd31025f0f91ef03636800c3", 4611686018427387904L)) {
         return (Boolean)PatchProxy.accessDispatch(new Object[]{event}, this, redirector, false, "41963d63fd31025f0f91ef03636800c3");
      } else {
         // Written before the refresh is posted, so the key already holds the new value when the
         // list redraws.
         this.sessionInfo.extras.putBoolean("key_bool_msg_multi_select", event.multiSelect);
         if (event.multiSelect && event.message != null) {
            // Only a message whose view is currently found gets its button set. Leaving
            // multi-select, or an event without a message, skips this step.
            BaseCommonView view = SessionFragment.findMsgView(this.fragment, event.message.getMsgUuid());
            if (view != null) {
               view.setMultiSelectBtn(true);
            }
         }

         refreshMsgListView(this.fragment);
         // Returns false on every path.
         return false;
      }
   }
}
