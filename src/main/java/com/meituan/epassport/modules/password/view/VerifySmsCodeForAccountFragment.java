/*
 * A fragment for one step of a password flow: the user types an SMS code sent to the account's
 * phone, can ask for a new code, and submits it for checking. The host builds it with newInstance,
 * then hands over the shared request map through setParams and a ResultCallback through
 * setResultCallback. When the view is created, the fragment wires its buttons, starts the resend
 * countdown and asks the presenter for the masked phone number. The presenter answers through the
 * View2 callbacks, which show the hint, restart the countdown, report errors or move to the next
 * step.
 */
package com.meituan.epassport.modules.password.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.epassport.core.view.InputClearText;
import com.meituan.epassport.modules.password.PasswordConstants;
import com.meituan.epassport.modules.password.contract.ResultCallback;
import com.meituan.epassport.modules.password.contract.SmsPasswordContract;
import com.meituan.epassport.modules.password.presenter.PhonePasswordPresenter;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.track.StatTracker;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Every method except the three setters/getter and the static forwarders begins with a PatchProxy
 * guard: when a runtime patch is registered for that method, the patch runs instead and the body
 * below is skipped.
 */
public class VerifySmsCodeForAccountFragment extends BaseFragment implements SmsPasswordContract.View2 {
    /**
     * Shared by all instances and passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Stays null until setResultCallback is called; goToNext checks for that.
     */
    ResultCallback navigator;
    private InputClearText smsCodeInput;
    private Button commitButton;
    private CountdownButton countdownButton;
    /**
     * The caller's own map, not a copy: presenter requests read it and verifySmsCode writes the
     * entered code into it.
     */
    private Map<String, String> params;
    /**
     * Picks the page and event ids used for statistics; only read through PasswordConstants.
     */
    private int launchType;
    private TextView hintText;
    private PhonePasswordPresenter presenter;

