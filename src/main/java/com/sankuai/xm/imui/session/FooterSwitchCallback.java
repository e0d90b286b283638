/*
 * Reacts to multi-select events by swapping which of two bottom views in the session fragment is
 * shown: the send panel or the footer panel. onEvent casts the incoming event and hands it to
 * onFooterVisibilityChanged. That method fetches both views through SessionFragment's static
 * accessors on each call instead of keeping them.
 */
package com.sankuai.xm.imui.session;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.EventCallback;
import com.sankuai.xm.imui.session.event.model.MultiSelectEvent;

public final class FooterSwitchCallback implements EventCallback {
   public static ChangeQuickRedirect redirector;
   public final SessionFragment fragment;

   public FooterSwitchCallback(SessionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onEvent(Object event) {
      // Any event that is not a MultiSelectEvent throws ClassCastException here.
      return onFooterVisibilityChanged((MultiSelectEvent) event);
   }

   public final boolean onFooterVisibilityChanged(MultiSelectEvent event) {
      // When a patch redirector supports this method, its dispatched result is returned in place
      // of the body below.
      if (PatchProxy.isSupport(new Object[]{event}, this, redirector, false, "31adcd5ac29360c20319c4135376f7ac", 4611686018427387904L)) {
         return (Boolean)PatchProxy.accessDispatch(new Object[]{event}, this, redirector, false, "31adcd5ac29360c20319c4135376f7ac");
      } else if (!SessionFragment.getFooterPenal(this.fragment).hasWidget(3)) {
         // Panels are only switched when the footer holds a widget of type 3.
         return false;
      } else {
         if (event.multiSelect) {
            if (SessionFragment.getSendPanel(this.fragment).isPanelOpen()) {
               SessionFragment.getSendPanel(this.fragment).closePanel();
            }

            // In multi-select the footer replaces the send
            // panel.
            SessionFragment.getSendPanel(this.fragment).setVisibility(View.GONE);
            SessionFragment.getFooterPenal(this.fragment).setVisibility(View.VISIBLE);
         } else {
            SessionFragment.getSendPanel(this.fragment).setVisibility(View.VISIBLE);
            SessionFragment.getFooterPenal(this.fragment).setVisibility(View.GONE);
         }

         // Every path returns false, whichever view was made visible.
         return false;
      }
   }

}
