/*
 * Receives Drawable emissions as an RxJava Action1 and forwards each one to the presenter's
 * cardView through setPressedIcon, which ProCardView applies to the guide icon given at inflate.
 * Unlike DrawableConsumer, it passes null drawables on, so in ProCardView a null emission hides
 * that icon.
 */
package com.meituan.qcs.rider.navigation.componentview.procard;

import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SecondaryDrawableConsumer implements rx.functions.Action1
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Only its cardView is read, anew at each call, so emissions are dropped while it is null.
   */
  private final ProCardPresenter presenter;

  @Override
  public final void call(final Object value)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // A patch reported by PatchProxy handles the call, and the body returns early.
    if (PatchProxy.isSupport(new Object[] { value }, this, redirect, false, "d1119007d97f1e8e69e94121b0feded0", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { value }, this, redirect, false, "d1119007d97f1e8e69e94121b0feded0");
      return;
    }
    Drawable drawable = (Drawable)value;
    ChangeQuickRedirect presenterRedirect = ProCardPresenter.changeQuickRedirect;
    // The presenter's redirect is checked as well, so a patch there can replace the forwarding.
    if (PatchProxy.isSupport(new Object[] { drawable }, presenter, presenterRedirect, false, "07b3b622bf351a0d4dc461101d9a9b0a", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { drawable }, presenter, presenterRedirect, false, "07b3b622bf351a0d4dc461101d9a9b0a");
      return;
    }
    // Only the view is null-checked here. The drawable goes through as it is, null included.
    if (presenter.cardView != null) {
      presenter.cardView.setPressedIcon(drawable);
    }
  }

  public SecondaryDrawableConsumer(ProCardPresenter presenter)
  {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(ProCardPresenter presenter)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(new Object[] { presenter }, null, redirect, true, "7e957412784d7cf45404f74663de6668", 4611686018427387904L)) {
      return (rx.functions.Action1)PatchProxy.accessDispatch(new Object[] { presenter }, null, redirect, true, "7e957412784d7cf45404f74663de6668");
    }
    return new SecondaryDrawableConsumer(presenter);
  }
}
