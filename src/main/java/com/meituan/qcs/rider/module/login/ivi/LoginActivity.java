/*
 * Runs the SMS-code login screen: the user enters a phone number, requests a code, enters the code
 * and logs in, or switches to the password login screen. Text edits set the button states through
 * afterTextChanged. Clicks pass the inputs to IviLoginPresenter, which answers through the
 * LoginResultView callbacks for sms sent or failed, login succeeded or failed, and loading shown
 * or hidden. The mCountingDown flag is shared by the sms callbacks, the countdown observer and the
 * text watcher. Each method that opens with a PatchProxy check passes the call to accessDispatch
 * and skips its own body when isSupport returns true.
 */
package com.meituan.qcs.rider.module.login.ivi;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ReportFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.libcore.modules.login.LoginResultView;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.r.module.homepage.api.IMainActivityRouter;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.r.module.login.R;
import com.meituan.qcs.r.module.login.ivi.pwd.PwdLoginActivity;
import com.meituan.qcs.r.module.login.ivi.h5.SoftProtocol;
import com.meituan.qcs.r.module.login.ivi.reporter.LoginPageReporter;
import com.meituan.qcs.r.module.login.ivi.tools.PhoneNumberValidator;
import com.meituan.qcs.r.module.login.ivi.tools.TextLinkHelper;
import com.meituan.qcs.r.module.login.ivi.widgets.CountdownButton;
import com.meituan.qcs.r.module.login.ivi.widgets.TripButton;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 短信验证码登录页面
 */
public class LoginActivity extends BaseActivity implements TextWatcher, View.OnClickListener, LoginResultView, LifecycleOwner {

    /**
     * Log tag passed to Logger.trace; the debug calls in the failure callbacks repeat the same
     * text as a literal.
     */
    private static final String TAG = "IVI-LOGIN-LoginActivity";

    /**
     * Request code for the password screen; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int REQUEST_CODE_PWD = 1;
    /**
     * Window in milliseconds (2 * 1000 = 2000) within which a second back press closes the screen.
     */
    private static final long WAIT_TIME = 2 * 1000L;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always falls outside the window.
     */
    private long TOUCH_TIME = 0;

    private QcsProgressBar mLoading;
    private EditText mEtMobile;
    private EditText mEtCode;
    private CountdownButton mCdbBtn;
    private TripButton mLoginBtn;

    private TripButton mPwdBtn;

    /**
     * True from a successful sms send until the countdown live data reports true; afterTextChanged
     * reads it so that typing a valid number cannot re-enable the send button during a countdown.
     */
    private boolean mCountingDown;

    /**
     * Created in init after the views are bound; the clicks and lifecycle hooks below assume it is
     * non-null.
     */
    private IviLoginPresenter mLoginPresenter;

    // The support library of this build has no lifecycle in its activities: this screen keeps its
    // own, fed by the lifecycle's report fragment (the countdown button and its live data watch it).
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private TextView mProtocol;
    private TextView mTvMobileStr;

