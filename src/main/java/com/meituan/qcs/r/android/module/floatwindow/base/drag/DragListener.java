/*
 * An abstract touch listener that moves a FloatWindowPopup while the user drags it. setPopupWindow
 * must be called first: it stores the popup and registers this listener on the popup's rootView,
 * which later calls rely on. Subclasses turn touch events into window coordinates in onTouch. They
 * call moveWindow to reposition the popup and onActionUp to save its final position. Each method
 * first asks the Robust PatchProxy whether a patch supports it; if so, the call is dispatched
 * there and the body below is skipped.
 */
package com.meituan.qcs.r.android.module.floatwindow.base.drag;

import android.graphics.Rect;
import android.view.View;

import com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowPopup;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopupLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class DragListener implements View.OnTouchListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static final String TAG = "DragListener";

  // 所在的悬浮框
  public FloatWindowPopup popupWindow;
  public View targetView;

  public final void setPopupWindow(FloatWindowPopup popupWindow) {
    Object[] objArr = {popupWindow};
    ChangeQuickRedirect redirectTarget = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirectTarget, false, "b587ecb1376bdaded91e176049779eb2", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, redirectTarget, false, "b587ecb1376bdaded91e176049779eb2");
      return;
    }

    this.popupWindow = popupWindow;
    // The popup argument must not be null, since its rootView is read here without a check.
    targetView = this.popupWindow.rootView;
    // With no root view, no listener is registered and targetView stays null, so
    // getStatusBarHeight must not be called in that state.
    if (targetView != null) {
      // 设置view的拖拽监听
      targetView.setOnTouchListener(this);
    }
  }

  /**
   * 获取状态栏高度
   *
   * @return 返回状态栏高度的像素值。
   */
  public final int getStatusBarHeight() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect redirectTarget = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirectTarget, false, "3857f55a8f8e0165f2f72d557fe13ce4", 4611686018427387904L)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, redirectTarget, false, "3857f55a8f8e0165f2f72d557fe13ce4")).intValue();
    }

    Rect rect = new Rect();
    // The top of the visible display frame is the space taken above the window's visible area.
    // Subtracting it from a raw y turns screen coordinates into coordinates below the status bar.
    targetView.getWindowVisibleDisplayFrame(rect);
    return rect.top;
  }

  /**
   * 移动窗口
   *
   * @param x 目标x坐标
   * @param y 目标y坐标
   */
  public final void moveWindow(float x, float y) {
    Object[] objArr = {Float.valueOf(x), Float.valueOf(y)};
    ChangeQuickRedirect redirectTarget = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirectTarget, false, "b7ebebdffd7d7960c9e63c523bfc80e0", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, redirectTarget, false, "b7ebebdffd7d7960c9e63c523bfc80e0");
      return;
    }

    // Before setPopupWindow has run, moves are silently ignored.
    if (popupWindow != null) {
      popupWindow.updatePosition(x, y);
    }
  }

  /**
   * 停止时调用
   */
  public final void onActionUp() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect redirectTarget = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirectTarget, false, "6242f9ff6d82c5f0493aa64929054d15", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, redirectTarget, false, "6242f9ff6d82c5f0493aa64929054d15");
      return;
    }

    // Saving happens on release rather than on every move, so the position is persisted only once
    // per drag.
    if (popupWindow != null) {
      popupWindow.savePosition();
    } else {
      PopupLog.error(TAG, "onActionUp error popupWindow is null");
    }
  }
}
