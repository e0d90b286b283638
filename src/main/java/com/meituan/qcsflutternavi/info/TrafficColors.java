/*
 * Holds five road colours, one per traffic state plus a background, each with a key-name constant;
 * every default has 0xFF in its top byte.
 */
package com.meituan.qcsflutternavi.info;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 自定义拥堵颜色
 */
@Deprecated
public final class TrafficColors {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Each key name matches its field name exactly, e.g. "jamColor" for jamColor.
   */
  public static final String SMOOTH_COLOR_KEY = "smoothColor";
  public static final String SLOW_COLOR_KEY = "slowColor";
  public static final String JAM_COLOR_KEY = "jamColor";
  public static final String VERY_JAM_COLOR_KEY = "veryJamColor";
  public static final String BACKGROUND_COLOR_KEY = "backgroundColor";

  // 畅通道路颜色
  public int smoothColor = 0xFF00A209;

  // 缓行道路颜色
  public int slowColor = 0xFFFF7508;

  // 拥堵道路颜色
  public int jamColor = 0xFFEA0312;

  // 非常拥堵道路颜色
  public int veryJamColor = 0xFF92000A;

  // 背景色
  public int backgroundColor = 0xFFFFFFFF;
}
