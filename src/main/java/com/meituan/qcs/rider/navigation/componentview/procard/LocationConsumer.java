/*
 * Receives NaviLocation emissions as an RxJava Action1 and sets the presenter's cardView
 * visibility flag, which ProCardView applies to its weak-GPS text. The flag combines the
 * location's mock-GPS state with the NaviAide session's arrival state. create binds the presenter
 * and the session once, and a null location or a missing cardView leaves the view untouched.
 */
package com.meituan.qcs.rider.navigation.componentview.procard;

import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocationConsumer implements rx.functions.Action1
{
  public static ChangeQuickRedirect changeQuickRedirect;
  private final ProCardPresenter presenter;
  /**
   * Queried at each emission, so arrival is read live rather than cached here.
   */
  private final NaviAide navigationSession;

  @Override
  public final void call(final Object value)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // When PatchProxy reports a patch, accessDispatch runs it and nothing else here executes.
    if (PatchProxy.isSupport(new Object[] { value }, this, redirect, false, "2d17c4c4baca8eca3a4206540552a2ee", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { value }, this, redirect, false, "2d17c4c4baca8eca3a4206540552a2ee");
      return;
    }
    NaviLocation location = (NaviLocation)value;
    ChangeQuickRedirect presenterRedirect = ProCardPresenter.changeQuickRedirect;
    // The presenter-level check passes both the session and the location, so a patch there sees
    // the same inputs as the code below.
    if (PatchProxy.isSupport(new Object[] { navigationSession, location }, presenter, presenterRedirect, false, "2c611d7d9ee8e1c2ae32ef830f36fcf2", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { navigationSession, location }, presenter, presenterRedirect, false, "2c611d7d9ee8e1c2ae32ef830f36fcf2");
      return;
    }
    if ((presenter.cardView != null) && (location != null))
    {
      // Either source is enough. A mock location shows the flag even before arrival, and an
      // arrived session shows it even for a real location. Only both false hides it.
      boolean visible = location.isMockGps() || navigationSession.isArrived();
      presenter.cardView.setVisible(visible);
    }
  }

  public LocationConsumer(ProCardPresenter presenter, NaviAide navigationSession)
  {
    this.presenter = presenter;
    this.navigationSession = navigationSession;
  }

  public static rx.functions.Action1 create(ProCardPresenter presenter, NaviAide navigationSession)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(new Object[] { presenter, navigationSession }, null, redirect, true, "14a1e981e3ad31ee0fd184633b509f8f", 4611686018427387904L)) {
      return (rx.functions.Action1)PatchProxy.accessDispatch(new Object[] { presenter, navigationSession }, null, redirect, true, "14a1e981e3ad31ee0fd184633b509f8f");
    }
    return new LocationConsumer(presenter, navigationSession);
  }
}
