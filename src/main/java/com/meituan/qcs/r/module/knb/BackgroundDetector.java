/*
 * Schedules a delayed report when a URL containing "assignOrder" or "grabOrder" is opened while
 * the app is in the background. checkAndSchedule gates on the ICatReport service being enabled and
 * on ActivityTracker's background flag. scheduleDelayed then clears the handler and posts one
 * typed message after the service's delay. When the message fires on the main looper,
 * handleMessage turns its type into a background path and reportDetection sends it. The report
 * carries a 3000 or 3001 status and the overlay-permission flag. Each schedule clears the handler
 * first, so at most one detection is pending.
 */
package com.meituan.qcs.r.module.knb;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;

/**
 * 后台检测器
 *
 * 负责检测App在后台时的WebView打开操作
 */
public final class BackgroundDetector {

  /**
   * Message types chosen by scheduleDelayed from the URL; handleMessage maps each back to the
   * marker text that getDetectPath matches.
   */
  private static final int MSG_ASSIGN_ORDER = 1;
  private static final int MSG_GRAB_ORDER = 2;
  /**
   * Used by scheduleDelayed only when catReport is null; otherwise the delay comes from the
   * service in seconds.
   */
  private static final int DEFAULT_DELAY_MS = 1000;

  // 检测路径常量
  private static final String BACKGROUND_ASSIGN_PATH = "qcs/r/background/detect/assign";
  private static final String BACKGROUND_GRAB_PATH = "qcs/r/background/detect/grab";
  private static final String FOREGROUND_ASSIGN_PATH = "qcs/r/foreground/detect/assign";
  private static final String FOREGROUND_GRAB_PATH = "qcs/r/foreground/detect/grab";

  // 单例实例
  private static BackgroundDetector INSTANCE = new BackgroundDetector();

  // 使用服务注册中心获取上报服务
  ICatReport catReport = ServiceLocator.getDefaultService(ICatReport.class);

  /**
   * Bound to the main looper, so reports run on the main thread whatever thread scheduled them.
   * Example: what=2 becomes "grabOrder" and then BACKGROUND_GRAB_PATH. An unknown what leaves url
   * empty, and the report path becomes "".
   */
  Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      String url = "";
      if (msg.what == MSG_ASSIGN_ORDER) {
        url = "assignOrder";
      } else if (msg.what == MSG_GRAB_ORDER) {
        url = "grabOrder";
      }
      try {
        // Resolves to the instance overload reportDetection(String). Any Error is printed instead
        // of being thrown out of the main looper.
        BackgroundDetector.this.reportDetection(getDetectPath(BackgroundDetector.this, url));
      } catch (Error e) {
        e.printStackTrace();
      }
    }
  };

  public BackgroundDetector() {
  }

  /**
   * "assignOrder" is tested first, so a URL containing both markers maps to the assign path. A URL
   * with neither marker gets "".
   */
  public static String getDetectPath(BackgroundDetector detector, String url) {
    if (url.contains("assignOrder")) {
      return BACKGROUND_ASSIGN_PATH;
    } else if (url.contains("grabOrder")) {
      return BACKGROUND_GRAB_PATH;
    }
    return "";
  }

  /**
   * Does the same as the instance overload, but reads catReport from the given detector, which
   * must be non-null.
   */
  public static void reportDetection(BackgroundDetector detector, String path) {
    boolean overlayPermission = true;
    // 检查悬浮窗权限（Android 6.0+）
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Below API 23 the overlay permission is granted at install time, so the flag stays true.
      overlayPermission = Settings.canDrawOverlays(AppContextHolder.appContext);
    }
    // 获取检测状态码
    int status = ActivityTracker.getInstance().isForeground() ? 3000 : 3001;
    // 上报到CAT
    if (detector.catReport != null) {
      detector.catReport.report(path, status, overlayPermission);
    }
  }

  /**
   * 获取单例实例
   */
  public static BackgroundDetector getInstance() {
    // Created eagerly when the class loads, so every caller shares one handler and one
    // pending-message queue.
    return INSTANCE;
  }

  /**
   * 检测URL并调度后台检测
   *
   * @param url WebView打开的URL
   */
  public void checkAndSchedule(String url) {
    // 检查是否启用
    if (catReport == null || !catReport.isEnabled()) {
      // Without a service, or with detection disabled, nothing is scheduled.
      return;
    }

    // 判断URL是否为检测目标且App在后台
    if (!isDetectTarget(url) || !ActivityTracker.getInstance().background) {
      return;
    }

    // 调度后台检测
    scheduleDelayed(url);
  }

  private void reportDetection(String path) {
    boolean overlayPermission = true;
    // 检查悬浮窗权限（Android 6.0+）
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      overlayPermission = Settings.canDrawOverlays(AppContextHolder.appContext);
    }
    // 获取检测状态码
    int status = ActivityTracker.getInstance().isForeground() ? 3000 : 3001;
    // 上报到CAT
    if (catReport != null) {
      catReport.report(path, status, overlayPermission);
    }
  }

  private void scheduleDelayed(String url) {
    // Checks background again, then cancels any pending message so a newer URL replaces an older
    // one. Any URL without "assignOrder" becomes MSG_GRAB_ORDER. A service delay of 5 seconds
    // posts the message after 5000 ms.
    if (!ActivityTracker.getInstance().background) {
      return;
    }
    // 取消之前的任务
    cancelPending();
    // 获取消息类型
    int msgType = url.contains("assignOrder") ? MSG_ASSIGN_ORDER : MSG_GRAB_ORDER;
    // 获取延迟时间
    int delay = catReport != null ? catReport.getDelaySeconds() * 1000 : DEFAULT_DELAY_MS;
    // 发送延迟消息
    handler.sendEmptyMessageDelayed(msgType, delay);
  }

  private boolean isDetectTarget(String url) {
    // TextUtils.isEmpty treats null as empty, so a null URL is rejected before contains is called.
    return !TextUtils.isEmpty(url) && (url.contains("assignOrder") || url.contains("grabOrder"));
  }

  @NonNull
  private String resolveDetectPath(@NonNull String url) {
    // Uses the same precedence as getDetectPath: assign first, then grab, else "".
    if (url.contains("assignOrder")) {
      return BACKGROUND_ASSIGN_PATH;
    } else if (url.contains("grabOrder")) {
      return BACKGROUND_GRAB_PATH;
    }
    return "";
  }

  /**
   * 取消待执行的检测
   */
  public void cancelPending() {
    // A null token removes every message and callback on this handler, so a pending assign or grab
    // detection is dropped.
    handler.removeCallbacksAndMessages(null);
  }
}
