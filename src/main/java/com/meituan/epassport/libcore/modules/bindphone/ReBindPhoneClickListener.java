/*
 * Turns a view click into the close handling of an EPassportReBindPhoneFragment. onClick passes
 * the fragment captured at construction and the clicked view to the static onCloseClick. The
 * create factory wraps the fragment so it can be registered as a View.OnClickListener. Each method
 * first lets PatchProxy, keyed by the shared changeQuickRedirect, run a registered patch and
 * return early.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReBindPhoneClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Fragment whose onCloseClick receives every click. It is fixed for the listener's lifetime.
   */
  private final EPassportReBindPhoneFragment fragment;

  public ReBindPhoneClickListener(EPassportReBindPhoneFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(EPassportReBindPhoneFragment fragment) {
    Object[] objArr = {fragment};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d390752a5c84ba4f2bb7618daadbee13", 4611686018427387904L)) {
      return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d390752a5c84ba4f2bb7618daadbee13");
    }
    return new ReBindPhoneClickListener(fragment);
  }

  private static View.OnClickListener createNew(EPassportReBindPhoneFragment fragment) {
    Object[] objArr = {fragment};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4f5265be0101d88dcfe78b775e3f09c4", 4611686018427387904L)) {
      return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4f5265be0101d88dcfe78b775e3f09c4");
    }
    return new ReBindPhoneClickListener(fragment);
  }

  @Override
  public final void onClick(View v) {
    Object[] objArr = {v};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9e1fb9b60b88f4b5f6ee1f039d81a521", 4611686018427387906L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9e1fb9b60b88f4b5f6ee1f039d81a521");
      return;
    }
    // The view is forwarded exactly as received. Nothing here checks it for null or for which view
    // fired.
    EPassportReBindPhoneFragment.onCloseClick(fragment, v);
  }
}
