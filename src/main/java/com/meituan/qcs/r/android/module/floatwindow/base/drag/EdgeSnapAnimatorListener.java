/*
 * Moves a floating window along one edge-snap animation: on each frame of a float ValueAnimator,
 * the animated value becomes the window's x while y stays fixed, and both go to the drag
 * listener's moveWindow; on the last frame its onActionUp runs.
 */
package com.meituan.qcs.r.android.module.floatwindow.base.drag;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 吸边动画的更新监听
 */
public final class EdgeSnapAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final EdgeSnapDragListener edgeSnapDragListener;
  /**
   * Held for the whole animation, so the window only slides horizontally.
   */
  public final float y;
  public final float endX;

  public EdgeSnapAnimatorListener(EdgeSnapDragListener edgeSnapDragListener, float y, float endX) {
    this.edgeSnapDragListener = edgeSnapDragListener;
    this.y = y;
    this.endX = endX;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator it) {
    Object[] objArr = {it};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    // When PatchProxy reports a replacement for this method, the call is dispatched there and the
    // normal body is skipped.
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f018f4780e08cd31d47e8b4a81a3ddcf", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f018f4780e08cd31d47e8b4a81a3ddcf");
      return;
    }

    // The cast requires an animator built from float values; any other value type throws
    // ClassCastException.
    this.edgeSnapDragListener.moveWindow(((Float) it.getAnimatedValue()).floatValue(), this.y);
    // The final frame has an animated fraction of exactly 1, while the animated value may differ
    // from endX by rounding; the position is then saved once.
    if (it.getAnimatedFraction() == 1f) {
      this.edgeSnapDragListener.onActionUp();
    }
  }
}
