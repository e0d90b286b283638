/*
 * Success callback for the modify request. If the view is still active, it hides loading and shows
 * success when the response data's result is 1, or a localized failure message otherwise. A
 * detached view only produces a log entry.
 */
package com.meituan.epassport.component;

import com.meituan.epassport.R;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.network.model.IntResult;
import com.meituan.epassport.utils.Logger;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SenseModifyResponseHandler implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;

    public final SenseModifyPresenter presenter;

    public SenseModifyResponseHandler(SenseModifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object obj) {
        // The untyped entry point casts to BizApiResponse, and the generic IntResult type is not
        // checked at runtime.
        call((BizApiResponse<IntResult>) obj);
    }

    public void call(final BizApiResponse<IntResult> resp) {
        if (PatchProxy.isSupport(new Object[]{resp}, this, patchRedirect, false, "69727903d11a0b013b295a08126fbf16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resp}, this, patchRedirect, false, "69727903d11a0b013b295a08126fbf16");
        } else {
            // Checked first, so a response arriving after the view has detached never touches it,
            // and loading is left as it was.
            if (!presenter.view.isActive()) {
                Logger.logError("SenseModify", "view has detached");

                return;
            }

            presenter.view.hideLoading();

            // Only a result of exactly 1 counts as success. For example, 0 or 2 both lead to the
            // epassport_modify_failed string.
            if (resp.getData().getResult() == 1) {
                presenter.view.showSuccess();
            } else {
                presenter.view.showError(StringUtils.getString3(R.string.epassport_modify_failed));
            }
        }
    }
}
