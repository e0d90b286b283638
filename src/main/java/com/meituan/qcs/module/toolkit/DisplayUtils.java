/*
 * Supplies the screen size in pixels and converts between dp, sp and px using a Context's display
 * metrics. Width and height are read once and cached in static fields, so later calls return the
 * first value read whichever Context is passed. Methods taking a Context fall back to
 * AppContextHolder when given null; if that is null too, the size getters return 0 and the
 * converters use a density of 2. Each method first lets PatchProxy redirect the call.
 */
package com.meituan.qcs.module.toolkit;

import android.content.Context;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 显示和界面尺寸相关工具类
 */

public final class DisplayUtils {
  public static ChangeQuickRedirect quickRedirect;
  /**
   * Cached width in px: 0 means not yet read, and once a value above 0 is stored it is never
   * replaced.
   */
  private static int screenWidth;
  private static int screenHeight;

  /**
   * 获取应用屏幕尺寸
   *
   * @param context 上下文句柄
   * @return 屏幕尺寸
   */
  public static Pair<Integer, Integer> getScreenSize(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "effdd1010b7c7641f06491f94fb80916", 4611686018427387904L)) {
      return (Pair) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "effdd1010b7c7641f06491f94fb80916");
    }
    // Width is the pair's first element and height its second; both go through the cached getters.
    return new Pair<>(getScreenWidth(context), getScreenHeight(context));
  }

  /**
   * 获取应用屏幕宽度
   *
   * @return 应用屏幕宽度（px）
   */
  public static int getScreenWidth() {
    if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "11475c47734c252d2646858a5dc00466", 4611686018427387904L)) {
      return (int) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "11475c47734c252d2646858a5dc00466");
    }
    return getScreenWidth(AppContextHolder.getAppContext());
  }

  /**
   * 获取应用屏幕宽度
   *
   * @param context 上下文句柄
   * @return 应用屏幕宽度（px）
   */
  public static int getScreenWidth(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "1e48cfd4ce3b9442eed2f9e945f6818e", 4611686018427387904L)) {
      return (int) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "1e48cfd4ce3b9442eed2f9e945f6818e");
    }
    Context ctx = context == null ? AppContextHolder.getAppContext() : context;
    // The cache is read only while it is unset and a context exists; a null context leaves it at
    // 0, so a later call can still fill it.
    if (screenWidth <= 0 && ctx != null) {
      screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
    }
    return screenWidth;
  }

  /**
   * 获取应用屏幕高度
   *
   * @return 应用屏屏幕高度（px）
   */
  public static int getScreenHeight() {
    if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "23095011962833c1c68f331ba311714d", 4611686018427387904L)) {
      return (int) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "23095011962833c1c68f331ba311714d");
    }
    return getScreenHeight(AppContextHolder.getAppContext());
  }

  /**
   * 获取应用屏幕高度
   *
   * @param context 上下文句柄
   * @return 应用屏屏幕高度（px）
   */
  public static int getScreenHeight(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "3a85cfa1c088647f02ccc93748f1366b", 4611686018427387904L)) {
      return (int) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "3a85cfa1c088647f02ccc93748f1366b");
    }
    Context ctx = context == null ? AppContextHolder.getAppContext() : context;
    // Same one-time caching as the width getter, filled from heightPixels.
    if (screenHeight <= 0 && ctx != null) {
      screenHeight = ctx.getResources().getDisplayMetrics().heightPixels;
    }
    return screenHeight;
  }

  /**
   * 根据手机的分辨率从 dp 的单位 转成为 px
   *
   * @param context 上下文句柄
   * @param dip dip
   * @return px
   */
  public static int dpToPx(Context context, float dip) {
    if (PatchProxy.isSupport(new Object[]{context, dip}, null, quickRedirect, true, "6171c2122770a51dd299e2c0f21f3917", 4611686018427387904L)) {
      return (int) PatchProxy.accessDispatch(new Object[]{context, dip}, null, quickRedirect, true, "6171c2122770a51dd299e2c0f21f3917");
    }
    // Adding 0.5 before the int cast rounds positive values to the nearest integer; for example,
    // 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
    return (int) ((dip * getDensity(context)) + 0.5F);
  }

  private static float getDensity(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "6d0c82a25243d6fc2b791b375e600ebc", 4611686018427387904L)) {
      return (float) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "6d0c82a25243d6fc2b791b375e600ebc");
    }
    Context ctx = context == null ? AppContextHolder.getAppContext() : context;
    // 2 is the density used when neither the argument nor AppContextHolder supplies a context.
    return ctx == null ? 2f : ctx.getResources().getDisplayMetrics().density;

  }

  /**
   * 根据手机的分辨率从 px 的单位 转成为 dp
   *
   * @param context 上下文句柄
   * @param pixel px
   * @return dp
   */
  public static int pxToDp(Context context, float pixel) {
    if (PatchProxy.isSupport(new Object[]{context, pixel}, null, quickRedirect, true, "f50f48d6d758c2f8d222dfca644508c3", 4611686018427387904L)) {
      return (int) PatchProxy.accessDispatch(new Object[]{context, pixel}, null, quickRedirect, true, "f50f48d6d758c2f8d222dfca644508c3");
    }
    // For example, 45 px at density 3 gives 15 + 0.5, which is cast to 15 dp.
    return (int) ((pixel / getDensity(context)) + 0.5F);
  }

  /**
   * 根据手机的分辨率从 px 的单位 转成为 sp
   *
   * @param context 上下文句柄
   * @param pixel px
   * @return sp
   */
  public static int pxToSp(Context context, float pixel) {
    if (PatchProxy.isSupport(new Object[]{context, pixel}, null, quickRedirect, true, "5fec653f3878535cebedf9f5ea5f0b30", 4611686018427387904L)) {
      return (int) PatchProxy.accessDispatch(new Object[]{context, pixel}, null, quickRedirect, true, "5fec653f3878535cebedf9f5ea5f0b30");
    }
    // Divides by scaledDensity, which also reflects the user's font size setting; for example, 42
    // px at scaledDensity 3.5 gives 12 + 0.5, cast to 12 sp.
    return (int) ((pixel / getScaledDensity(context)) + 0.5F);
  }

  private static float getScaledDensity(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "72b2c5a26657f76cbca8c0400822d054", 4611686018427387904L)) {
      return (float) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "72b2c5a26657f76cbca8c0400822d054");
    }
    Context ctx = context == null ? AppContextHolder.getAppContext() : context;
    // Same fallback of 2 as getDensity when no context is available.
    return ctx == null ? 2f : ctx.getResources().getDisplayMetrics().scaledDensity;
  }

  /**
   * 根据手机的分辨率从 sp 的单位 转成为 px
   *
   * @param context 上下文句柄
   * @param sp sp
   * @return px
   */
  public static int spToPx(Context context, float sp) {
    if (PatchProxy.isSupport(new Object[]{context, sp}, null, quickRedirect, true, "5038ec6bd1d1a1e21f047ac1e7c32561", 4611686018427387904L)) {
      return (int) PatchProxy.accessDispatch(new Object[]{context, sp}, null, quickRedirect, true, "5038ec6bd1d1a1e21f047ac1e7c32561");
    }
    // For example, 14 sp at scaledDensity 3 gives 42.5, which is cast to 42 px.
    return (int) ((sp * getScaledDensity(context)) + 0.5F);
  }
}
