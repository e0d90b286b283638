/*
 * Checks and requests the permission to draw system overlay windows. Both hasFloatWindowPermission
 * overloads return false for null, return true below KitKat, and otherwise call
 * checkFloatWindowPermission. That method uses isVivoDevice to choose between querying a
 * manufacturer permission content provider (checkVivoPermission) and calling AppOpsManager.checkOp
 * through reflection (checkOpPermission). requestFloatWindowPermission opens a settings screen
 * with startActivityForResult, so the outcome reaches the Activity's onActivityResult under
 * requestCode. Every method first defers to a Robust patch through quickRedirect.
 */
package com.meituan.qcs.module.toolkit;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

/**
 * @desc 系统级浮层权限相关工具方法
 */

public final class OverlayPermissionUtils {
  public static ChangeQuickRedirect quickRedirect;

  public static final String tag = "FloatWindowPermission";

  /**
   * Request code passed to startActivityForResult; the settings screen's result returns to the
   * calling Activity's onActivityResult with 199.
   */
  private static final int requestCode = 199;

  /**
   * 检查系统浮窗是否可以启动
   *
   * @return 当前系统用户设置是否允许显示系统浮层。
   */
  public static boolean hasFloatWindowPermission(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "482dfcaec046002db937d136a21347ef", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "482dfcaec046002db937d136a21347ef");
    }
    if (context == null) {
      return false;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // 24: AppOpsManager.OP_SYSTEM_ALERT_WINDOW
      return checkFloatWindowPermission(context, 24);
    } else {
      return true;
    }
  }

  /**
   * 检查系统浮窗是否可以启动
   *
   * @return 当前系统用户设置是否允许显示系统浮层。
   */
  public static boolean hasFloatWindowPermission(Activity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "528ac261e90d81509bb761a2b14b5918", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "528ac261e90d81509bb761a2b14b5918");
    }
    if (activity == null) {
      return false;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // An Activity is a Context, so this overload follows the same path as the Context one.
      return checkFloatWindowPermission(activity, 24);
    } else {
      return true;
    }
  }

  /**
   * 检查是否能够允许申请系统浮窗浮窗
   *
   * @param context             上下文环境
   * @param OP_SYSTEM_ALERT_WIN 未使用，固定检查 OP_SYSTEM_ALERT_WINDOW (24)
   * @return 是否有浮窗权限
   * @description vivo设备查询其权限提供者，其他设备通过反射调用AppOpsManager检查浮窗权限
   */
  public static boolean checkFloatWindowPermission(Context context, int OP_SYSTEM_ALERT_WIN) {
    if (PatchProxy.isSupport(new Object[]{context, 24}, null, quickRedirect, true, "a51cd9b17f79971d35a4198ef3802935", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{context, 24}, null, quickRedirect, true, "a51cd9b17f79971d35a4198ef3802935");
    }
    // An empty manufacturer string gives false before either check runs.
    if (TextUtils.isEmpty(Build.MANUFACTURER)) {
      return false;
    }
    if (isVivoDevice()) {
      return checkVivoPermission(context);
    } else {
      return checkOpPermission(context, 24);
    }
  }

  /**
   * 要求用户手动允许显示系统浮窗
   *
   * @param activity 当前界面对象
   */
  public static void requestFloatWindowPermission(Activity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "e1d7280fda835b8247dfabe525b813fa", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "e1d7280fda835b8247dfabe525b813fa");
    } else {
      if (activity == null) {
        return;
      }
      try {
        // Below API 23 nothing is launched and the call just returns; any exception from starting
        // the settings screen is swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // 6.0+ 跳转到系统设置页
          Intent intent;
          // Devices matched by isVivoDevice get the app-details page instead of the
          // overlay-permission page; the "package:" URI points either screen at this app.
          if (isVivoDevice()) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
          } else {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
          }
          activity.startActivityForResult(intent, requestCode);
        }
      } catch (Exception ignore) {
      }
    }
  }


  private static boolean checkOpPermission(Context context, int OP_SYSTEM_ALERT_WIN) {
    if (PatchProxy.isSupport(new Object[]{context, 24}, null, quickRedirect, true, "7dd4c3ca00c0c76b1ea0fe1be43f4e2c", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{context, 24}, null, quickRedirect, true, "7dd4c3ca00c0c76b1ea0fe1be43f4e2c");
    } else {
      boolean result = false;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int modeStatus = AppOpsManager.MODE_ALLOWED;
        try {
          // checkOp(int, int, String) is looked up by reflection; any failure, including a missing
          // method, denied access or an exception from the call, returns false.
          final Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
          // Outside an incoming binder call, Binder.getCallingUid returns this process's own uid,
          // so the app's own op mode is checked.
          modeStatus = (Integer) method.invoke(manager, 24, Binder.getCallingUid(), context.getPackageName());
        } catch (Exception e) {
          return result;
        }
        // Only MODE_ALLOWED counts; MODE_IGNORED, MODE_ERRORED or MODE_DEFAULT give false.
        result = (modeStatus == AppOpsManager.MODE_ALLOWED);
      }
      return result;
    }
  }

  private static boolean isVivoDevice() {
    if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "93abf75a9b986f3aeef4b1b456db39cb", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "93abf75a9b986f3aeef4b1b456db39cb");
    } else {
      final String manufacturer = Build.MANUFACTURER;
      // True only up to API 28 (P) with a case-insensitive manufacturer match; newer versions take
      // the AppOps path.
      return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && "vivo".equalsIgnoreCase(manufacturer);
    }
  }

  private static boolean checkVivoPermission(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "805f1df5814a7476bef6ddfc721f5b9f", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "805f1df5814a7476bef6ddfc721f5b9f");
    } else {
      final String pckName = context.getPackageName();
      final Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/" + "float_window_apps");
      final String selection = "pkgname = ?";
      final String[] selectionArgs = new String[]{pckName};
      try {
        // A null cursor, as when the provider is absent, gives false; so does any exception from
        // the query.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor == null) {
          return false;
        }
        // The cursor is closed on every path, including a throw from getInt; the catch then
        // returns false.
        try {
          if (cursor.moveToFirst()) {
            // Only the first matching row is read: currentmode 0 means allowed, any other value
            // false, and no row at all also gives false.
            final int currentModeIndex = cursor.getColumnIndex("currentmode");
            final int currentMode = cursor.getInt(currentModeIndex);
            return currentMode == 0;
          } else {
            return false;
          }
        } finally {
          cursor.close();
        }
      } catch (Exception e) {
        return false;
      }
    }
  }
}
