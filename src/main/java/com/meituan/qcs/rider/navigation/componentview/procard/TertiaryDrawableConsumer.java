/*
 * An RxJava Action1 that forwards each emitted Drawable to the presenter card view's
 * setDisabledIcon. The create factory binds one ProCardPresenter. call casts the emission, checks
 * this class's PatchProxy redirect and then ProCardPresenter's, and forwards only if neither
 * redirect handles it and a card view exists.
 */
package com.meituan.qcs.rider.navigation.componentview.procard;

import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TertiaryDrawableConsumer implements rx.functions.Action1
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Fixed by the constructor; its cardView field is read again for each emission.
   */
  private final ProCardPresenter presenter;

  @Override
  public final void call(final Object paramObject)
  {
    ChangeQuickRedirect localObject = changeQuickRedirect;
    // With a supporting redirect installed, accessDispatch handles the raw emission and call
    // returns at once.
    if (PatchProxy.isSupport(new Object[] { paramObject }, this, localObject, false, "2259c20c75f132e11f8ea5ba2585dd6d", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { paramObject }, this, localObject, false, "2259c20c75f132e11f8ea5ba2585dd6d");
      return;
    }
    ProCardPresenter localProCardPresenter = presenter;
    // Emissions of any other type fail here with ClassCastException.
    Drawable localDrawable = (Drawable)paramObject;
    ChangeQuickRedirect presenterRedirect = ProCardPresenter.changeQuickRedirect;
    // The presenter-side redirect receives the cast Drawable, so a patch can take over this
    // forwarding step.
    if (PatchProxy.isSupport(new Object[] { localDrawable }, localProCardPresenter, presenterRedirect, false, "1dc70dca8556b33314d8ca47b3d8fe55", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { localDrawable }, localProCardPresenter, presenterRedirect, false, "1dc70dca8556b33314d8ca47b3d8fe55");
      return;
    }
    // The Drawable is not null-checked, so a null emission reaches setDisabledIcon unchanged.
    if (localProCardPresenter.cardView != null) {
      localProCardPresenter.cardView.setDisabledIcon(localDrawable);
    }
  }

  public TertiaryDrawableConsumer(ProCardPresenter paramProCardPresenter)
  {
    presenter = paramProCardPresenter;
  }

  public static rx.functions.Action1 create(ProCardPresenter paramProCardPresenter)
  {
    ChangeQuickRedirect localObject = changeQuickRedirect;
    if (PatchProxy.isSupport(new Object[] { paramProCardPresenter }, null, localObject, true, "f79412e43bf8f74f961411d4540eefbd", 4611686018427387904L)) {
      return (rx.functions.Action1)PatchProxy.accessDispatch(new Object[] { paramProCardPresenter }, null, localObject, true, "f79412e43bf8f74f961411d4540eefbd");
    }
    return new TertiaryDrawableConsumer(paramProCardPresenter);
  }
}
