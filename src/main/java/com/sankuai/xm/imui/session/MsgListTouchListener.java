/*
 * Watches raw touches on the message list. It records where each gesture starts, closes the send
 * panel when a finger lifts, and reports a long rightward swipe to the session callback. The down
 * position is stored in the fragment so later move events can measure against it. Every path
 * returns false.
 */
package com.sankuai.xm.imui.session;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.base.BaseFragment;

public final class MsgListTouchListener implements View.OnTouchListener {
   public static ChangeQuickRedirect redirector;
   public final SessionFragment fragment;

   public MsgListTouchListener(SessionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if (PatchProxy.isSupport(new Object[]{view, event}, this, redirector, false, "2bf8ce4f55cabad74e807ccb510e7948", 4611686018427387904L)) {
         return (Boolean)PatchProxy.accessDispatch(new Object[]{view, event}, this, redirector, false, "2bf8ce4f55cabad74e807ccb510e7948");
      } else {
         float x;
         float y;
         switch(event.getAction()) {
         // ACTION_DOWN: remember where the gesture started.
         case MotionEvent.ACTION_DOWN:
            SessionFragment.setTouchDownX(this.fragment, event.getX());
            SessionFragment.setTouchDownY(this.fragment, event.getY());
            return false;
         case MotionEvent.ACTION_UP:
            // Any lift closes the send panel, including the end of a tap or a scroll, and the null
            // check covers a fragment with no send panel set.
            if (SessionFragment.getSendPanel(this.fragment) != null) {
               SessionFragment.getSendPanel(this.fragment).closePanel();
            }

            return false;
         case MotionEvent.ACTION_MOVE:
            x = event.getX();
            y = event.getY();
            float downX = SessionFragment.getTouchDownX(this.fragment);
            // A long, mostly horizontal swipe to the right.
            if (x - downX > BaseFragment.screenWidth * 2 / 3 && Math.abs(y - SessionFragment.getTouchDownY(this.fragment)) < 200.0F) {
               SessionFragment target = this.fragment;
               // The fragment's own patch redirector can take over this step, and when it does the
               // swipe is not reported to the session callback here.
               if (PatchProxy.isSupport(new Object[0], target, SessionFragment.redirector, false, "a43cac7bb8350bc36cc98f75952d9664", 4611686018427387904L)) {
                  ((Boolean)PatchProxy.accessDispatch(new Object[0], target, SessionFragment.redirector, false, "a43cac7bb8350bc36cc98f75952d9664")).booleanValue();
                  return false;
               }

               // Nothing resets the down position, so each further move event past the threshold
               // reports again.
               target.getSessionCallback().onScrollFromLeft(target.getActivity());
               return false;
            }

            return false;
         default:
            return false;
         }
      }
   }
}
