/*
 * Requests a verification code for the phone number typed into a ticker input, taking the country
 * prefix from a separate text field. initPresenter installs a RetrieveCodePresenter on the
 * inherited host. initView looks up the two widgets in the inherited root view and registers a
 * VoiceCodeClickListener, whose clicks reach onSendClick, which calls the inherited sendSmsCode.
 * cancelCountdown lets the base class stop the ticker's countdown. The widget fields stay null
 * until initView runs, so clicks and countdown resets depend on it having run first.
 */
package com.meituan.epassport.component.voice;

import android.view.View;
import android.widget.EditText;

import com.meituan.epassport.R;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.business.sms.AbsSendSmsView;
import com.meituan.epassport.core.view.TickerInputText;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceSmsPresenter extends AbsSendSmsView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the country prefix as text; PhoneInterCodes parses it on every send, so its latest
     * content is used.
     */
    EditText internationalCodeInput;
    TickerInputText phoneContainer;

    @Override
    public final void cancelCountdown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6fea00833413ed4b47297b952914409d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6fea00833413ed4b47297b952914409d");
        } else {
            // Needs phoneContainer, so calling this before initView throws NullPointerException.
            this.phoneContainer.resetCountdown();
        }
    }

    public VoiceSmsPresenter(PostView<SendSmsResult> postView, View root) {
        super(postView, root);
        // The redirect check runs after super(postView, root), so the base constructor has already
        // run even when a redirect applies.
        Object[] objArr = {postView, root};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "9a2c14e8febfffc5710904bc314590d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "9a2c14e8febfffc5710904bc314590d6");
        }
    }

    @Override
    public final void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e71830265e8a84fd40080a60acd15156", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e71830265e8a84fd40080a60acd15156");
            return;
        }
        this.phoneContainer = (TickerInputText) this.view.findViewById(R.id.container_phone);
        this.internationalCodeInput = (EditText) this.view.findViewById(R.id.international_code);
        // The listener captures this presenter, so clicks on the ticker's button call back into
        // onSendClick.
        this.phoneContainer.setOnButtonClickListener(VoiceCodeClickListener.create(this));
    }

    public static void onSendClick(VoiceSmsPresenter presenter, View button) {
        Object[] objArr = {button};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Static so the listener can call it; the presenter instance, not the class, is passed to
        // PatchProxy as the redirect target.
        if (PatchProxy.isSupport(objArr, presenter, redirect, false, "42f370eca8333660b7395289cef6447c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, presenter, redirect, false, "42f370eca8333660b7395289cef6447c");
        } else {
            // Both fields are read at click time, so edits made after initView are picked up; the
            // phone number comes from the ticker rather than from a plain EditText.
            presenter.sendSmsCode(PhoneInterCodes.parseInterCode(presenter.internationalCodeInput.getText().toString()), presenter.phoneContainer.getText());
        }
    }

    private void requestVoiceCode(View button) {
        Object[] objArr = {button};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "42f370eca8333660b7395289cef6447c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "42f370eca8333660b7395289cef6447c");
        } else {
            sendSmsCode(PhoneInterCodes.parseInterCode(this.internationalCodeInput.getText().toString()), this.phoneContainer.getText());
        }
    }

    @Override
    public final void initPresenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "538f579be8f681211e845201171a048f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "538f579be8f681211e845201171a048f");
        } else {
            // Replaces any presenter already held in the inherited field with a
            // RetrieveCodePresenter bound to the host.
            this.presenter = new RetrieveCodePresenter(this.host, 2);
        }
    }
}
