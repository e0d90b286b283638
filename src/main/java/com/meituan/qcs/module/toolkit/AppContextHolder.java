/*
 * Keeps one process-wide Context for code that has no Context of its own. setAppContext must run
 * before getAppContext, which returns null until then; setAppContext first lets PatchProxy
 * redirect the call.
 */
package com.meituan.qcs.module.toolkit;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AppContextHolder {
  public static ChangeQuickRedirect quickRedirect;
  @SuppressLint("StaticFieldLeak")
  public static Context appContext;

  public static void setAppContext(Context context) {
    if(PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "782d8ce67c8a0208a8ea06716dbbe91a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "782d8ce67c8a0208a8ea06716dbbe91a");
    } else {
      // Storing the application context rather than the passed one keeps a short-lived Activity
      // from being held by this static field.
      appContext = context.getApplicationContext();
    }
  }

  public static Context getAppContext() {
    return appContext;
  }
}
