/*
 * Click listener for views on the login screen that forwards each click, together with the clicked
 * view, to the owning LoginActivity's openSoftProtocol. It holds a reference to that activity for
 * as long as the listener itself is kept.
 */
package com.meituan.qcs.rider.module.login.ivi;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Set once in the constructor. onClick calls it without a null check, so a null activity fails
   * only when a click arrives.
   */
  private final LoginActivity activity;

  public ViewClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  /**
   * Factory that goes through PatchProxy, which can supply its own listener; otherwise it wraps
   * the given activity.
   */
  public static View.OnClickListener create(LoginActivity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "cfa332adca41fcd35b254a224c6e15be", 4611686018427387904L)) {
      return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "cfa332adca41fcd35b254a224c6e15be");
    }
    return new ViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "2435433d834791b0eda6583522a6e6de", 4611686018427387906L)) {
      PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "2435433d834791b0eda6583522a6e6de");
      return;
    }
    // The clicked view is passed on so the activity can use it.
    activity.openSoftProtocol(view);
  }
}
