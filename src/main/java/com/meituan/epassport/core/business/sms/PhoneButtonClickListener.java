/*
 * Connects a PhoneSmsPresenter to the send button of a TickerInputText. PhoneSmsPresenter.initView
 * registers the listener through create(this). On each click the listener reads the presenter's
 * country-code field and phone input and asks the presenter to send an SMS code. Each method
 * except the constructor first asks PatchProxy whether a hot patch applies; if one does, the patch
 * runs instead of the body.
 */
package com.meituan.epassport.core.business.sms;

import android.view.View;

import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.view.TickerInputText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 手机验证码发送按钮点击事件
 */
public final class PhoneButtonClickListener implements TickerInputText.OnButtonClickListener {
    /**
     * The create, createForPage and first onClick checks read this patch hook. When no patch
     * applies, isSupport returns false and the method's own body runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set once in the constructor and never null-checked, so a null owner makes the first
     * unpatched click throw.
     */
    private final PhoneSmsPresenter owner;

    public static TickerInputText.OnButtonClickListener create(PhoneSmsPresenter phoneSmsPresenter) {
        Object[] objArr = new Object[]{phoneSmsPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3782d84c54cf99b3af31593b04d03582", 4611686018427387904L) ? (TickerInputText.OnButtonClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3782d84c54cf99b3af31593b04d03582") : new PhoneButtonClickListener(phoneSmsPresenter);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8776cbb3427d7023fa8f3214cd79a475", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8776cbb3427d7023fa8f3214cd79a475");
            return;
        }
        // This second check uses PhoneSmsPresenter's own hook, with the same key and arguments as
        // the presenter's send handlers. A patch on that handler therefore also takes over clicks
        // that come through this listener.
        PhoneSmsPresenter phoneSmsPresenter = this.owner;
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect2 = PhoneSmsPresenter.patchRedirect;
        if (PatchProxy.isSupport(objArr2, phoneSmsPresenter, changeQuickRedirect2, false, "a456a314a87013f9e9a1ecdc73156b6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, phoneSmsPresenter, changeQuickRedirect2, false, "a456a314a87013f9e9a1ecdc73156b6c");
            return;
        }
        // Both fields are read at click time, so edits made after setup are picked up.
        // parseInterCode converts the country-code text into the value sendSmsCode takes, and the
        // phone text is passed as getText returns it.
        phoneSmsPresenter.sendSmsCode(PhoneInterCodes.parseInterCode(phoneSmsPresenter.countryCodeInput.getText().toString()), phoneSmsPresenter.phoneInputView.getText());
    }

    /**
     * Builds the same listener as create, but under its own patch key, so the two factories can be
     * patched separately.
     */
    private static TickerInputText.OnButtonClickListener createForPage(PhoneSmsPresenter phoneSmsPresenter) {
        Object[] objArr = new Object[]{phoneSmsPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f45ab7d71dbd1c02580660b2fadc9ba4", 4611686018427387904L) ? (TickerInputText.OnButtonClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f45ab7d71dbd1c02580660b2fadc9ba4") : new PhoneButtonClickListener(phoneSmsPresenter);
    }

    public PhoneButtonClickListener(PhoneSmsPresenter phoneSmsPresenter) {
        this.owner = phoneSmsPresenter;
    }
}
