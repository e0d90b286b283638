/*
 * Handles the reply to an SMS-code request as an RxJava Action1: it hides the progress indicator,
 * and on a successful result starts the countdown and begins password verification. The presenter,
 * part key and login are captured at construction and later written into the presenter's
 * verifyParams map, which is rebuilt before startPasswordVerify is called. Each method and each
 * inlined presenter step first checks a PatchProxy redirect and returns early when a patch handles
 * it.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.functions.Action1;

public final class SmsSentAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PasswordPresenter presenter;
    /**
     * Part key and login are forwarded unchanged into verifyParams and startPasswordVerify.
     */
    private final String partKey;
    private final String login;

    @Override
    public void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = SmsSentAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0900a41315cd500f0e2dc21946c4d639", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0900a41315cd500f0e2dc21946c4d639");
            return;
        }
        // A null emission passes this cast and is caught by the success test below.
        BizApiResponse response = (BizApiResponse) obj;
        // patch hook of the presenter's handler
        Object[] presenterArgs = new Object[]{this.partKey, this.login, response};
        ChangeQuickRedirect presenterRedirect = PasswordPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(presenterArgs, this.presenter, presenterRedirect, false, "44080ca07ce040887bbd52d30435dbb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, this.presenter, presenterRedirect, false, "44080ca07ce040887bbd52d30435dbb6");
            return;
        }
        // Progress is hidden for every response that gets past the first two hooks, whether or not
        // it succeeded.
        this.presenter.view.showProgress(false);
        // Success needs a non-null response, non-null data and a result of exactly 1; for example,
        // a result of 0 or null data leaves the progress hidden and does nothing more.
        if (response != null && response.getData() != null && ((PhoneResult) response.getData()).result == 1) {
            this.presenter.view.countdownSmsPassword();
            // patch hook of the presenter's verify step
            Object[] verifyArgs = new Object[]{this.partKey, this.login};
            ChangeQuickRedirect verifyRedirect = PasswordPresenter.changeQuickRedirect;
            if (PatchProxy.isSupport(verifyArgs, this.presenter, verifyRedirect, false, "c02b40e0a6beea9477fe564105ba8184", 4611686018427387904L)) {
                PatchProxy.accessDispatch(verifyArgs, this.presenter, verifyRedirect, false, "c02b40e0a6beea9477fe564105ba8184");
                // Returning here skips filling verifyParams and starting verification, although
                // the countdown has already begun.
                return;
            }
            // A fresh map replaces any earlier one, so keys from a previous attempt do not carry
            // over.
            this.presenter.verifyParams = new HashMap<>();
            this.presenter.verifyParams.put("part_key", this.partKey);
            this.presenter.verifyParams.put("login", this.login);
            // partType is read from the global account parameters at call time and turned into a
            // string by concatenation.
            this.presenter.verifyParams.put("part_type", "" + AccountGlobal.INSTANCE.getAccountParams().partType);
            // The captcha token is sent empty and the verify event is a fixed code.
            this.presenter.verifyParams.put("captcha_v_token", "");
            this.presenter.verifyParams.put("verify_event", "10");
            // Called only after all five entries are in place, with the same part key and login
            // that were put into the map.
            this.presenter.startPasswordVerify(this.partKey, this.login);
        }
    }

    public SmsSentAction(PasswordPresenter passwordPresenter, String partKey, String login) {
        this.presenter = passwordPresenter;
        this.partKey = partKey;
        this.login = login;
    }

    /**
     * Each call returns a new action bound to these three values, unless a patch supplies the
     * result.
     */
    public static Action1 create(PasswordPresenter passwordPresenter, String partKey, String login) {
        Object[] objArr = new Object[]{passwordPresenter, partKey, login};
        ChangeQuickRedirect changeQuickRedirect = SmsSentAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b4c32548fe156c82e573f40b05df9d27", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b4c32548fe156c82e573f40b05df9d27");
        }
        return new SmsSentAction(passwordPresenter, partKey, login);
    }

    /**
     * Builds the same action as create but is private and is checked against its own patch key.
     */
    private static Action1 createInstance(PasswordPresenter passwordPresenter, String partKey, String login) {
        Object[] objArr = new Object[]{passwordPresenter, partKey, login};
        ChangeQuickRedirect changeQuickRedirect = SmsSentAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c661c68af06f13fc8920659c9025b5c3", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c661c68af06f13fc8920659c9025b5c3");
        }
        return new SmsSentAction(passwordPresenter, partKey, login);
    }
}
