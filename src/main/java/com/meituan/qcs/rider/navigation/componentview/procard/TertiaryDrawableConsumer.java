/*
 * Receives Drawable emissions as an RxJava Action1 and forwards each one, null included, to the
 * presenter's cardView through setDisabledIcon. create builds one instance per presenter.
 */
package com.meituan.qcs.rider.navigation.componentview.procard;

import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TertiaryDrawableConsumer implements rx.functions.Action1
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Only cardView is read, and it is read at every emission, so nothing happens while it is null.
   */
  private final ProCardPresenter presenter;

  @Override
  public final void call(final Object value)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // If PatchProxy reports a patch for this call, accessDispatch runs it and the rest is skipped.
    if (PatchProxy.isSupport(new Object[] { value }, this, redirect, false, "2259c20c75f132e11f8ea5ba2585dd6d", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { value }, this, redirect, false, "2259c20c75f132e11f8ea5ba2585dd6d");
      return;
    }
    Drawable drawable = (Drawable)value;
    ChangeQuickRedirect presenterRedirect = ProCardPresenter.changeQuickRedirect;
    // The second check uses the presenter's redirect, letting a patch there replace the forwarding
    // step.
    if (PatchProxy.isSupport(new Object[] { drawable }, presenter, presenterRedirect, false, "1dc70dca8556b33314d8ca47b3d8fe55", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { drawable }, presenter, presenterRedirect, false, "1dc70dca8556b33314d8ca47b3d8fe55");
      return;
    }
    // Unlike DrawableConsumer, this consumer does not null-check the drawable. What a null does is
    // decided by the cardView's setDisabledIcon.
    if (presenter.cardView != null) {
      presenter.cardView.setDisabledIcon(drawable);
    }
  }

  public TertiaryDrawableConsumer(ProCardPresenter presenter)
  {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(ProCardPresenter presenter)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(new Object[] { presenter }, null, redirect, true, "f79412e43bf8f74f961411d4540eefbd", 4611686018427387904L)) {
      return (rx.functions.Action1)PatchProxy.accessDispatch(new Object[] { presenter }, null, redirect, true, "f79412e43bf8f74f961411d4540eefbd");
    }
    return new TertiaryDrawableConsumer(presenter);
  }
}
