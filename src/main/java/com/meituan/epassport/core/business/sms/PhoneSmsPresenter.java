/*
 * Reads a phone number and an international dialing code from the page and asks for a verification
 * code to be sent; when told a code went out, it resets the phone field's countdown. initView
 * finds the two input widgets under the root view and installs the send-button listener. The send
 * handlers parse the country-code text with PhoneInterCodes.parseInterCode and pass it, together
 * with the phone text, to the inherited sendSmsCode. initPresenter fills the inherited presenter
 * field from LoginPresenterFactory using host. Each method yields to a PatchProxy replacement when
 * one is registered.
 */
package com.meituan.epassport.core.business.sms;

import android.view.View;
import android.widget.EditText;

import com.meituan.epassport.R;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.presenter.LoginPresenterFactory;
import com.meituan.epassport.core.view.TickerInputText;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 手机验证码发送逻辑
 */
public final class PhoneSmsPresenter extends AbsSendSmsView {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Null until initView runs. cancelCountdown and both send handlers dereference it, so initView
     * must come first.
     */
    TickerInputText phoneInputView;

    /**
     * Its raw text is parsed afresh on every send, so edits made after initView take effect.
     */
    EditText countryCodeInput;

    public static PhoneSmsPresenter newInstance(PostView<SendSmsResult> postView, View view) {
        Object[] objArr = new Object[]{postView, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Uses the PatchProxy replacement when one is supported; otherwise it calls the
        // constructor below directly.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5f61b09c419360dfcfaae2b93767a13e", 4611686018427387904L) ? (PhoneSmsPresenter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5f61b09c419360dfcfaae2b93767a13e") : new PhoneSmsPresenter(postView, view);
    }

    @Override
    public final void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6584547b6c02bfcfac1666ee92fa8104", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6584547b6c02bfcfac1666ee92fa8104");
            return;
        }
        // findViewById returns null for an ID the layout lacks. A missing container_phone makes
        // the listener line throw at once, and a missing international_code throws later at the
        // first send.
        phoneInputView = (TickerInputText) view.findViewById(R.id.container_phone);
        countryCodeInput = (EditText) view.findViewById(R.id.international_code);
        phoneInputView.setOnButtonClickListener(PhoneButtonClickListener.create(this));
    }

    // 点击发送按钮: 解析国际区号并发送验证码
    private void onSendButtonClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a456a314a87013f9e9a1ecdc73156b6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a456a314a87013f9e9a1ecdc73156b6c");
            return;
        }
        // The parsed dialing code and the phone text are passed straight to sendSmsCode; this
        // method does no checking of its own.
        sendSmsCode(PhoneInterCodes.parseInterCode(countryCodeInput.getText().toString()), phoneInputView.getText());
    }

    @Override
    public final void cancelCountdown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "24b2ee711b3c1cd18b5ab66c83a0b421", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "24b2ee711b3c1cd18b5ab66c83a0b421");
        } else {
            // A code went out: the countdown starts, and the next code can be asked for when it ends.
            phoneInputView.resetCountdown();
        }
    }

    public PhoneSmsPresenter(PostView<SendSmsResult> postView, View view) {
        // Java requires super to come first, so the base-class setup always runs even when
        // PatchProxy takes over the rest of this otherwise empty constructor.
        super(postView, view);
        Object[] objArr = new Object[]{postView, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65289e5954e9c0e88fe1581a14d862e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65289e5954e9c0e88fe1581a14d862e6");
            return;
        }
    }

    @Override
    public final void initPresenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "968c935a6ed8782122458f1ad8caac77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "968c935a6ed8782122458f1ad8caac77");
        } else {
            // Overwrites the inherited presenter field with the send-SMS presenter made from host.
            presenter = LoginPresenterFactory.produceSendSMSPresenter(host);
        }
    }

    public static void handleSendButtonClick(PhoneSmsPresenter phoneSmsPresenter, View view) {
        // Does the same work as onSendButtonClick, but as a static method. The given presenter is
        // the dispatch target, only the view goes into the argument array, and the identifier
        // string matches onSendButtonClick. A null presenter throws NullPointerException once its
        // fields are read.
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, phoneSmsPresenter, changeQuickRedirect, false, "a456a314a87013f9e9a1ecdc73156b6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, phoneSmsPresenter, changeQuickRedirect, false, "a456a314a87013f9e9a1ecdc73156b6c");
            return;
        }
        phoneSmsPresenter.sendSmsCode(PhoneInterCodes.parseInterCode(phoneSmsPresenter.countryCodeInput.getText().toString()), phoneSmsPresenter.phoneInputView.getText());
    }
}
