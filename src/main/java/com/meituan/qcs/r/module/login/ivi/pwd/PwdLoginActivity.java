/*
 * Password login screen for a phone number passed in by getPwdIntent. init fills in the number and
 * turns the login button on only while the phone number and password pass PhoneNumberValidator. It
 * also opens the keyboard after a short delay. A click sends the fields to an IviLoginPresenter,
 * which is built with this activity as its LoginResultView. That presenter reports back through
 * showLoading, hideLoading, onLoginSuccess and onLoginFailed. Success opens the main screen
 * through the router found by ServiceLocator and finishes this screen; failure shows an error
 * dialog.
 */
package com.meituan.qcs.r.module.login.ivi.pwd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meituan.epassport.libcore.modules.login.LoginResultView;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.homepage.api.IMainActivityRouter;
import com.meituan.qcs.r.module.login.R;
import com.meituan.qcs.rider.module.login.ivi.IviLoginPresenter;
import com.meituan.qcs.r.module.login.ivi.tools.PhoneNumberValidator;
import com.meituan.qcs.r.module.login.ivi.widgets.TripButton;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PwdLoginActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener, LoginResultView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared key between getPwdIntent, which writes the number, and init, which reads it back.
     */
    private static final String EXTRA_PHONE_NUM = "extra_phone_num";

    private TripButton mLoginTripButton;
    private EditText mEditPhoneNum;
    private EditText mEditPwd;

    private IviLoginPresenter mLoginPresenter;
    private QcsProgressBar mLoading;
    /**
     * Bound to the main looper so the delayed keyboard task runs on the UI thread.
     */
    private Handler mMainHandler;

    public PwdLoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5b4a724389ebaec8aa4d9b4790caa8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5b4a724389ebaec8aa4d9b4790caa8b");
        } else {
            // Created at construction, so it exists before onCreate calls init and
            // delayInputMethod posts to it.
            mMainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * A null phoneNum is allowed; getStringExtra then returns null and the number field starts
     * empty.
     */
    @NonNull
    public static Intent getPwdIntent(@NonNull Context context, String phoneNum) {
        if (PatchProxy.isSupport(new Object[]{context, phoneNum}, null, changeQuickRedirect, true, "231958dcac23c8fd67136568f6bcdd38", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, phoneNum}, null, changeQuickRedirect, true, "231958dcac23c8fd67136568f6bcdd38");
        }
        Intent intent = new Intent(context, PwdLoginActivity.class);
        intent.putExtra(EXTRA_PHONE_NUM, phoneNum);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "cb563ec151fe57d21a00095a0c4e1359", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "cb563ec151fe57d21a00095a0c4e1359");
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view by id in it.
        setContentView(R.layout.login_activity_pwd);
        init();
    }

    @Override
    public void initToolBar(ViewOptions viewOptions) {
        if (PatchProxy.isSupport(new Object[]{viewOptions}, this, changeQuickRedirect, false, "56d966270d7a169cd95c5009eca9d667", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewOptions}, this, changeQuickRedirect, false, "56d966270d7a169cd95c5009eca9d667");
            return;
        }
        viewOptions.setVisible(true)
                .setMarginStart(R.string.login_password_entry);
    }

    /**
     * Views are found first, and the prefilled number is set before any text listener is attached,
     * so prefilling does not run afterTextChanged. The button therefore starts disabled even for a
     * valid prefilled number. For example, "13800000000" passed in leaves the button off until the
     * password field is edited. The presenter is created last, with this activity as its view.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "afa80b00f2347bb9282b1be17f416c27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "afa80b00f2347bb9282b1be17f416c27");
            return;
        }
        mEditPhoneNum = (EditText) findViewById(R.id.et_mobile_number);
        mEditPwd = (EditText) findViewById(R.id.et_login_password);
        mLoginTripButton = (TripButton) findViewById(R.id.login_btn);
        final String phoneNum = getIntent().getStringExtra(EXTRA_PHONE_NUM);
        mEditPhoneNum.setText(phoneNum);
        delayInputMethod();
        mLoginTripButton.setEnabled(false);
        mLoginTripButton.setOnClickListener(this);
        mEditPhoneNum.addTextChangedListener(this);
        mEditPwd.addTextChangedListener(this);
        mLoginPresenter = new IviLoginPresenter(this);
    }

    /**
     * Waits 300 ms after init so the number field is on screen before the cursor is moved and the
     * soft keyboard is toggled.
     */
    private void delayInputMethod() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8895f43e0582240266958c599c9f44b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8895f43e0582240266958c599c9f44b5");
            return;
        }
        mMainHandler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78f39b67b13b971d286b173a6742b656", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78f39b67b13b971d286b173a6742b656");
                    return;
                }
                // Puts the cursor after the last character; an 11-character number gives selection
                // 11, and an empty field gives 0.
                mEditPhoneNum.setSelection(mEditPhoneNum.getText().toString().length());
                ((InputMethodManager) mEditPhoneNum.getContext().getSystemService("input_method"))
                        .toggleSoftInput(0, 2);
            }
        }, 300L);
    }

    /**
     * Only the login button uses this listener, so v is not checked. The button can be enabled
     * only after both fields passed validation on the last edit. The empty first argument and the
     * trailing 0 are passed to the presenter as they stand.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "01cdc1349fa7f0fdbcedfc135f18313f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "01cdc1349fa7f0fdbcedfc135f18313f");
            return;
        }
        final String phoneNum = mEditPhoneNum.getText().toString();
        final String password = mEditPwd.getText().toString();
        mLoginPresenter.loginWithAccountV2("", phoneNum, password, 0);
    }

    /**
     * Left empty; the button state is set only in afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Both fields share this watcher, and it re-reads both instead of using s, so an edit to
     * either one re-checks the whole form. For example, with a valid phone and a password that
     * fails isValidLength the button is off; the edit that makes the length check pass turns it
     * on.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "c81fea3784ac142471a62b9e0b56bf5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "c81fea3784ac142471a62b9e0b56bf5e");
        } else {
            mLoginTripButton.setEnabled(PhoneNumberValidator.isValidPhone(mEditPhoneNum.getText().toString()) && PhoneNumberValidator.isValidLength(mEditPwd.getText().toString()));
        }
    }

    /**
     * The SMS callbacks of LoginResultView have no use on this password screen and are left empty.
     */
    @Override
    public void onSendSmsSuccess() {
    }

    @Override
    public void onSendSmsFailed(Throwable error) {
    }

    /**
     * The user argument is not read. If no IMainActivityRouter is registered, nothing happens and
     * this screen stays open.
     */
    @Override
    public void onLoginSuccess(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "acc2b727960ffe482f9bcac0f517c572", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "acc2b727960ffe482f9bcac0f517c572");
            return;
        }
        IMainActivityRouter router = ServiceLocator.getDefaultService(IMainActivityRouter.class);
        if (router != null) {
            router.openMain(this);

            // The router's openMain is the one start of the main screen; this screen then closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The dialog text comes from the error's type: getErrorMsg for ServerException, the msg field
     * for ApiException, and the generic unknown-error string otherwise or when that text is empty.
     * The password hint is then appended after "。". For example, an IOException shows the
     * unknown-error text, "。", and then the hint.
     */
    @Override
    public void onLoginFailed(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "d88b21af6a5d4a670fd9da7069458715", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "d88b21af6a5d4a670fd9da7069458715");
            return;
        }
        String msg = "";
        if (error instanceof ServerException) {
            msg = ((ServerException) error).getErrorMsg();
        } else if (error instanceof ApiException) {
            msg = ((ApiException) error).msg;
        }
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.login_error_unknown);
        }

        QcsDialogTextDetailView pwdLoginDialog = new QcsDialogTextDetailView(this);
        pwdLoginDialog.setContentDetail(msg + "。" + getString(R.string.login_pwd_error_msg));
        new QcsDialog.Builder(this, getString(R.string.login_error_title))
                .setContentView(pwdLoginDialog)
                .setConfirmText(getString(R.string.login_base_i_know))
                .setPositiveListener(DismissClickListener.getDismissListener())
                .build().show();
    }

    /**
     * Its parameters match DialogInterface.OnClickListener.onClick, so it can serve as a
     * dismiss-on-click handler; which is ignored.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, null, changeQuickRedirect, true, "8df5c25e604ae344284950ab7fd4d78e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, null, changeQuickRedirect, true, "8df5c25e604ae344284950ab7fd4d78e");
        } else {
            dialog.dismiss();
        }
    }

    /**
     * The progress bar is made on the first call and reused after that, so repeated calls do not
     * stack new bars.
     */
    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b799ea4f8a706d428ab75a3d267860e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b799ea4f8a706d428ab75a3d267860e");
            return;
        }
        if (mLoading == null) {
            mLoading = new QcsProgressBar(this);
        }
        mLoading.show();
    }

    /**
     * Does nothing if showLoading was never called, because the bar is still null.
     */
    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9d0bf746cd521b394e26584131e98306", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9d0bf746cd521b394e26584131e98306");
        } else if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    /**
     * Gives the presenter this activity as its FragmentActivity host.
     */
    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }

    /**
     * On every pause, after super.onPause, the presenter is asked to hide its progress.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "edd5cf8d36e60b5d6c4e875dfa4ec3f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "edd5cf8d36e60b5d6c4e875dfa4ec3f9");
            return;
        }
        super.onPause();
        mLoginPresenter.hideProgress();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89b5eb0d2795070802b06c4c80ac2fdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89b5eb0d2795070802b06c4c80ac2fdc");
            return;
        }
        super.onDestroy();
        mLoginPresenter.retry();
    }
}
