/*
 * Receives Integer emissions as an RxJava Action1 and hands each non-negative value to the
 * presenter's cardView through setIconRes, which ProCardView renders as a distance text. The
 * create factory builds one instance per presenter.
 */
package com.meituan.qcs.rider.navigation.componentview.procard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IntegerConsumer implements rx.functions.Action1
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Only cardView is read from it, at every call, so values arriving while the view is null are
   * dropped.
   */
  private final ProCardPresenter presenter;

  @Override
  public final void call(final Object value)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // A patch reported by PatchProxy replaces the rest of the body.
    if (PatchProxy.isSupport(new Object[] { value }, this, redirect, false, "6f04aa8237d9dd356b1d689a15b4d0b5", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { value }, this, redirect, false, "6f04aa8237d9dd356b1d689a15b4d0b5");
      return;
    }
    Integer distance = (Integer)value;
    ChangeQuickRedirect presenterRedirect = ProCardPresenter.changeQuickRedirect;
    // The presenter's redirect is checked too, so a patch there can take over the distance
    // handling.
    if (PatchProxy.isSupport(new Object[] { distance }, presenter, presenterRedirect, false, "8d8afabc044a66700d3a6a184b52e8a1", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { distance }, presenter, presenterRedirect, false, "8d8afabc044a66700d3a6a184b52e8a1");
      return;
    }
    // Negative values are ignored, for example -1 leaves the shown distance unchanged. When a view
    // is present, a null Integer throws on unboxing.
    if ((presenter.cardView != null) && (distance.intValue() >= 0)) {
      presenter.cardView.setIconRes(distance.intValue());
    }
  }

  public IntegerConsumer(ProCardPresenter presenter)
  {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(ProCardPresenter presenter)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(new Object[] { presenter }, null, redirect, true, "9e7a0fa5e440b35c11741170c6d94536", 4611686018427387904L)) {
      return (rx.functions.Action1)PatchProxy.accessDispatch(new Object[] { presenter }, null, redirect, true, "9e7a0fa5e440b35c11741170c6d94536");
    }
    return new IntegerConsumer(presenter);
  }
}
