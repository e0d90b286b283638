/*
 * Runs the SMS-code step of login or user verification. onCreate builds the layout, creates the
 * presenter, wires the views, reads the Intent extras and then shows the toolbar, and that order
 * matters. The code button asks the presenter to send a code. The commit button, or Enter in the
 * code field, passes the login, password, typed code and the part and background extras to
 * loginWithParams. The presenter reports back through smsAlreadySend and countdown, which drive
 * the resend button, and through loginSuccess and loginFailed, which go to the globally registered
 * login callback or fall back to a toast.
 */
package com.meituan.epassport.modules.login.view;

import com.meituan.epassport.modules.login.presenter.LoginPresenter3;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.base.BaseActivity;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.modules.login.LoginSmsContract;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.errorhanding.ErrorConverter;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.functions.Action1;

import java.util.Locale;

/**
 * 手机短信验证.
 */
public class SmsVerifyActivity extends BaseActivity implements LoginSmsContract.LoginSmsView {
    /**
     * Every method here, including those of the anonymous listeners, first asks
     * PatchProxy.isSupport with this field. When that returns true, accessDispatch handles the
     * call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Intent extra keys read by initData. A caller must store its values under exactly these
     * strings, or the matching fields stay null (or 0 for the behavior).
     */
    public static final String LOGIN = "login";
    public static final String PASSWORD = "password";
    public static final String MASK_MOBILE = "maskmobile";
    public static final String PART_KEY = "partKey";
    public static final String BEHAVIOR = "behavior";
    public static final String BG_SOURCE = "mBgSource";
    public static final String PART_TYPE = "partType";

    private String mLogin;

    private String mPassword;

    private String mMaskMobile;

    private String mPartKey;

    /**
     * Selects the screen mode in initToolBar: 0 keeps the account-login title, and any other value
     * switches both the title and the commit button to the verify-user text.
     */
    private int mBehavior;

    private String mBgSource;
    private String mPartType;

    private Button mCaptchaBtn;

    private Button mCommitBtn;

    private EditText mCaptchaEdit;

    private TextView mCaptchaPhone;

    private ImageView mIvClear;

    /**
     * Holds the presenter for the whole screen. It is assigned in onCreate before findView, so the
     * click subscriptions and the forced click in initData never see null.
     */
    private LoginSmsContract.LoginSmsPresenter mPresenter;

