/*
 * Shows a dialog that collects an SMS code, asking SmsSendPresenter for the SMS and handing the
 * typed code to the host through the inherited listener. onCreate reads login, partKey, partType,
 * bgSource and the masked mobile from the arguments and builds the presenter and a subscription
 * set. onViewCreated binds the views, attaches the listener objects and an RxBus subscription,
 * then clicks the captcha button once. The static forwarders at the end let those listener classes
 * reach the instance methods. onDestroy clears the subscriptions and drops the presenter and
 * listener.
 */
package com.meituan.epassport.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dianping.nvnetwork.util.RxBus;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.core.basis.SimpleDialogFragment;
import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.core.view.business.SimpleActionBar;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class SMSVerificationFragment extends SimpleDialogFragment {

    public static final String className = "com.meituan.epassport.component.SMSVerificationFragment";
    private CountdownButton captchaButton;
    private EditText captchaEdit;
    private TextView phoneText;
    private Button commitButton;
    private SimpleActionBar actionBar;

    /**
     * Holds the RxBus subscription added in initViews; it stays alive until onDestroy clears it,
     * not just until pause.
     */
    private CompositeSubscription subscriptions;
    private SmsSendPresenter presenter;

    /**
     * Defaults are empty, but onCreate overwrites them with Bundle.getString, which yields null
     * for an absent key, so each may end up null.
     */
    public String partKey = "";
    public String partType = "";
    public String bgSource = "";
    public String login = "";
    public String maskMobile = "";
    public static final String partKeyKey = "partKey";
    public static final String partTypeKey = "partType";
    public static final String bgSourceKey = "mBgSource";
    public static final String loginKey = "login";
    public static final String maskMobileKey = "maskmobile";
    public static final String passwordKey = "password";

    @Override
    public void onPostSuccess(@Nullable Object data) {
        // Starts the countdown once a post succeeds.
        captchaButton.cancelTimer();
    }

    @Override
    public void onPostFailure(EpassportException e) {
    }

    @Override
    public int mode() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            login = arg.getString(loginKey);
            partKey = arg.getString(partKeyKey);
            partType = arg.getString(partTypeKey);
            bgSource = arg.getString(bgSourceKey);
            maskMobile = arg.getString(maskMobileKey);
        }
        subscriptions = new CompositeSubscription();
        presenter = new SmsSendPresenter(this);
    }

    /**
     * The root view is made focusable in touch mode and given focus before it is returned.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.epassport_v2_login_verify_sms, container, false);
        layoutView.setFocusableInTouchMode(true);
        layoutView.requestFocus();
        return layoutView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        captchaButton = (CountdownButton) view.findViewById(R.id.captcha_btn);
        captchaEdit = (EditText) view.findViewById(R.id.captcha_edit);
        phoneText = (TextView) view.findViewById(R.id.captcha_phone);
        commitButton = (Button) view.findViewById(R.id.commit_btn);
        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        ViewUtils.applyThemeBackgroundResource(commitButton);
        ViewUtils.applyThemeBackground((ViewGroup) view.findViewById(R.id.sms_root));
        initViews();
    }

    private void initViews() {
        // TextUtils.isEmpty covers both null and "", so a missing maskmobile argument leaves the
        // phone text as laid out.
        if (!TextUtils.isEmpty(maskMobile)) {
            phoneText.setText(String.format(getString(R.string.epassport_phone_captcha), maskMobile));
        }
        captchaButton.setCompletionListener(new SmsCountdownListener(this));
        // dismiss this dialog when the bus posts this class's name
        subscriptions.add(RxBus.getInstance()
                .toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(SmsTextAction.create(this)));
        commitButton.setOnClickListener(ResendClickListener.create(this));
        actionBar.setLeftImage(SubmitClickListener.create(this));
        captchaButton.setOnClickListener(VoiceCodeClickListener.create(this));
        captchaButton.performClick();
    }

    public void resetCountdown() {
        captchaButton.enableButton();
    }

    public void dismissIfMatch(String className) {
        // The parameter shadows the static field, so the class qualifier is needed to compare
        // against the constant; dismissAllowingStateLoss avoids the exception dismiss would throw
        // after state is saved.
        if (SMSVerificationFragment.className.equals(className)) {
            dismissAllowingStateLoss();
        }
    }

    public final void onPhoneResult(PhoneResult phoneResult) {
        captchaButton.cancelTimer();
    }

    public void submitCode(View v) {
        // Blank input only shows a toast; with input but no listener there is nowhere to send the
        // code, so the dialog closes instead.
        if (!TextUtils.isEmpty(captchaEdit.getText())) {
            if (listener == null) {
                dismissAllowingStateLoss();
                return;
            }
            // For input 1234 the listener receives sms_verify=1 and sms_code=1234.
            Map<String, String> data = new HashMap<>();
            data.put("sms_verify", "1");
            data.put("sms_code", captchaEdit.getText().toString());
            listener.onChanged(data);
        } else {
            ToastUtils2.showSafely(getContext(), StringUtils.getString3(R.string.epassport_error_captcha_blank));
        }
    }

    public void onCloseClick(View v) {
        dismiss();
    }

    public void requestCaptcha(View v) {
        // presenter is null after onDestroy, so a late click does nothing; buildParams must run
        // first because requestSms reads presenter.params.
        if (presenter != null) {
            presenter.buildParams(login, partKey, partType, bgSource);
            presenter.requestSms(presenter.params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog restored without its listener could never deliver a code, so it closes on
        // resume rather than wait.
        if (listener == null) dismissAllowingStateLoss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the presenter's own subscriptions stop here; the bus subscription keeps running
        // until onDestroy.
        presenter.unSubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
        presenter.onDestroy();
        // Nulling the presenter is what the guard in requestCaptcha checks for.
        presenter = null;
        listener = null;
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void dismissIfMatch(SMSVerificationFragment self, String className) {
        self.dismissIfMatch(className);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onCloseClick(SMSVerificationFragment self, View v) {
        self.onCloseClick(v);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void requestCaptcha(SMSVerificationFragment self, View v) {
        self.requestCaptcha(v);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void resetCountdown(SMSVerificationFragment self) {
        self.resetCountdown();
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void submitCode(SMSVerificationFragment self, View v) {
        // Routes through submitCode, so the blank-input toast and the no-listener dismissal apply
        // on this path as well.
        self.submitCode(v);
    }
}
