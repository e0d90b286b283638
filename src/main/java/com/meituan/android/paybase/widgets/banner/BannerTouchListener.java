/*
 * Sends touches on the banner's ViewPager back to its owning BannerView. BannerView installs an
 * instance through createTouchListener, and each onTouch passes the view and event to
 * BannerView.dispatchTouch, which pauses auto-scroll during a drag and restarts it on release.
 */
package com.meituan.android.paybase.widgets.banner;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * ViewPager 的触摸监听，转交给 BannerView 处理
 */
public final class BannerTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
  /**
   * The banner whose auto-scroll schedule each touch updates. It is fixed when the listener is
   * constructed.
   */
  private final BannerView owner;

  public BannerTouchListener(BannerView owner1) {
    this.owner = owner1;
  }

  /**
   * Factory that BannerView calls when it wires up the pager. If a patch redirect claims the call,
   * the redirect's result is returned instead of a new listener.
   */
  public static View.OnTouchListener createTouchListener(BannerView owner) {
    if (PatchProxy.isSupport(new Object[] {owner}, null, patchRedirect, true, "e1e424c9395447e630b264a61480c62e", 4611686018427387904L)) {
      return (View.OnTouchListener) PatchProxy.accessDispatch(new Object[] {owner}, null, patchRedirect, true, "e1e424c9395447e630b264a61480c62e");
    }
    return new BannerTouchListener(owner);
  }

  private static View.OnTouchListener buildTouchListener(BannerView owner) {
    if (PatchProxy.isSupport(new Object[] {owner}, null, patchRedirect, true, "54f3e8a43b61b39abce9d9574677b090", 4611686018427387904L)) {
      return (View.OnTouchListener) PatchProxy.accessDispatch(new Object[] {owner}, null, patchRedirect, true, "54f3e8a43b61b39abce9d9574677b090");
    }
    return new BannerTouchListener(owner);
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    if (PatchProxy.isSupport(new Object[] {view, motionEvent}, this, patchRedirect, false, "05ed160386662c6674cb92a6cf55b0bc", 4611686018427387904L)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[] {view, motionEvent}, this, patchRedirect, false, "05ed160386662c6674cb92a6cf55b0bc");
    }
    // On the unpatched path dispatchTouch returns false, so the pager still receives the event and
    // scrolls as usual.
    return BannerView.dispatchTouch(this.owner, view, motionEvent);
  }
}
