/*
 * Receives Boolean emissions as an RxJava Action1 and drives the presenter's cardView visibility
 * flag, which ProCardView maps to its weak-GPS text. Each value is combined with the NaviAide
 * session's paused state, which is read anew at every emission. create binds the presenter and the
 * session once. Only a missing cardView turns an emission into a no-op, because the value itself
 * is not null-checked.
 */
package com.meituan.qcs.rider.navigation.componentview.procard;

import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NavigationStateConsumer implements rx.functions.Action1
{
  public static ChangeQuickRedirect changeQuickRedirect;
  private final ProCardPresenter presenter;
  /**
   * Held for the whole life of the consumer and asked isPaused() on every emission.
   */
  private final NaviAide navigationSession;

  @Override
  public final void call(final Object value)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // A patch reported by PatchProxy takes the whole call, and the body is skipped.
    if (PatchProxy.isSupport(new Object[] { value }, this, redirect, false, "484041256b46bc338cd5b2d4aaeb28a9", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { value }, this, redirect, false, "484041256b46bc338cd5b2d4aaeb28a9");
      return;
    }
    Boolean loading = (Boolean)value;
    ChangeQuickRedirect presenterRedirect = ProCardPresenter.changeQuickRedirect;
    // The presenter's redirect gets both the session and the value, letting a patch there replace
    // the visibility decision.
    if (PatchProxy.isSupport(new Object[] { navigationSession, loading }, presenter, presenterRedirect, false, "8726a68a0c11c041f1bdfd33236267cd", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { navigationSession, loading }, presenter, presenterRedirect, false, "8726a68a0c11c041f1bdfd33236267cd");
      return;
    }
    // LocationConsumer also calls setVisible on the same cardView. The latest emission from either
    // consumer therefore decides the flag, and a false here can undo a true set there.
    if (presenter.cardView != null)
    {
      // The hint is shown if either source says so. For example, an emission of false still shows
      // it while isPaused() is true. A null Boolean throws on unboxing.
      boolean visible = loading.booleanValue() || navigationSession.isPaused();
      presenter.cardView.setVisible(visible);
    }
  }

  public NavigationStateConsumer(ProCardPresenter presenter, NaviAide navigationSession)
  {
    this.presenter = presenter;
    this.navigationSession = navigationSession;
  }

  public static rx.functions.Action1 create(ProCardPresenter presenter, NaviAide navigationSession)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(new Object[] { presenter, navigationSession }, null, redirect, true, "b430443ef7999a28b6bc7b669caee301", 4611686018427387904L)) {
      return (rx.functions.Action1)PatchProxy.accessDispatch(new Object[] { presenter, navigationSession }, null, redirect, true, "b430443ef7999a28b6bc7b669caee301");
    }
    return new NavigationStateConsumer(presenter, navigationSession);
  }
}
