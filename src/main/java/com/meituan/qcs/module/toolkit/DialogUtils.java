/*
 * Wraps Dialog show and dismiss so that failures are swallowed rather than thrown. showDialog
 * skips the call when the activity is finishing or the dialog is null, and its return value
 * reports whether show completed without an exception. dismissDialog ignores a null dialog and any
 * exception. Each method first lets PatchProxy redirect the call.
 */
package com.meituan.qcs.module.toolkit;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @className DialogUtils
 * @description dialog的show/dismiss操作包装
 */
public final class DialogUtils {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * 包装dialog的show接口，显示异常时返回false
   *
   * @param dialog dialog
   * @param activity Activity
   * @return 是否show成功
   */
  public static boolean showDialog(Dialog dialog, @NonNull Activity activity) {
    if (PatchProxy.isSupport(new Object[]{dialog, activity}, null, quickRedirect, true, "79a9dfa4c5a091dab4c8b23bb9797a01", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{dialog, activity}, null, quickRedirect, true, "79a9dfa4c5a091dab4c8b23bb9797a01");
    }
    boolean result = false;
    // activity is dereferenced before dialog is checked, so it must be non-null, as its annotation
    // states.
    if (!activity.isFinishing() && dialog != null) {
      try {
        dialog.show();
        // Set only after show returns normally, so an exception from show leaves the result false.
        result = true;
      } catch (Exception ex) {
      }
    }
    return result;
  }

  public static void dismissDialog(Dialog dialog) {
    if (PatchProxy.isSupport(new Object[]{dialog}, null, quickRedirect, true, "8dd217ee42d343ff6d1735bb7a7c0056", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{dialog}, null, quickRedirect, true, "8dd217ee42d343ff6d1735bb7a7c0056");
    } else {
      try {
        if (dialog != null) {
          dialog.dismiss();
        }
      } catch (Exception ex) {
      }
    }
  }
}
