/*
 * An RxJava Action1 that passes each emitted Integer to the presenter card view's setIconRes. The
 * create factory binds one ProCardPresenter. call casts the emission, checks this class's
 * PatchProxy redirect and then ProCardPresenter's, and forwards the value only when neither
 * redirect handles it and the value passes a sign check.
 */
package com.meituan.qcs.rider.navigation.componentview.procard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IntegerConsumer implements rx.functions.Action1
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set once by the constructor; cardView is looked up on it at each emission.
   */
  private final ProCardPresenter presenter;

  @Override
  public final void call(final Object paramObject)
  {
    ChangeQuickRedirect localObject = changeQuickRedirect;
    // With a supporting redirect installed, accessDispatch receives the raw emission and the rest
    // of call is skipped.
    if (PatchProxy.isSupport(new Object[] { paramObject }, this, localObject, false, "6f04aa8237d9dd356b1d689a15b4d0b5", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { paramObject }, this, localObject, false, "6f04aa8237d9dd356b1d689a15b4d0b5");
      return;
    }
    ProCardPresenter localProCardPresenter = presenter;
    // A non-Integer emission throws ClassCastException here.
    Integer localInteger = (Integer)paramObject;
    ChangeQuickRedirect presenterRedirect = ProCardPresenter.changeQuickRedirect;
    // The presenter-side redirect gets the unboxed-ready Integer so a patch there can take over
    // the forwarding.
    if (PatchProxy.isSupport(new Object[] { localInteger }, localProCardPresenter, presenterRedirect, false, "8d8afabc044a66700d3a6a184b52e8a1", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { localInteger }, localProCardPresenter, presenterRedirect, false, "8d8afabc044a66700d3a6a184b52e8a1");
      return;
    }
    // Negative values are dropped: -1 leaves the card as it was, while 0 is forwarded.
    if ((localProCardPresenter.cardView != null) && (localInteger.intValue() >= 0)) {
      localProCardPresenter.cardView.setIconRes(localInteger.intValue());
    }
  }

  public IntegerConsumer(ProCardPresenter paramProCardPresenter)
  {
    presenter = paramProCardPresenter;
  }

  public static rx.functions.Action1 create(ProCardPresenter paramProCardPresenter)
  {
    ChangeQuickRedirect localObject = changeQuickRedirect;
    if (PatchProxy.isSupport(new Object[] { paramProCardPresenter }, null, localObject, true, "9e7a0fa5e440b35c11741170c6d94536", 4611686018427387904L)) {
      return (rx.functions.Action1)PatchProxy.accessDispatch(new Object[] { paramProCardPresenter }, null, localObject, true, "9e7a0fa5e440b35c11741170c6d94536");
    }
    return new IntegerConsumer(paramProCardPresenter);
  }
}