    @Override
    public int getBehavior() {
        return mBehavior;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "acec73fc6a3ca352f4109f7cb49df30a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "acec73fc6a3ca352f4109f7cb49df30a");
            return;
        }
        super.onCreate(savedInstanceState);
        initContentView(R.layout.epassport_login_verify_sms, true);
        // The presenter must exist before findView runs, because the performClick in initData
        // fires a subscription that calls mPresenter right away.
        mPresenter = createPresenter();
        findView();
        // initData must come after findView, since it writes to mCaptchaPhone and clicks
        // mCaptchaBtn, and both are null until findView looks them up.
        initData();
        initToolBar();
    }

    public LoginSmsContract.LoginSmsPresenter createPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1f2fdd581dcebb209573438652e48d54", 4611686018427387904L)) {
            return (LoginSmsContract.LoginSmsPresenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1f2fdd581dcebb209573438652e48d54");
        }
        // Passes this activity as the view, so the presenter's results come back through
        // smsAlreadySend, countdown, loginSuccess and loginFailed below.
        return new LoginPresenter3(SmsVerifyActivity.this, AppComponents.getInstance());
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b556a32afacc28b10a1ff05e8c4806d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b556a32afacc28b10a1ff05e8c4806d");
            return;
        }
        final Intent intent = getIntent();
        if (intent != null) {
            mLogin = intent.getStringExtra(LOGIN);
            mPassword = intent.getStringExtra(PASSWORD);
            mMaskMobile = intent.getStringExtra(MASK_MOBILE);
            mPartKey = intent.getStringExtra(PART_KEY);
            mBgSource = intent.getStringExtra(BG_SOURCE);
            mPartType = intent.getStringExtra(PART_TYPE);
            // A missing behavior extra falls back to 0, which puts the screen in plain-login mode.
            mBehavior = intent.getIntExtra(BEHAVIOR, 0);

            // When no masked mobile is supplied, the phone hint keeps whatever text the layout
            // gives it.
            if (!TextUtils.isEmpty(mMaskMobile)) {
                mCaptchaPhone.setText(String.format(getString(R.string.epassport_phone_captcha), mMaskMobile));
            }
            // Requests the first SMS code as soon as the screen opens, using the same click
            // subscription the user would trigger. With a null Intent no code is sent and all
            // fields stay unset.
            mCaptchaBtn.performClick();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63f997e3edd501fce8f4f6e69e8228f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63f997e3edd501fce8f4f6e69e8228f4");
            return;
        }
        super.onPause();
        // Runs on every pause, not only when the activity finishes, so the presenter is reset each
        // time the screen leaves the foreground.
        mPresenter.reset();
    }

    private void findView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a9f7a18276baafa6b5926f12708a05a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a9f7a18276baafa6b5926f12708a05a");
            return;
        }
        mCaptchaPhone = (TextView) findViewById(R.id.captcha_phone);
        mCaptchaEdit = (EditText) findViewById(R.id.captcha_edit);
        mCaptchaBtn = (Button) findViewById(R.id.captcha_btn);

        mIvClear = (ImageView) findViewById(R.id.biz_iv_clear);
        mCommitBtn = (Button) findViewById(R.id.commit_btn);

        mCommitBtn.setBackgroundResource(ThemeHolder.theme.buttonBackground);

        final Observable<CharSequence> textChanges = RxTextView.textChanges(mCaptchaEdit);
        final Observable<Boolean> enabledChanges = com.jakewharton.rxbinding.view.RxView.focusChanges(mCaptchaEdit);

        // The clear icon's visibility is driven by two streams together: the text of the code
        // field and whether that field has focus.
        RxUtils.bindVisibility(mIvClear, textChanges, enabledChanges);
        RxUtils.bindClearButton(mIvClear, mCaptchaEdit);

        mCaptchaEdit.setOnKeyListener(new View.OnKeyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(i), keyEvent}, this, changeQuickRedirect, false, "8de33cc03f276a455638ddfe45aae6a3", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{view, new Integer(i), keyEvent}, this, changeQuickRedirect, false, "8de33cc03f276a455638ddfe45aae6a3");
                }
                // Reacts only to the ACTION_DOWN of Enter, so one press commits once instead of
                // also firing on key up. Returning false lets the field's default key handling
                // still run.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    mCommitBtn.performClick();
                }
                return false;
            }
        });

        com.jakewharton.rxbinding.view.RxView.clicks(mCaptchaBtn).subscribe(new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Sends a code for the stored login and part extras. Any throttling of repeated taps
            // is left to the disabled state that smsAlreadySend and countdown set.
            public final void handleClick(Void unused) {
                if (PatchProxy.isSupport(new Object[]{unused}, this, changeQuickRedirect, false, "e3050d2f32af3c0d16f79d7ca3151b68", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{unused}, this, changeQuickRedirect, false, "e3050d2f32af3c0d16f79d7ca3151b68");
                } else {
                    mPresenter.sendVerifyCode(mLogin, mPartKey, mPartType, mBgSource);
                }
            }

            @Override
            public final void call(Object obj) {
                if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "e3050d2f32af3c0d16f79d7ca3151b68", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "e3050d2f32af3c0d16f79d7ca3151b68");
                } else {
                    handleClick((Void) obj);
                }
            }
        });

        com.jakewharton.rxbinding.view.RxView.clicks(mCommitBtn).subscribe(new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void handleClick(Void unused) {
                if (PatchProxy.isSupport(new Object[]{unused}, this, changeQuickRedirect, false, "acb9c8a3e35d92fdedfe4ffa8e6ea98f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{unused}, this, changeQuickRedirect, false, "acb9c8a3e35d92fdedfe4ffa8e6ea98f");
                    return;
                }
                String captcha = mCaptchaEdit.getText().toString();
                // Blocks only a zero-length code and shows a toast without calling the presenter.
                // A code of spaces passes this check and goes on to loginWithParams.
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtils2.showSafely(SmsVerifyActivity.this, StringUtils.getString3(R.string.epassport_error_captcha_blank));
                    return;
                }
                mPresenter.loginWithParams(mLogin, mPassword, captcha, mPartKey, mPartType, mBgSource);
            }

            @Override
            public final void call(Object obj) {
                if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "acb9c8a3e35d92fdedfe4ffa8e6ea98f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "acb9c8a3e35d92fdedfe4ffa8e6ea98f");
                } else {
                    handleClick((Void) obj);
                }
            }
        });
    }

    private void initToolBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8621d39e20599d215cfb55fbda63d042", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8621d39e20599d215cfb55fbda63d042");
            return;
        }
        // Only the commit button text and the title change with the mode; the rest of the toolbar
        // styling below is shared by both modes.
        if (mBehavior == 0) {
            setToolbarTitle(R.string.epassport_account_login);
        } else {
            mCommitBtn.setText(R.string.epassport_verify_user);
            setToolbarTitle(R.string.epassport_verify_user);
        }
        setToolbarTitleSize(18f);
        setRightViewTextSize(18);
        setRightViewTextColor(R.color.epassport_common_green);
    }

    @Override
    public void smsAlreadySend() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f6986293c3c829a11c12e599da26b860", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f6986293c3c829a11c12e599da26b860");
            return;
        }
        // Disables the button right after a send, so no second request can start until countdown
        // reaches 0 and enables it again.
        mCaptchaBtn.setText(R.string.epassport_retrieve_code_send);
        mCaptchaBtn.setEnabled(false);
    }

    @Override
    public void countdown(final int time) {
        if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, false, "46d64a1f4c6f7304bdd8923216ba4c31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, false, "46d64a1f4c6f7304bdd8923216ba4c31");
            return;
        }

        // The current time value is formatted into the retry-timer string with the default locale.
        // When time is 0, this text is replaced at once by the retrieve-code label and the button
        // is enabled again; for example, 3, 2, 1 show the timer and 0 restores the button.
        mCaptchaBtn.setText(String.format(Locale.getDefault(), StringUtils.getString3(R.string.epassport_timer_retry), time));

        if (time == 0) {
            mCaptchaBtn.setText(R.string.epassport_retrieve_code);
            mCaptchaBtn.setEnabled(true);
        }
    }

    @Override
    public void loginSuccess(final User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "9597451bd72333c200177e87a1dcf6b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "9597451bd72333c200177e87a1dcf6b8");
            return;
        }
        // Stores the user and the login name before the callback is told, so the stored account is
        // in place before the host app handles the success.
        AccountStorage.saveUser(this, user);
        AccountStorage.saveLoginName(this, user.getLogin());
        EPassportSDK.ILoginCallback callback = AccountGlobal.INSTANCE.getLoginCallback();
        // The activity closes only when a login callback is registered. Without one, the user data
        // is still saved, but the screen stays open and shows a retry toast.
        if (callback != null) {
            callback.onLoginSuccess(this, user);
            finish();
        } else {
            ToastUtils2.showSafely(this, StringUtils.getString3(R.string.epassport_login_failure_retry));
        }
    }

    @Override
    public void loginFailed(final Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "804560022729b65742d9cd2801bf8042", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "804560022729b65742d9cd2801bf8042");
            return;
        }
        EPassportSDK.ILoginCallback callback = AccountGlobal.INSTANCE.getLoginCallback();
        if (callback != null) {
            // The throwable is converted by ErrorConverter before it is reported. The activity is
            // not finished, so the user can correct the code and commit again.
            callback.onLoginFailure(this, ErrorConverter.convert(error));
        } else {
            ToastUtils2.showSafely(this, StringUtils.getString3(R.string.epassport_login_failure_retry));
        }

    }
}
