/*
 * Handles the answer to TradeNumberFragment's info request: it hides the fragment's loading state,
 * then readies the input field after a delay, passes the error to the fragment's handleError, or
 * shows a network error toast. It keeps the fragment it was built with and reaches that fragment's
 * private editText through TradeNumberFragment.getEditText.
 */
package com.meituan.android.yoda.fragment;

import android.support.annotation.NonNull;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TradeNumberInfoCallback implements com.meituan.android.yoda.interfaces.DetectionCallback<YodaResult> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set once in the constructor and used without a null check, so it must not be null.
     */
    public final TradeNumberFragment fragment;

    public TradeNumberInfoCallback(TradeNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String requestCode, @NonNull YodaResult response) {
        if (PatchProxy.isSupport(new Object[]{requestCode, response}, this, patchRedirect, false, "fe3faa26c1021b935876728216396474", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, response}, this, patchRedirect, false, "fe3faa26c1021b935876728216396474");
            return;
        }
        fragment.hideLoading();
        // Data in the answer means the info request succeeded; the input is prepared after a
        // 300 ms delay instead of at once.
        if (response.data != null) {
            fragment.runDelayed(this::resetEditStyle, 300L);
        } else if (response.status == 0 && response.error != null) {
            fragment.handleError(requestCode, response.error, false);
        } else if (!fragment.isPageInvalid()) {
            YodaUtils.showToast(fragment.getActivity(), R.string.yoda_error_net);
        }
    }

    /**
     * Looks up editText when it runs after the delay, not when it was scheduled.
     */
    private void resetEditStyle() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6240d38a464c8aee0c6f3514ac01e713", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6240d38a464c8aee0c6f3514ac01e713");
        } else {
            ViewUtil.prepareInput(TradeNumberFragment.getEditText(fragment));
        }
    }

    @Override
    public void onError(String requestCode, @NonNull com.meituan.android.yoda.retrofit.Error error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "f15a0e48b39a3b3eab09b8fcb4098eff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "f15a0e48b39a3b3eab09b8fcb4098eff");
            return;
        }
        // A request-level error takes the same handleError path, with the flag false, as an error
        // carried inside a response.
        fragment.hideLoading();
        fragment.handleError(requestCode, error, false);
    }
}
