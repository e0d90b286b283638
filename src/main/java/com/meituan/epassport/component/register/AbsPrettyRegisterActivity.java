/*
 * Runs the phone sign-up screen. onCreate finds the inputs and buttons, makes the
 * RegisterPresenter and wires the click and countdown listeners, and then the subclass hook
 * onViewCreated runs. Button presses hand the trimmed inputs to the presenter. The RegisterView
 * methods show or hide the loading dialog and forward results to the abstract onSuccess and
 * onFailure. The pause and destroy lifecycle steps are passed on to the presenter.
 */
package com.meituan.epassport.component.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.error.LoadingDialog;
import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.epassport.modules.login.model.User;

/**
 * The sign-up page by phone and SMS code. A subclass says what the policy and privacy links open
 * and where the result goes; RegisterPresenter does the requests.
 */
public abstract class AbsPrettyRegisterActivity extends AppCompatActivity implements RegisterView<User> {
    protected EditText phoneInput;
    protected EditText captchaInput;
    protected CountdownButton captchaButton;
    protected Button registerButton;
    private ViewGroup rootView;
    private LoadingDialog loadingDialog;
    private RegisterPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_pretty_activity_register);
        rootView = (ViewGroup) findViewById(R.id.root_activity_register);
        phoneInput = (EditText) findViewById(R.id.register_phone_et);
        captchaInput = (EditText) findViewById(R.id.register_captcha_et);
        captchaButton = (CountdownButton) findViewById(R.id.register_captcha_btn);
        registerButton = (Button) findViewById(R.id.register_btn);
        loadingDialog = new LoadingDialog(this);
        // Made before the listeners are set, because the press handlers call into it.
        presenter = new RegisterPresenter(this);
        initViewAction();
        // Called last, so an override already finds every view field and the presenter set.
        onViewCreated();
    }

    private void initViewAction() {
        captchaButton.setCompletionListener(RegisterCountdownCallback.obtain(this));
        captchaButton.setOnClickListener(RegisterClickListenerOne.obtain(this));
        registerButton.setOnClickListener(RegisterClickListenerTwo.obtain(this));
        ((TextView) findViewById(R.id.register_policy_tv)).setOnClickListener(RegisterClickListenerThree.obtain(this));
        ((TextView) findViewById(R.id.register_privacy_tv)).setOnClickListener(RegisterClickListenerFour.obtain(this));
    }

    /**
     * The SMS countdown is over: the code can be asked for again.
     */
    final void _lambda$initViewAction$264() {
        captchaButton.enableButton();
    }

    /**
     * Asks for an SMS code for the phone typed in.
     */
    final void _lambda$initViewAction$265(View view) {
        // trim drops spaces around the number, so " 123 " is sent as "123".
        presenter.sendCaptcha(phoneInput.getText().toString().trim());
        // The countdown starts as soon as the request is handed off, without waiting for its
        // outcome; enableButton is what makes the button usable again.
        captchaButton.startTimer();
    }

    /**
     * Signs up with the phone and the SMS code.
     */
    final void _lambda$initViewAction$266(View view) {
        // Both fields are trimmed, and the international code is the current one from
        // PhoneInterCodes, turned into its decimal string.
        presenter.sendCaptchaWithArea(phoneInput.getText().toString().trim(), captchaInput.getText().toString().trim(),
                String.valueOf(PhoneInterCodes.getCurrentInterCode()));
    }

    final void _lambda$initViewAction$267(View view) {
        onPolicyClick();
    }

    final void _lambda$initViewAction$268(View view) {
        onPrivacyClick();
    }

    @Override
    public void onPause() {
        super.onPause();
        // As on the login page: the delegate's loadData is its pause step, bindEvents its
        // destroy step.
        presenter.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.bindEvents();
    }

    public abstract void onPolicyClick();

    public abstract void onPrivacyClick();

    public abstract void onSuccess(User user);

    public abstract void onFailure(Throwable throwable);

    @Override
    public void onViewCreated() {
    }

    @Override
    public void showLoading() {
        // The dialog made in onCreate is reused for every request, and dismissLoading hides that
        // same dialog.
        loadingDialog.setLoadingShown(true);
    }

    @Override
    public void dismissLoading() {
        loadingDialog.setLoadingShown(false);
    }

    @Override
    public void onPostSuccess(User user) {
        onSuccess(user);
    }

    @Override
    public void onPostFailure(EpassportException e) {
        // The exception is handed on as a plain Throwable, the type the abstract onFailure takes.
        onFailure(e);
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public FragmentManager getOwnerFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public int mode() {
        // Returns 0 unless a subclass overrides it.
        return 0;
    }

    @Override
    public void addControllerView(View view) {
        // Appended as the last child of the layout's root group.
        rootView.addView(view);
    }
}
