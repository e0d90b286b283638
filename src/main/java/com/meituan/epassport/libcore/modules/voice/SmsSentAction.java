/*
 * Success callback for the SMS request: it hides loading and then gives the response's data, cast
 * to SendSmsResult, to showSmsSent on the presenter's view. Each method first asks PatchProxy
 * whether a patch exists, using changeQuickRedirect and then the presenter's redirect, and runs
 * the local code only when neither claims it.
 */
package com.meituan.epassport.libcore.modules.voice;

import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsSentAction implements rx.functions.Action1 {
    /**
     * Shared by the factories and call; a patch placed here applies to every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VoiceLoginPresenterImpl presenter;

    public SmsSentAction(VoiceLoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new action bound to presenter, unless a patch supplies the Action1 instead.
     */
    public static rx.functions.Action1 create(VoiceLoginPresenterImpl presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "8d792dcf461c1192bb3a7d89c75eab4b", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "8d792dcf461c1192bb3a7d89c75eab4b");
        } else {
            return new SmsSentAction(presenter);
        }
    }

    private static rx.functions.Action1 createDirect(VoiceLoginPresenterImpl presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "cdf26e623ff5eb47eff0d8af04e93f2f", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "cdf26e623ff5eb47eff0d8af04e93f2f");
        } else {
            return new SmsSentAction(presenter);
        }
    }

    /**
     * The value must be a BizApiResponse. Its data is cast to SendSmsResult only after
     * hideLoading, so data of another type throws ClassCastException with loading already hidden
     * and no sent message shown.
     */
    @Override
    public final void call(Object __) {
        if (PatchProxy.isSupport(new Object[]{__}, this, changeQuickRedirect, false, "285a25aee94b39f9ff136b1651dc0050", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{__}, this, changeQuickRedirect, false, "285a25aee94b39f9ff136b1651dc0050");
        } else {
            BizApiResponse response = (BizApiResponse) __;
            if (PatchProxy.isSupport(new Object[]{response}, presenter, VoiceLoginPresenterImpl.changeQuickRedirect, false, "ec13935ad31e2301852df3ff7f8ceb25", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{response}, presenter, VoiceLoginPresenterImpl.changeQuickRedirect, false, "ec13935ad31e2301852df3ff7f8ceb25");
            } else {
                presenter.view.hideLoading();
                presenter.view.showSmsSent((SendSmsResult) response.getData());
            }
        }
    }
}
