/*
 * Receives the result of the request made by AdvertisingProvider.fetchAdvertisingInfo and passes a
 * non-null AdvertisingInfo back to the provider it was built with. A null body or an API error is
 * only logged, and the provider's stored ad stays unchanged.
 */
package com.meituan.qcs.r.module.splash.ui;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.splash.model.AdvertisingInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 广告详情回调
 */
public final class AdvertisingInfoCallback extends ApiCallback<AdvertisingInfo> {

  public static ChangeQuickRedirect patchRedirect;

  protected final AdvertisingProvider provider;

  public AdvertisingInfoCallback(AdvertisingProvider provider) {
    this.provider = provider;
  }

  @Override
  public final void onSuccess(AdvertisingInfo response) {
    // If PatchProxy reports a replacement for this method, the replacement runs and the body is
    // skipped; each guarded method in these files does the same.
    if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false,
        "b0a13c47f0d0f72087ef3a394a92be52", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false,
          "b0a13c47f0d0f72087ef3a394a92be52");
      return;
    }
    if (response != null) {
      // updateAdvertising decides whether to preload the picture and whether to reset the show
      // count.
      provider.updateAdvertising(response);
    } else {
      Logger.trace("AdvertisingProvider", "response == null");
    }

  }

  @Override
  public final void onApiError(@NonNull ApiException e) {
    if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false,
        "1613a8b021ef58fd3f7f35d9425f396d", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false,
          "1613a8b021ef58fd3f7f35d9425f396d");
      return;
    }
    Logger.error("AdvertisingProvider", e.toString());
  }
}
