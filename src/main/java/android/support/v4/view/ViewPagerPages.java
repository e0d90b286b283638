package android.support.v4.view;

import android.view.View;

/**
 * Reads the page number that ViewPager keeps in each child's layout params but does not make
 * public.
 */
public final class ViewPagerPages {

  private ViewPagerPages() {
  }

  /**
   * True when the child is a page, not a decor view, and shows the given position.
   */
  public static boolean isPage(View child, int position) {
    ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
    return !lp.isDecor && lp.position == position;
  }
}
