/*
 * Handles the response to the prompt request that CompletePhoneFragment sends from bindViews. If
 * the response carries a usable masked number, it is filled into the fragment's input. Otherwise
 * the server error goes to handleError, or a network-error toast is shown. Both callbacks hide the
 * loading indicator before anything else.
 */
package com.meituan.android.yoda.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MobilePromptCallback implements DetectionCallback<YodaResult> {
    public static ChangeQuickRedirect redirect;
    /**
     * The fragment whose loading state, prompt parser and input this callback drives.
     */
    public final CompletePhoneFragment owner;

    public MobilePromptCallback(CompletePhoneFragment completePhoneFragment){
        this.owner = completePhoneFragment;
    }

    @Override
    public final void onSuccess(String requestCode, @NonNull YodaResult result) {
        if (PatchProxy.isSupport(new Object[]{requestCode, result}, this, redirect, false, "89ab45530343b52c91b6d650fe34f5bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, result}, this, redirect, false, "89ab45530343b52c91b6d650fe34f5bd");
            return;
        }
        owner.hideLoading();
        try {
            // A missing data map or prompt key throws here and is caught, so that case falls
            // through to the status check just like an unparseable prompt or one with an empty
            // mobile.
            Prompt prompt = CompletePhoneFragment.getPrompt(owner, result.data.get("prompt").toString());
            if (prompt != null && !TextUtils.isEmpty(prompt.mobile)) {
                CompletePhoneFragment.showMaskedMobile(owner, prompt.mobile);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only status 0 with an error object goes to handleError. Any other response without a
        // usable prompt ends in the generic network-error toast.
        if (result.status == 0 && result.error != null) {
            owner.handleError(requestCode, result.error, false);
            return;
        }

        YodaUtils.showToast(owner.getActivity(), R.string.yoda_error_net);
    }

    @Override
    public final void onError(String requestCode, @NonNull Error error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, redirect, false, "3d0909a771a7fdef00b38d436a25ed19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, redirect, false, "3d0909a771a7fdef00b38d436a25ed19");
            return;
        }
        owner.hideLoading();
        // Errors from the request itself reach handleError with the same false flag as the
        // status-0 case in onSuccess.
        owner.handleError(requestCode, error, false);
    }
}
