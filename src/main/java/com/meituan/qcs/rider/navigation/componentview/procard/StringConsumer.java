/*
 * Receives String emissions as an RxJava Action1 and sets each non-empty one as the label on the
 * presenter's cardView, which ProCardView shows as the road name. create builds one instance per
 * presenter.
 */
package com.meituan.qcs.rider.navigation.componentview.procard;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringConsumer implements rx.functions.Action1
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Only cardView is read, at each call, so text arriving while the view is null is dropped.
   */
  private final ProCardPresenter presenter;

  @Override
  public final void call(final Object value)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // When PatchProxy reports a patch, accessDispatch runs it in place of the body.
    if (PatchProxy.isSupport(new Object[] { value }, this, redirect, false, "7e202ac37c55bbd7e37a1f608cb29f91", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { value }, this, redirect, false, "7e202ac37c55bbd7e37a1f608cb29f91");
      return;
    }
    String text = (String)value;
    ChangeQuickRedirect presenterRedirect = ProCardPresenter.changeQuickRedirect;
    // A patch on the presenter's redirect can likewise take over the label handling.
    if (PatchProxy.isSupport(new Object[] { text }, presenter, presenterRedirect, false, "fb0d287987f6b7bfea0d772591b58c69", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[] { text }, presenter, presenterRedirect, false, "fb0d287987f6b7bfea0d772591b58c69");
      return;
    }
    // Null and empty strings are skipped. For example, "" keeps the previous road name on screen
    // instead of hiding it through setLabel.
    if ((presenter.cardView != null) && (!TextUtils.isEmpty(text))) {
      presenter.cardView.setLabel(text);
    }
  }

  public StringConsumer(ProCardPresenter presenter)
  {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(ProCardPresenter presenter)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(new Object[] { presenter }, null, redirect, true, "579fe19e418c4dcbe3d4c4b618182151", 4611686018427387904L)) {
      return (rx.functions.Action1)PatchProxy.accessDispatch(new Object[] { presenter }, null, redirect, true, "579fe19e418c4dcbe3d4c4b618182151");
    }
    return new StringConsumer(presenter);
  }
}
