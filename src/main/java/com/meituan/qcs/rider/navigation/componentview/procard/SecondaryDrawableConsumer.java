/*
 * An RxJava Action1 that forwards each emitted Drawable to the presenter card view's
 * setPressedIcon. The create factory binds one ProCardPresenter. call casts the emission, checks
 * this class's PatchProxy redirect and then ProCardPresenter's, and forwards only if neither
 * redirect handles the emission and a card view exists.
 */
package com.meituan.qcs.rider.navigation.componentview.procard;

import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SecondaryDrawableConsumer implements rx.functions.Action1
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set once at construction; cardView is read from it on every emission.
   */
  private final ProCardPresenter presenter;

  @Override
  public final void call(final Object paramObject)
  {
    ChangeQuickRedirect localObject = changeQuickRedirect;
    // A supporting redirect takes the raw emission through accessDispatch and the rest is skipped.
    if (PatchProxy.isSupport(new Object[] { paramObject }, this, localObject, false, "d1119007d97f1e8e69e94121b0feded0", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { paramObject }, this, localObject, false, "d1119007d97f1e8e69e94121b0feded0");
      return;
    }
    ProCardPresenter localProCardPresenter = presenter;
    // A value of another type throws ClassCastException here.
    Drawable localDrawable = (Drawable)paramObject;
    ChangeQuickRedirect presenterRedirect = ProCardPresenter.changeQuickRedirect;
    // The presenter-side redirect gets the cast Drawable so a patch can take over the update.
    if (PatchProxy.isSupport(new Object[] { localDrawable }, localProCardPresenter, presenterRedirect, false, "07b3b622bf351a0d4dc461101d9a9b0a", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { localDrawable }, localProCardPresenter, presenterRedirect, false, "07b3b622bf351a0d4dc461101d9a9b0a");
      return;
    }
    // There is no null check on the Drawable, so a null emission is passed on and it is left to
    // setPressedIcon to handle it.
    if (localProCardPresenter.cardView != null) {
      localProCardPresenter.cardView.setPressedIcon(localDrawable);
    }
  }

  public SecondaryDrawableConsumer(ProCardPresenter paramProCardPresenter)
  {
    presenter = paramProCardPresenter;
  }

  public static rx.functions.Action1 create(ProCardPresenter paramProCardPresenter)
  {
    ChangeQuickRedirect localObject = changeQuickRedirect;
    if (PatchProxy.isSupport(new Object[] { paramProCardPresenter }, null, localObject, true, "7e957412784d7cf45404f74663de6668", 4611686018427387904L)) {
      return (rx.functions.Action1)PatchProxy.accessDispatch(new Object[] { paramProCardPresenter }, null, localObject, true, "7e957412784d7cf45404f74663de6668");
    }
    return new SecondaryDrawableConsumer(paramProCardPresenter);
  }
}
