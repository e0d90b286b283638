/*
 * Image view that darkens its drawable while pressed. onTouchEvent tints the drawable with
 * PRESS_COLOR on down and clears the tint on up or cancel. It also clears the tint early once a
 * move leaves the view's bounds, and pressCancelled limits that early clear to once per press.
 * Every event still reaches the parent's touch handling, so click behaviour is unchanged.
 */
package com.meituan.qcs.uicomponents.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 带点击效果的ImageView
 */

public class QcsPressImageView extends AppCompatImageView {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set once the finger leaves the image and reset on each new press, so after a drag-out,
   * later move checks in the same press are skipped.
   */
  private boolean pressCancelled;
  /**
   * Set to true by both constructors; when false, touches go straight to the parent with no tint.
   */
  private boolean enablePressEffect;

  /**
   * Opaque light grey; under MULTIPLY each colour channel is scaled by 0xEF/0xFF (239/255, about
   * 94%), so the image darkens slightly without changing hue.
   */
  public static final int PRESS_COLOR = 0xFFEFEFEF;

  public QcsPressImageView(Context context) {
    super(context);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7e86e31a11aa99e54bf72096ae0c763f", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7e86e31a11aa99e54bf72096ae0c763f");
      return;
    }
    pressCancelled = false;
    enablePressEffect = true;
    // Without clickable, the parent handler returns false on down, the rest of the gesture is not
    // delivered, and the tint set on down would stay.
    setClickable(true);
  }

  public QcsPressImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "179a0d8364e6679fcf74e544e0bab2fb", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "179a0d8364e6679fcf74e544e0bab2fb");
      return;
    }
    pressCancelled = false;
    enablePressEffect = true;
    // Same setup as the one-argument constructor, so views inflated from layout behave the same as
    // views built in code.
    setClickable(true);
  }

  public void setEnablePressEffect(boolean enablePressEffect) {
    this.enablePressEffect = enablePressEffect;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "53c40038edf15b55918f6f338de95150", 4611686018427387904L)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "53c40038edf15b55918f6f338de95150")).booleanValue();
    }
    if (!enablePressEffect) {
      // With the effect off, the drawable's colour filter is left untouched.
      return super.onTouchEvent(event);
    }

    Drawable drawable = getDrawable();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        pressCancelled = false;
        if (drawable != null) {
          drawable.setColorFilter(PRESS_COLOR, PorterDuff.Mode.MULTIPLY);
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // A null drawable is skipped here and on down and move, so an empty image view still
        // handles touches.
        if (drawable != null) {
          drawable.clearColorFilter();
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // Tests against the view's bounds, not the drawable's bounds. With padding or scaling the
        // two can differ.
        if (drawable != null && !pressCancelled && (event.getX() < 0 || event.getY() < 0 || event.getX() >= getWidth() || event.getY() >= getHeight())) {
          // Coordinates are view-local, so in a 100x40 view a move to x = 100 or y = -1 counts as
          // outside, because the right and bottom edges are exclusive.
          drawable.clearColorFilter();
          pressCancelled = true;
        }
        break;
      default:
        break;
    }
    // The parent's result is returned for every action, so the tint logic adds to touch handling
    // but never decides whether the event is consumed.
    return super.onTouchEvent(event);
  }

  @Override
  public void onDetachedFromWindow() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1af924148fb1d11bb2151cefcad37de", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1af924148fb1d11bb2151cefcad37de");
      return;
    }
    super.onDetachedFromWindow();
    //防止图片占用内存，释放资源
    setImageDrawable(null);
  }
}
