/*
 * Turns a click into a static call to WaimaiPagerAdapter.onCheckboxClick, passing the
 * SimpleCheckbox captured at construction together with the clicked view. Both factories and
 * onClick first ask PatchProxy, through the shared static changeQuickRedirect, whether to dispatch
 * elsewhere; if so, that result is used and the local body is skipped.
 */
package com.meituan.epassport.core.controller.extra;

import android.view.View;

import com.meituan.epassport.core.view.basis.SimpleCheckbox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @see WaimaiPagerAdapter#onCheckboxClick(SimpleCheckbox, View)
 */
public final class CheckboxClickListener implements View.OnClickListener {
  /**
   * Static hook shared by all instances; each guarded method copies it into a local before
   * checking it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Fixed at construction and passed unchanged to the adapter on every click that is not
   * dispatched.
   */
  private final SimpleCheckbox checkbox;

  public CheckboxClickListener(SimpleCheckbox checkbox) {
    this.checkbox = checkbox;
  }

  /**
   * When dispatched, the result is only cast to View.OnClickListener, so callers should not assume
   * a CheckboxClickListener comes back.
   */
  public static View.OnClickListener create(SimpleCheckbox checkbox) {
    Object[] args = {checkbox};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(
            args, null, redirect, true,
            "318989472e93a35ad1b204ec0b204639", 4611686018427387904L)) {
        return (View.OnClickListener) PatchProxy.accessDispatch(args, null,
                redirect, true,
                "318989472e93a35ad1b204ec0b204639");
    }
    return new CheckboxClickListener(checkbox);
  }

  /**
   * Same guard and construction as create, but checked under its own identifier string.
   */
  private static View.OnClickListener createLocal(SimpleCheckbox checkbox){
      Object[] args = {checkbox};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(
              args, null, redirect, true,
              "ea806bf9cf44f613fcb6159c5e757e4a", 4611686018427387904L)) {
          return (View.OnClickListener) PatchProxy.accessDispatch(args, null,
                  redirect, true,
                  "ea806bf9cf44f613fcb6159c5e757e4a");
      }
      return new CheckboxClickListener(checkbox);
  }


  /**
   * Unlike the factories, this passes this and false to PatchProxy as an instance call; the return
   * after dispatch keeps onCheckboxClick from also running.
   */
  @Override public final void onClick(View view) {
    Object[] args = {view};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(
            args, this, redirect, false,
            "3b3d96c4da0268b75712fd9cb8ce603f", 4611686018427387906L)) {
      PatchProxy.accessDispatch(args, this, redirect, false,
              "3b3d96c4da0268b75712fd9cb8ce603f");
      return;
    }
    WaimaiPagerAdapter.onCheckboxClick(checkbox, view);
  }
}
