/*
 * Receives Drawable emissions as an RxJava Action1 and puts each non-null one on the presenter's
 * cardView through setIcon. The static create method builds the instance, and each instance is
 * tied to one presenter for its whole life.
 */
package com.meituan.qcs.rider.navigation.componentview.procard;

import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DrawableConsumer implements rx.functions.Action1
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Only its cardView field is read, and it is read anew at each call, so emissions that arrive
   * while it is null are dropped.
   */
  private final ProCardPresenter presenter;

  @Override
  public final void call(final Object value)
  {
    // If PatchProxy reports a patch for this call, accessDispatch runs it and the body below is
    // skipped.
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(new Object[] { value }, this, redirect, false, "b5ee5b0a4ad694f14f3d706d60e1a2a9", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { value }, this, redirect, false, "b5ee5b0a4ad694f14f3d706d60e1a2a9");
      return;
    }
    Drawable drawable = (Drawable)value;
    // A second check against the presenter's redirect lets a patch for the presenter-side handling
    // take over in the same way.
    ChangeQuickRedirect presenterRedirect = ProCardPresenter.changeQuickRedirect;
    if (PatchProxy.isSupport(new Object[] { drawable }, presenter, presenterRedirect, false, "94a87fa89bbf5f344c0432321138195c", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { drawable }, presenter, presenterRedirect, false, "94a87fa89bbf5f344c0432321138195c");
      return;
    }
    // Null drawables are skipped, so the previous icon stays on screen instead of being hidden by
    // setIcon.
    if ((presenter.cardView != null) && (drawable != null)) {
      presenter.cardView.setIcon(drawable);
    }
  }

  public DrawableConsumer(ProCardPresenter presenter)
  {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(ProCardPresenter presenter)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(new Object[] { presenter }, null, redirect, true, "9c1d00f15dea50e570b50787369731f0", 4611686018427387904L)) {
      return (rx.functions.Action1)PatchProxy.accessDispatch(new Object[] { presenter }, null, redirect, true, "9c1d00f15dea50e570b50787369731f0");
    }
    return new DrawableConsumer(presenter);
  }
}
