package com.meituan.epassport.core.view.basis;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPagerPages;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 一个 宽度match，高度wrap_content的 viewpager
 */
public class WrapContentViewPager extends ViewPager {
  /**
   * Patch redirect
   */
  public static ChangeQuickRedirect patchRedirect;

  public WrapContentViewPager(Context context) {
    super(context);
    // When a patch is registered for this method, PatchProxy runs it in place of the body below
    // and the method returns early, so initPageListener is skipped.
    if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "554bea248d617addfc04c8b48006ef0a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "554bea248d617addfc04c8b48006ef0a");
      return;
    }

    // Both constructors must install the listener, or the pager keeps the first page's height
    // after a swipe.
    initPageListener();
  }

  public WrapContentViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "c831bc56bc7e1ea98cfa41da794c61cd", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "c831bc56bc7e1ea98cfa41da794c61cd");
      return;
    }

    initPageListener();
  }

  private void initPageListener() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2e3bda9a8443a13c982c3a59f4c698a5", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2e3bda9a8443a13c982c3a59f4c698a5");
      return;
    }

    // Each page can have a different height, so a new selection must trigger a fresh measure pass.
    addOnPageChangeListener(new SimpleOnPageChangeListener() {
      /**
       * Patch redirect
       */
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, patchRedirect, false, "a885d5f9cee7cb103a38bca9fd2d8087", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[]{position}, this, patchRedirect, false, "a885d5f9cee7cb103a38bca9fd2d8087");
          return;
        }

        // Forces onMeasure to run again so the height follows the newly selected page.
        requestLayout();
      }
    });
  }

  /**
   * Makes the pager as tall as the page at the current item instead of filling the parent.
   * Width is passed through unchanged.
   */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, "28bb14cdf8233e4eb3f50074c1f71061", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, "28bb14cdf8233e4eb3f50074c1f71061");
      return;
    }

    // Only the pages near the current one are kept, so a page's child index is not its number; the
    // current page is found by the position the pager gave it. With no such page, view is null and
    // the incoming height spec is used as is.
    View view = null;
    for (int i = 0; i < getChildCount(); i++) {
      if (ViewPagerPages.isPage(getChildAt(i), getCurrentItem())) {
        view = getChildAt(i);
      }
    }
    if (view != null) {
      // An UNSPECIFIED height lets the child report its natural height. For example, a 320 px tall
      // page yields getMeasuredHeight() of 320.
      view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      // Pins the pager to exactly the child's height, such as EXACTLY 320.
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Any IllegalArgumentException from the pager's touch handling is swallowed, and the event is
   * reported as not consumed.
   */
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (PatchProxy.isSupport(new Object[]{ev}, this, patchRedirect, false, "225d309d86e824be2acd8493c47ca391", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, patchRedirect, false, "225d309d86e824be2acd8493c47ca391");
    }

    try {
      return super.onTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      // ignore the failing event instead of crashing
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Same guard for interception. Returning false lets children keep receiving the gesture.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (PatchProxy.isSupport(new Object[]{ev}, this, patchRedirect, false, "5bf14eb9f6081867ac60b664f04f6411", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, patchRedirect, false, "5bf14eb9f6081867ac60b664f04f6411");
    }

    try {
      return super.onInterceptTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      // ignore the failing event instead of crashing
      e.printStackTrace();
      return false;
    }
  }
}