    public LoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4886c3a9285c1a4f923bb56c657bb30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4886c3a9285c1a4f923bb56c657bb30");
            return;
        }
    }

    /**
     * Builds the same intent that show starts, without starting it. CLEAR_TASK together with
     * NEW_TASK clears the existing task, so login becomes its root and back cannot return to
     * earlier screens.
     */
    public static Intent getIntent(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "56d3f9475bbf2e607b6ae0bd06d4a614", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "56d3f9475bbf2e607b6ae0bd06d4a614");
        }
        Intent result = new Intent(context, LoginActivity.class);
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return result;
    }

    /**
     * Starts the login screen in a fresh task with the same flags as getIntent; because NEW_TASK
     * is set, a non-activity context also works.
     */
    public static void show(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "3af338d496bd9e031ca3538c00894ff5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "3af338d496bd9e031ca3538c00894ff5");
            return;
        }
        Intent result = new Intent(context, LoginActivity.class);
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(result);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "05f5ed8a126610fbe30a6f9dd8e98a7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "05f5ed8a126610fbe30a6f9dd8e98a7e");
            return;
        }
        super.onCreate(savedInstanceState);
        // Makes the report fragment forward this activity's lifecycle events to lifecycleRegistry;
        // without it the countdown button and the live-data observer registered in findView would
        // see no state changes.
        ReportFragment.injectIfNeededIn(this);
        setContentView(R.layout.login_activity_login);
        // Views and listeners are set up first, then the presenter is created, and both happen
        // before any click can reach onClick.
        findView();
        init();
        LoginPageReporter.getInstance().attach(this);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26f0eabb67211c7eacd7bda3f2e87a7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26f0eabb67211c7eacd7bda3f2e87a7e");
            return;
        }
        super.onStart();
        // Runs on every start, including a return from the password screen, so the reporter's page
        // name points back at this screen.
        LoginPageReporter.getInstance().resetPageName(this);
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a1bd1d4f1a5be700fa03a2fc36de21cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a1bd1d4f1a5be700fa03a2fc36de21cb");
            return;
        }
        // Passes this activity as the LoginResultView that receives the presenter's callbacks.
        mLoginPresenter = new IviLoginPresenter(this);
    }

    private void findView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "873a4e8e4e1370dd975c9e3e556b8d6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "873a4e8e4e1370dd975c9e3e556b8d6f");
            return;
        }
        mEtMobile = (EditText) findViewById(R.id.et_mobile_number);
        mEtCode = (EditText) findViewById(R.id.et_login_verify_code);
        mTvMobileStr = (TextView) findViewById(R.id.tv_mobile_start);
        mLoginBtn = (TripButton) findViewById(R.id.login_btn);
        mCdbBtn = (CountdownButton) findViewById(R.id.btn_count_down);
        mProtocol = (TextView) findViewById(R.id.login_mocha_protocol);
        mPwdBtn = (TripButton) findViewById(R.id.login_btn_password);
        // The countdown button observes this screen's own lifecycle registry.
        getLifecycle().addObserver(mCdbBtn);

        // Both buttons start disabled, and afterTextChanged enables them once the inputs pass its
        // checks.
        mLoginBtn.setEnabled(false);
        mCdbBtn.setEnabled(false);

        mLoginBtn.setOnClickListener(this);
        mCdbBtn.setOnClickListener(this);
        mPwdBtn.setOnClickListener(this);

        mEtMobile.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);

        // Countdown completion arrives as a Boolean through live data bound to this lifecycle and
        // is handled by onCountdownFinished.
        mCdbBtn.getCountDownLiveData().observe(this, this::onCountdownFinished);
        // The full protocol text and the substring from the server-item string are passed to
        // TextLinkHelper, which makes that substring a link that calls openSoftProtocol.
        String totalText = mProtocol.getText().toString();
        String destText = getString(R.string.login_setting_fragment_server_item);
        TextLinkHelper.setLinkText(getApplicationContext(), mProtocol, totalText, destText, this::openSoftProtocol);
    }

    public void onCountdownFinished(Boolean finish) {
        if (PatchProxy.isSupport(new Object[]{finish}, this, changeQuickRedirect, false, "ef25f69abc64abc146a1412638c5a516", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{finish}, this, changeQuickRedirect, false, "ef25f69abc64abc146a1412638c5a516");
            return;
        }
        // Acts only on a non-null true value: it clears mCountingDown, relabels the button with
        // the retry text, re-enables it and restores its color. A null or false value leaves the
        // button unchanged.
        if (null != finish && finish) {
            mCountingDown = false;
            mCdbBtn.setText(getString(R.string.login_retry_verify_code));
            mCdbBtn.setEnabled(true);
            mCdbBtn.setTextColor(getResources().getColor(R.color.login_text_color_2));
        }
    }

    public void openSoftProtocol(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7f2bbbc0222d450eb3a8c848a8229ad7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7f2bbbc0222d450eb3a8c848a8229ad7");
            return;
        }
        // Looks up the web view service at runtime; if none is registered, tapping the protocol
        // link does nothing.
        IWebViewService service = ServiceLocator.getDefaultService(IWebViewService.class);
        if (null != service) {
            service.openWebView(this, SoftProtocol.getSoftProtocolUrl());
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "41447cc01e1a8eebcd21c5d3acf03537", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "41447cc01e1a8eebcd21c5d3acf03537");
            return;
        }
        // Dispatches on the clicked view's id; a view with any other id is ignored.
        int id = v.getId();
        if (id == R.id.login_btn) {
            // Both inputs are trimmed before they reach the presenter. The fixed value 86 is
            // passed first, both here and in the sms request below.
            String inputNum = mEtMobile.getText().toString().trim();
            String inputCode = mEtCode.getText().toString().trim();
            mLoginPresenter.loginWithMobile(86, inputNum, inputCode);
            LoginPageReporter.getInstance().reportTap();
        } else if (id == R.id.btn_count_down) {
            LoginPageReporter.getInstance().reportView();
            // Only emptiness is checked here, because afterTextChanged enables this button only
            // for a valid phone. The button is disabled at once so that a second tap cannot send
            // another request while this one is pending. onSendSmsFailed re-enables it, and
            // onSendSmsSuccess keeps it off and starts the countdown.
            if (!TextUtils.isEmpty(mEtMobile.getText())) {
                mLoginPresenter.sendLoginSms(86, mEtMobile.getText().toString().trim());
                mCdbBtn.setEnabled(false);
            }
        } else if (id == R.id.login_btn_password) {
            // Opens the password screen with the untrimmed number. If that screen returns
            // RESULT_OK under REQUEST_CODE_PWD, onActivityResult finishes this screen.
            startActivityForResult(PwdLoginActivity.getPwdIntent(this, mEtMobile.getText().toString()), REQUEST_CODE_PWD);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "dd1e72d84c36144f9c3947811e7fb68a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "dd1e72d84c36144f9c3947811e7fb68a");
            return;
        }
        // This runs for edits in both fields, so both buttons are recomputed from the current text
        // of both fields. Login needs a non-empty code and a valid phone. The countdown button
        // needs a valid phone and stays disabled while a countdown is running.
        mLoginBtn.setEnabled(mEtCode.getText().length() > 0 && PhoneNumberValidator.isValidPhone(mEtMobile.getText().toString()));
        mCdbBtn.setEnabled(!mCountingDown && PhoneNumberValidator.isValidPhone(mEtMobile.getText().toString()));
        // This code only ever reveals the password button and never hides it. Once an allowed
        // phone makes it visible, later edits skip this check. For example, typing an allowed
        // number shows the button, and deleting digits afterwards leaves it shown.
        if (mPwdBtn.getVisibility() == View.GONE) {
            mPwdBtn.setVisibility(PhoneNumberValidator.isAllowedPhone(mEtMobile.getText().toString()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13c1cc1a61822c69760da17eeb27b2d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13c1cc1a61822c69760da17eeb27b2d4");
            return;
        }
        // Press-twice-to-exit logic. For example, a first press at 10000 ms stores 10000 and shows
        // the toast. A press at 11500 gives 1500 < 2000 and finishes the screen, while a press at
        // 12500 gives 2500, which stores the new time and shows the toast again.
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            ToastUtils2.showActivityResText(this, R.string.login_press_again_exit);
        }
    }

    @Override
    public void onSendSmsSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b27690e1bad144cfc1b880fc06a46892", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b27690e1bad144cfc1b880fc06a46892");
            return;
        }
        //验证码发送提示
        com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2.showSuccess(this, getString(R.string.login_identifying_code_already_send));
        // The send button is kept off and the countdown is marked as running before it starts, so
        // afterTextChanged leaves the button off until onCountdownFinished clears the flag. Focus
        // then moves to the code field.
        mCdbBtn.setEnabled(false);
        mCountingDown = true;
        mCdbBtn.startCountdown();
        mEtCode.requestFocus();
    }

    @Override
    public void onSendSmsFailed(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "4b6842bd863af99ac30dddeda8fd5bd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "4b6842bd863af99ac30dddeda8fd5bd1");
            return;
        }
        // Re-enabled so the user can request the code again.
        mCdbBtn.setEnabled(true);
        // Only a ServerException supplies a message here. Any other throwable, or an empty server
        // message, falls back to the unknown error string.
        String errorMessage = "";
        if (throwable instanceof ServerException) {
            errorMessage = ((ServerException) throwable).getErrorMsg();
        }
        com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2.showFailure(
                this, TextUtils.isEmpty(errorMessage) ? getString(R.string.login_error_unknown) : errorMessage);
        Logger.debug("IVI-LOGIN-LoginActivity", throwable.toString());
    }

    @Override
    public void onLoginSuccess(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "13e5d8270ae9f6e3fafb1f2363b7e6e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "13e5d8270ae9f6e3fafb1f2363b7e6e3");
            return;
        }
        // Opens the main screen and closes login only when a main router service is found; without
        // one, the screen stays open.
        IMainActivityRouter router = ServiceLocator.getDefaultService(IMainActivityRouter.class);
        if (null != router) {
            router.openMain(this);
            finish();
        }
    }

    @Override
    public void onLoginFailed(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "5be44c01ad0cabd9321b0f9679982949", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "5be44c01ad0cabd9321b0f9679982949");
            return;
        }
        // The exit event is reported on every login failure, before the error is shown.
        LoginPageReporter.getInstance().reportExit();
        // A ServerException with code 1004 opens a dialog built from the unregister-mobile
        // strings, whose single confirm button only dismisses it. Every other failure shows a
        // toast.
        if (throwable instanceof ServerException && ((ServerException) throwable).code == 1004) {
            QcsDialogTextDetailView icon = new QcsDialogTextDetailView(this);
            icon.setContentDetail(getString(R.string.login_error_unregister_mobile_content));
            new QcsDialog.Builder(this, getString(R.string.login_error_unregister_mobile_title))
                    .setContentView(icon).setConfirmText(getString(R.string.login_base_i_know))
                    .setPositiveListener(LoginActivity::dismissDialog).build().show();
        } else {
            // The message comes from ServerException.getErrorMsg or ApiException.msg. Any other
            // type, or an empty message, shows the unknown error string.
            String errorMessage = "";
            if (throwable instanceof ServerException) {
                errorMessage = ((ServerException) throwable).getErrorMsg();
            } else if (throwable instanceof ApiException) {
                errorMessage = ((ApiException) throwable).msg;
            }
            com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2.showFailure(
                    this, TextUtils.isEmpty(errorMessage)
                            ? getString(R.string.login_error_unknown) : errorMessage);
            Logger.debug("IVI-LOGIN-LoginActivity", throwable.toString());
        }
    }

    /**
     * Matches the dialog click-listener signature so it can be passed as a method reference; the
     * which argument is ignored.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, null, changeQuickRedirect, true, "99f831cfb2792668633e1b0a0cfbcb45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, null, changeQuickRedirect, true, "99f831cfb2792668633e1b0a0cfbcb45");
            return;
        }
        dialog.dismiss();
    }

    /**
     * Exposes this activity through the login result view contract.
     */
    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void showLoading() {
        //显示加载中
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8253670cf3a55101adb893b2698bfe55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8253670cf3a55101adb893b2698bfe55");
            return;
        }
        // The progress bar is created on first use and reused on later calls.
        if (mLoading == null) {
            mLoading = new QcsProgressBar(this);
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {//隐藏加载中
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a0cd0ad99d184644279bfbfca624592", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a0cd0ad99d184644279bfbfca624592");
            return;
        }
        // Calling this before anything has been shown does nothing.
        if (mLoading != null) {
            mLoading.hide();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a36f6fbe28a0c38ae522731e09a7eba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a36f6fbe28a0c38ae522731e09a7eba");
            return;
        }
        super.onPause();
        // Asks the presenter to hide its progress whenever the screen pauses, for example when the
        // password screen covers it.
        mLoginPresenter.hideProgress();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec40d387d65ff3263ccdcdcd01ec5d8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec40d387d65ff3263ccdcdcd01ec5d8c");
            return;
        }
        super.onDestroy();
        mLoginPresenter.retry();
        // Pairs with the attach call in onCreate.
        LoginPageReporter.getInstance().detach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "17e2040f223df50f1db23937b42a0f9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "17e2040f223df50f1db23937b42a0f9c");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the password screen closes this one; a cancellation or any
        // other request code keeps it open.
        if (REQUEST_CODE_PWD == requestCode && Activity.RESULT_OK == resultCode) {
            Logger.trace(TAG, "onActivityResult");
            finish();
        }
    }
}
