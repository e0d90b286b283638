/*
 * A drag listener that follows the finger while it moves and, on release, slides the window
 * horizontally to the nearer screen edge. On down it records the touch offset inside the view. On
 * move and up it turns raw screen coordinates into window coordinates by subtracting that offset
 * and the status-bar height. The slide is a 300 ms ValueAnimator driven by
 * EdgeSnapAnimatorListener, which moves the window each frame and saves the position when the edge
 * is reached. Saving therefore happens after the animation, not at the moment of release.
 */
package com.meituan.qcs.r.android.module.floatwindow.base.drag;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EdgeSnapDragListener extends DragListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * touch down x
   */
  private float downX;
  /**
   * touch down y
   */
  private float downY;

  /**
   * snap mode, 0 snaps to the nearest horizontal edge on release
   */
  private int snapMode;


  public EdgeSnapDragListener() {
    // Delegates to the int constructor first, because this() must come before any other statement;
    // the patch check runs afterwards.
    this(0);
    Object[] objArr = new Object[0];
    ChangeQuickRedirect redirectTarget = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirectTarget, false, "f77b085a69b90d4569f023b058433206", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, redirectTarget, false, "f77b085a69b90d4569f023b058433206");
    }
  }



  public EdgeSnapDragListener(int direction) {
    Object[] objArr = {Integer.valueOf(0)};
    ChangeQuickRedirect redirectTarget = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirectTarget, false, "71a6e67d9f62f3643f42b587551dda08", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, redirectTarget, false, "71a6e67d9f62f3643f42b587551dda08");
      return;
    }

    // Mode 0 is the only mode onTouch handles: a horizontal snap on release.
    snapMode = 0;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    Object[] objArr = {v, event};
    ChangeQuickRedirect redirectTarget = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirectTarget, false, "19bc94d76e7a79583bb6a265711013aa", 4611686018427387904L)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirectTarget, false, "19bc94d76e7a79583bb6a265711013aa")).booleanValue();
    }

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // getX and getY are relative to the touched view, so they hold the finger's offset from
        // the window's top-left corner. Subtracting them later keeps the same point of the window
        // under the finger.
        downX = event.getX();
        downY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        float x = event.getRawX();
        // Raw y is shifted up by the status-bar height to match window coordinates.
        float y = event.getRawY() - getStatusBarHeight();
        moveWindow(x - downX, y - downY);
        break;
      case MotionEvent.ACTION_UP:
        final float moveX = event.getRawX();
        float moveY = event.getRawY() - getStatusBarHeight();
        if (snapMode == 0) {
          // 水平方向进行移动调整
          int screenWidth = DisplayUtils.getScreenWidth(AppContextHolder.appContext);
          // Integer division splits the screen in half. Example: on a 1080 px screen, a release at
          // raw x 400 gives endX 0 because 540 > 400, while a release at 700 gives endX 1080.
          float endX = screenWidth / 2 > moveX ? 0 : screenWidth;
          // With downX 50 and a release at 400, the window x animates from 350 to -50. No
          // onActionUp is called here; the animator listener saves the position at the end.
          animateTo(moveX - downX, endX - downX, moveY - downY);
        }
        // Returns true only when the position changed, which reports a drag's up event as
        // consumed. A tap returns false and leaves the event to the view's own handling.
        return hasMoved(downX, event.getX(), downY, event.getY());
    }
    return false;
  }

  /**
   * 进行动画的移动
   *
   * @param startX 起始x坐标
   * @param endX   目标的x坐标
   * @param y      移动时的y坐标
   */
  private void animateTo(float startX, float endX, final float y) {
    Object[] objArr = {Float.valueOf(startX), Float.valueOf(endX), Float.valueOf(y)};
    ChangeQuickRedirect redirectTarget = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirectTarget, false, "3793b07c4dd5df6fa758ee2a21e5bc4e", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, redirectTarget, false, "3793b07c4dd5df6fa758ee2a21e5bc4e");
      return;
    }

    ValueAnimator animator = ValueAnimator.ofFloat(startX, endX);
    animator.setDuration(300L);
    // endX is passed along so that the per-frame listener can detect the final frame.
    animator.addUpdateListener(new EdgeSnapAnimatorListener(this, y, endX));
    animator.start();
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
    if (PatchProxy.isSupport(objArr, this, redirectTarget, false, "63ae4771ba41fa3b29e0364e8bd2bc1d", 4611686018427387904L)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirectTarget, false, "63ae4771ba41fa3b29e0364e8bd2bc1d")).booleanValue();
    }
    // Compares truncated integer parts. Example: 10.2 and 10.8 both become 10, so there is no
    // movement, while 10.9 and 11.1 become 10 and 11, so the window has moved.
    return (int) downX != (int) upX || (int) downY != (int) upY;
  }
}
