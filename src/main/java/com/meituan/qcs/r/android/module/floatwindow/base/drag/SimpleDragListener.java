/*
 * A drag listener that moves the window with the finger and, on release, saves the position at
 * once, with no edge snapping. The down offset inside the view is subtracted from raw coordinates,
 * and y is also shifted by the status-bar height. hasMoved then decides whether the up event
 * counts as a drag.
 */
package com.meituan.qcs.r.android.module.floatwindow.base.drag;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SimpleDragListener extends DragListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * touch down x
   */
  private float downX;
  /**
   * touch down y
   */
  private float downY;

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    Object[] objArr = {v, event};
    ChangeQuickRedirect redirectTarget = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirectTarget, false, "3d14226aa01950ea09520283341031fb", 4611686018427387904L)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirectTarget, false, "3d14226aa01950ea09520283341031fb")).booleanValue();
    }

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // These are view-relative values, i.e. the finger's offset inside the window, reused on
        // every move.
        downX = event.getX();
        downY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        float x = event.getRawX();
        float y = event.getRawY() - getStatusBarHeight();
        moveWindow(x - downX, y - downY);
        break;
      case MotionEvent.ACTION_UP:
        // Saves on every up, taps included, before the drag check.
        onActionUp();
        // true consumes the up event only after real movement, so a tap falls through to the view.
        return hasMoved(downX, event.getX(), downY, event.getY());
    }
    return false;
  }

  /**
   * 判断是否移动过
   *
   * @param downX 按下时的x坐标
   * @param upX   抬起时的x坐标
   * @param downY 按下时的y坐标
   * @param upY   抬起时的y坐标
   * @return 坐标的整数部分是否有变化
   */
  public final boolean hasMoved(float downX, float upX, float downY, float upY) {
    Object[] objArr = {Float.valueOf(downX), Float.valueOf(upX), Float.valueOf(downY), Float.valueOf(upY)};
    ChangeQuickRedirect redirectTarget = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirectTarget, false, "f4011ab99d9d5ebd34c6d402b02a31df", 4611686018427387904L)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirectTarget, false, "f4011ab99d9d5ebd34c6d402b02a31df")).booleanValue();
    }
    // Truncates to int before comparing. Example: 5.3 and 5.9 count as no movement, while 5.9 and
    // 6.0 count as moved.
    return (int) downX != (int) upX || (int) downY != (int) upY;
  }
}
