/*
 * Base for a view delegate that sends an SMS verification code. The constructor stores the host
 * and root view, then calls initView and initPresenter so a subclass can find its widgets and
 * build its presenter. A subclass wires its own controls to sendSmsCode. That method records an
 * optional click event and passes a RetrieveInfo (dialing code, number, part type and a host-mode
 * flag) to the presenter. The tracking strings are public state that callers set before a send,
 * and bindEvents destroys the presenter and clears host, so no send may follow it.
 */
package com.meituan.epassport.core.business.sms;

import android.text.TextUtils;
import android.view.View;

import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.basis.ViewDelegate;
import com.meituan.epassport.core.controller.extra.LoginFlags;
import com.meituan.epassport.core.presenter.AbsSendSMSPresenter;
import com.meituan.epassport.modules.login.model.RetrieveInfo;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.track.StatTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 发送验证码View基类
 */
public abstract class AbsSendSmsView extends ViewDelegate {

    /**
     * Patch hook read by every method here: when PatchProxy reports support for the method, the
     * call goes to accessDispatch and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by the subclass in initPresenter; sendSmsCode, bindEvents and loadData all dereference
     * it, so it must be non-null once construction finishes.
     */
    protected AbsSendSMSPresenter<SendSmsResult, RetrieveInfo> presenter;

    /**
     * Gives the presenter its callbacks and supplies mode() for each send; it is null after
     * bindEvents.
     */
    protected PostView<SendSmsResult> host;
    protected View view;
    /**
     * The click event is sent only when all three of these strings are non-empty.
     */
    public String trackCategory;
    public String trackAction;
    public String trackLabel;

    public AbsSendSmsView(PostView<SendSmsResult> host, View view) {

        Object[] objArr = {host, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "353559dc946edc06989aaac4a2be3719", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "353559dc946edc06989aaac4a2be3719");
            return;
        }
        // Both fields are set before the two init calls because the subclass reads view and host
        // inside them. These calls run before the subclass constructor body and its field
        // initializers, so any field assigned there must not carry an initializer, or it would be
        // reset afterwards.
        this.view = view;
        this.host = host;
        initView();
        initPresenter();
    }

    @Override // com.meituan.epassport.core.basis.ViewDelegate
    public final void bindEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "688b8c20e10d5a1ca5f1ec9371986b1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "688b8c20e10d5a1ca5f1ec9371986b1a");
            return;
        }
        // Destroys the presenter first, then drops host; a later sendSmsCode would hit the null
        // host at mode().
        this.presenter.onDestroy();
        this.host = null;
    }

    @Override // com.meituan.epassport.core.basis.ViewDelegate
    public final void loadData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e98abf1e0d1296edb0e8ae2743701f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e98abf1e0d1296edb0e8ae2743701f8");
        } else {
            // Only ends the presenter's current subscription; the presenter itself stays in place
            // for further sends.
            this.presenter.unSubscribe();
        }
    }

    public abstract void initPresenter();

    public final String getTrackCategory() {
        return this.trackCategory;
    }

    public final void setTrackCategory(String trackCategory) {
        this.trackCategory = trackCategory;
    }

    public final String getTrackAction() {
        return this.trackAction;
    }

    public final void setTrackAction(String trackAction) {
        this.trackAction = trackAction;
    }

    public final String getTrackLabel() {
        return this.trackLabel;
    }

    public final void setTrackLabel(String trackLabel) {
        this.trackLabel = trackLabel;
    }

    public abstract void cancelCountdown();

    public final void sendSmsCode(int interCode, String phone) {

        Object[] objArr = {Integer.valueOf(interCode), phone};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2207beda3686e9d9eb9cd742fcb2d529", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2207beda3686e9d9eb9cd742fcb2d529");
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so an unset tracking string suppresses the
        // event without blocking the send.
        if (!TextUtils.isEmpty(this.trackCategory) && !TextUtils.isEmpty(this.trackAction) && !TextUtils.isEmpty(this.trackLabel)) {
            StatTracker.trackClick(this.trackCategory, this.trackAction, this.trackLabel);
        }
        RetrieveInfo retrieveInfo = new RetrieveInfo();
        retrieveInfo.setIntercode(interCode);
        retrieveInfo.setMobile(phone);
        // The part type comes from the global account parameters, not from this view.
        retrieveInfo.setPartType(AccountGlobal.INSTANCE.getAccountParams().partType);
        retrieveInfo.setWaiMaiLogin(LoginFlags.hasBit2000(this.host.mode()));
        // Results come back through the presenter, which was built around host.
        this.presenter.execute(retrieveInfo);
    }
}
