/*
 * Turns a click into a static call to WaimaiPagerAdapter.handleSecondClick, passing the adapter
 * captured at construction with the clicked view. Both factories and onClick first check
 * PatchProxy through the shared static changeQuickRedirect; when it reports support,
 * accessDispatch supplies the result and the local code is skipped.
 */
package com.meituan.epassport.core.controller.extra;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @see WaimaiPagerAdapter#handleSecondClick(WaimaiPagerAdapter, View)
 */
public final class PagerAdapterClickListener implements View.OnClickListener {
  /**
   * Static hook read by every guarded method here and copied into a local before each check.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The adapter is given to the static handler as an argument, so one adapter can back several
   * listeners.
   */
  private final WaimaiPagerAdapter adapter;

  public PagerAdapterClickListener(WaimaiPagerAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * A dispatched result is only cast to View.OnClickListener, so callers can rely on nothing more
   * specific.
   */
  public static View.OnClickListener create(WaimaiPagerAdapter adapter) {
    Object[] args = {adapter};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(
            args, null, redirect, true,
            "d642a2791c73b75a768871bd4e5038bb", 4611686018427387904L)) {
        return (View.OnClickListener) PatchProxy.accessDispatch(args, null,
                redirect, true,
                "d642a2791c73b75a768871bd4e5038bb");
    }
    return new PagerAdapterClickListener(adapter);
  }

  /**
   * Mirrors create, but is private and checked under a different identifier string.
   */
  private static View.OnClickListener createLocal(WaimaiPagerAdapter adapter){
      Object[] args = {adapter};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(
              args, null, redirect, true,
              "11811f29050d82c7a6f5d260b9dfa096", 4611686018427387904L)) {
          return (View.OnClickListener) PatchProxy.accessDispatch(args, null,
                  redirect, true,
                  "11811f29050d82c7a6f5d260b9dfa096");
      }
      return new PagerAdapterClickListener(adapter);
  }

  /**
   * Passes this and false to PatchProxy as an instance call; returning after dispatch keeps
   * handleSecondClick from also running.
   */
  @Override public final void onClick(View view) {
    Object[] args = {view};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(
            args, this, redirect, false,
            "8f37ae8af06485614efaee60b4ae5459", 4611686018427387906L)) {
      PatchProxy.accessDispatch(args, this, redirect, false,
              "8f37ae8af06485614efaee60b4ae5459");
      return;
    }
    WaimaiPagerAdapter.handleSecondClick(adapter, view);
  }
}
