/*
 * Receives the answer to a submitted order number and passes it back to the fragment's owner. Each
 * callback first hides the fragment's loading indicator, then forwards success, failure and
 * response calls to resultListener when one is set; cancel only hides loading. Errors with code
 * 121072 fetch a new order prompt through retryPrompt instead of being reported, and any other
 * error goes to handleError, which decides whether the input is cleared.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;

import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MerchantTradeNumberVerifyListener implements YodaResultListener {

    /**
     * The fragment whose loading state, resultListener and input this listener drives;
     * submitTradeNumber makes one listener per submission.
     */
    public final MerchantTradeNumber merchantTradeNumber;

    public MerchantTradeNumberVerifyListener(MerchantTradeNumber merchantTradeNumber) {
        this.merchantTradeNumber = merchantTradeNumber;
    }

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Loading is hidden before forwarding; with no resultListener the answer goes no further.
     */
    @Override
    public final void onSuccess(String reqCode, int code, Bundle data) {
        if (PatchProxy.isSupport(new Object[]{reqCode, Integer.valueOf(code), data}, this, patchRedirect, false, "b36b2ab6bb85300aca61167841326403", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reqCode, Integer.valueOf(code), data}, this, patchRedirect, false, "b36b2ab6bb85300aca61167841326403");
            return;
        }
        MerchantTradeNumber merchantTradeNumber = this.merchantTradeNumber;
        merchantTradeNumber.hideLoading();
        if (merchantTradeNumber.resultListener != null) {
            merchantTradeNumber.resultListener.onSuccess(reqCode, code, data);
        }
    }

    @Override
    public final void onFailure(String reqCode, int code, Bundle data) {
        if (PatchProxy.isSupport(new Object[]{reqCode, Integer.valueOf(code), data}, this, patchRedirect, false, "96876818d38c6d0ac47bb10f42a9416e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reqCode, Integer.valueOf(code), data}, this, patchRedirect, false, "96876818d38c6d0ac47bb10f42a9416e");
            return;
        }
        MerchantTradeNumber merchantTradeNumber = this.merchantTradeNumber;
        merchantTradeNumber.hideLoading();
        if (merchantTradeNumber.resultListener != null) {
            merchantTradeNumber.resultListener.onFailure(reqCode, code, data);
        }
    }

    @Override
    public final void onYodaResponse(String reqCode, String action) {
        if (PatchProxy.isSupport(new Object[]{reqCode, action}, this, patchRedirect, false, "bbae078c4284f647de98d5632a7a5857", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reqCode, action}, this, patchRedirect, false, "bbae078c4284f647de98d5632a7a5857");
            return;
        }
        MerchantTradeNumber merchantTradeNumber = this.merchantTradeNumber;
        merchantTradeNumber.hideLoading();
        if (merchantTradeNumber.resultListener != null) {
            merchantTradeNumber.resultListener.onYodaResponse(reqCode, action);
        }
    }

    /**
     * Cancel is not forwarded to resultListener; only the loading indicator is cleared.
     */
    @Override
    public final void onCancel(String reqCode) {
        if (PatchProxy.isSupport(new Object[]{reqCode}, this, patchRedirect, false, "b86ff76812b0dfd31a4c6e195376ffb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reqCode}, this, patchRedirect, false, "b86ff76812b0dfd31a4c6e195376ffb1");
            return;
        }
        MerchantTradeNumber merchantTradeNumber = this.merchantTradeNumber;
        merchantTradeNumber.hideLoading();
    }

    @Override
    public final void onError(String reqCode, com.meituan.android.yoda.retrofit.Error error) {
        if (PatchProxy.isSupport(new Object[]{reqCode, error}, this, patchRedirect, false, "545e63a0c753e29b63d2f00dda5db8b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reqCode, error}, this, patchRedirect, false, "545e63a0c753e29b63d2f00dda5db8b1");
            return;
        }
        MerchantTradeNumber merchantTradeNumber = this.merchantTradeNumber;
        merchantTradeNumber.hideLoading();
        // Error code 121072 fetches another order through retryPrompt, and the digits already
        // typed are not cleared on this path.
        if (error != null && error.code == 121072) {
            MerchantTradeNumber.retryPrompt(merchantTradeNumber);
            return;
        }
        // Every other error is handled once; the input is cleared when handleError leaves it.
        if (!merchantTradeNumber.handleError(reqCode, error, true)) {
            MerchantTradeNumber.getInputView(merchantTradeNumber).clear();
        }
    }
}
