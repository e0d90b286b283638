package com.meituan.qcs.r.android.module.floatwindow.base.ui;

import android.content.Context;

/**
 * 悬浮窗展示控制
 *
 */
public interface FloatWindowController {
  /**
   * 将当前的悬浮框添加到窗口
   *
   * @param context 当前的上下文
   */
  void attach(Context context);

  /**
   * 隐藏悬浮框
   */
  void hide();

  /**
   * 将当前的悬浮框从窗口移除
   */
  void detach();

  /**
   * 展示悬浮框
   *
   * @param context 当前的上下文
   */
  void show(Context context);

  /**
   * 移动悬浮框位置
   *
   * @param x 目标x坐标
   * @param y 目标y坐标
   */
  void updatePosition(double x, double y);
}