    public VerifySmsCodeForAccountFragment() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "e6147a3c584adb62412869742b1ed051", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "e6147a3c584adb62412869742b1ed051");
            return;
        }
        // Gives the tracking ids a value even when the fragment is built without arguments.
        this.launchType = 1;
    }

    /**
     * The launch type goes into the arguments bundle rather than a field, so Android restores it
     * if it recreates the fragment.
     */
    public static VerifySmsCodeForAccountFragment newInstance(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, null, quickRedirect, true, "0199187b2d780acf8db45b7c09c6911d", 4611686018427387904L)) {
            return (VerifySmsCodeForAccountFragment) PatchProxy.accessDispatch(objArr, null, quickRedirect, true, "0199187b2d780acf8db45b7c09c6911d");
        }
        VerifySmsCodeForAccountFragment verifySmsCodeForAccountFragment = new VerifySmsCodeForAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("launch_type", i);
        verifySmsCodeForAccountFragment.setArguments(bundle);
        return verifySmsCodeForAccountFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "c6a9583860fd6fcf2f79e63cb097a43e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "c6a9583860fd6fcf2f79e63cb097a43e");
            return;
        }
        super.onCreate(bundle);
        if (getArguments() != null) {
            // Falls back to 1 when the key is absent; newInstance(2) yields launchType 2 here.
            this.launchType = getArguments().getInt("launch_type", 1);
        }
        // Created here, not with the view, so it exists for the whole fragment life and is
        // detached in onDestroy.
        this.presenter = new PhonePasswordPresenter(this);
        // Automatic page views are turned off because onStart and onStop report this page by hand
        // with the same page id.
        StatTracker.disableAutoPageView(PasswordConstants.getPageId(this.launchType, 1));
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "57bd10368141d449c672b4eb46e3e6ca", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "57bd10368141d449c672b4eb46e3e6ca");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.epassport_v2_fragment_verify_sms_for_account, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        Object[] objArr = {view, bundle};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "ae653e312a62c38ce7b8e73662634511", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "ae653e312a62c38ce7b8e73662634511");
            return;
        }
        super.onViewCreated(view, bundle);
        this.hintText = (TextView) view.findViewById(R.id.hint_tv);
        this.smsCodeInput = (InputClearText) view.findViewById(R.id.sms_code_ict);
        this.countdownButton = (CountdownButton) view.findViewById(R.id.send_verify_code_btn);
        // The previous step sent the code before this page was shown, so its countdown starts
        // here.
        this.countdownButton.cancelTimer();
        // When the timer runs out, the button is re-enabled so the user can ask for another code.
        this.countdownButton.setCompletionListener(this::stopCountdown);
        // Tapping the button sends a new code request built from the same params map.
        this.countdownButton.setOnClickListener(this::sendSmsCode);
        this.commitButton = (Button) view.findViewById(R.id.commit_btn);
        this.commitButton.setBackgroundResource(ThemeHolder.theme.buttonBackground);
        this.commitButton.setOnClickListener(this::verifySmsCode);
        // setParams must already have been called, since this lookup is built from the map.
        this.presenter.requestMaskedMobile(this.params);
    }

    @Override // com.meituan.epassport.modules.password.contract.SmsPasswordContract.View2
    public final void setParams(Map<String, String> map) {
        this.params = map;
    }

    @Override // com.meituan.epassport.modules.password.contract.SmsPasswordContract.View2
    public final Map<String, String> getParams() {
        return this.params;
    }

    @Override // com.meituan.epassport.modules.password.contract.SmsPasswordContract.View2
    public final void setResultCallback(ResultCallback resultCallback) {
        this.navigator = resultCallback;
    }

    private void stopCountdown() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "78ef02a1017ef4cf643a2725ad4334a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "78ef02a1017ef4cf643a2725ad4334a2");
        } else {
            // Called on countdown completion to make the resend button clickable again.
            this.countdownButton.enableButton();
        }
    }

    @Override // com.meituan.epassport.modules.password.contract.SmsPasswordContract.View2
    public final void startCountdown() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "a58a7e5167b95ff38df7a6d493d25e09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "a58a7e5167b95ff38df7a6d493d25e09");
        } else {
            // The button's cancelTimer starts the countdown.
            this.countdownButton.cancelTimer();
        }
    }

    private void sendSmsCode(View view) {
        Object[] objArr = {view};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "bc871cc44b37cff92fba9d62a3b8d5f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "bc871cc44b37cff92fba9d62a3b8d5f1");
        } else {
            this.presenter.requestSmsCode(this.params);
        }
    }

    private void verifySmsCode(View view) {
        Object[] objArr = {view};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "71ec6b832b1d4cc9de3f1c24442aed1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "71ec6b832b1d4cc9de3f1c24442aed1c");
            return;
        }
        // The text is used untrimmed; TextUtils.isEmpty only rejects null or length 0, so "  "
        // passes and is submitted.
        String obj = this.smsCodeInput.getText().toString();
        if (TextUtils.isEmpty(obj)) {
            // Shows a prompt to enter the code and returns without any request.
            ToastUtils2.showSafely(getContext(), getString(R.string.epassport_sms_captcha));
            return;
        }
        // Overwrites any earlier sms_code, so a retry always sends the latest typed code.
        this.params.put("sms_code", obj);
        this.presenter.submitSmsVerification(this.params);
    }

    @Override // com.meituan.epassport.modules.password.contract.SmsPasswordContract.View2
    public final void showPhoneHint(String str) {
        Object[] objArr = {str};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "a62ea5c517a76a9e7663e529011bb696", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "a62ea5c517a76a9e7663e529011bb696");
        } else {
            // The masked number fills the placeholder in the hint string resource.
            this.hintText.setText(getString(R.string.epassport_phone_captcha, str));
        }
    }

    @Override // com.meituan.epassport.modules.password.contract.SmsPasswordContract.View2
    public final void onLoadError(Throwable th) {
        Object[] objArr = {th};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "9e8553218387c5f71e82472cdd0f228f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "9e8553218387c5f71e82472cdd0f228f");
        } else {
            // Load, verify and send-code errors all end in BaseFragment.handleException, so the
            // three are shown the same way.
            handleException(th);
        }
    }

    @Override // com.meituan.epassport.modules.password.contract.SmsPasswordContract.View2
    public final void onVerifyError(Throwable th) {
        Object[] objArr = {th};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "51d930447fc4e2f7cfaafd9603d40f41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "51d930447fc4e2f7cfaafd9603d40f41");
        } else {
            handleException(th);
        }
    }

    @Override // com.meituan.epassport.modules.password.contract.SmsPasswordContract.View2
    public final void goToNext() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "e66fe9712d8642a97da8d6c1a6d9dd9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "e66fe9712d8642a97da8d6c1a6d9dd9d");
        } else if (this.navigator != null) {
            this.navigator.onNext();
        }
    }

    @Override // com.meituan.epassport.modules.password.contract.SmsPasswordContract.View2
    public final void onSendCodeError(Throwable th) {
        Object[] objArr = {th};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "0925ca918ede3a33ce517f201d3ae3e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "0925ca918ede3a33ce517f201d3ae3e7");
        } else {
            handleException(th);
        }
    }

    @Override
    public final FragmentActivity getHostActivity() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "17ebc5608c12e99eb607ffa717a0c878", 4611686018427387904L)) {
            return (FragmentActivity) PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "17ebc5608c12e99eb607ffa717a0c878");
        }
        // getActivity returns null once the fragment is detached, so callers may get null.
        return getActivity();
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "0e50d8d093ae2693e758d5847485ac24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "0e50d8d093ae2693e758d5847485ac24");
            return;
        }
        super.onStart();
        // Pairs with trackPageEnd in onStop, using the same page and event ids derived from
        // launchType.
        StatTracker.trackPageStart(PasswordConstants.getPageId(this.launchType, 1), PasswordConstants.getEventId(this.launchType, 1));
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "fb12ba7b171f0520766717088e301a0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "fb12ba7b171f0520766717088e301a0a");
            return;
        }
        super.onStop();
        StatTracker.trackPageEnd(PasswordConstants.getPageId(this.launchType, 1), PasswordConstants.getEventId(this.launchType, 1));
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "22d72fdc9663a282489868ab34a0cc9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "22d72fdc9663a282489868ab34a0cc9b");
            return;
        }
        super.onDestroy();
        // The presenter is only assigned in onCreate's body, so it is null if that body was
        // skipped by a patch.
        if (this.presenter != null) {
            this.presenter.detach();
        }
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void sendSmsCode(VerifySmsCodeForAccountFragment self, View view) {
        // Forwards to the private instance method of the given fragment.
        self.sendSmsCode(view);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void stopCountdown(VerifySmsCodeForAccountFragment self) {
        self.stopCountdown();
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void verifySmsCode(VerifySmsCodeForAccountFragment self, View view) {
        self.verifySmsCode(view);
    }
}
