/*
 * Base screen for the passport flows. It applies the configured theme, builds one progress dialog,
 * and implements the BaseView callbacks that presenters call for progress, toasts, captcha, and
 * the account-locked and unbound-phone dialogs. Back handling can go through an optional callback
 * set with setBackPressedCallback. That callback gets the shared bind-phone data from
 * AccountGlobal, both for system back and for the toolbar's left button. onDestroy clears that
 * shared AccountGlobal state.
 */
package com.meituan.epassport.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.dialog.CaptchaDialogFragment;
import com.meituan.epassport.dialog.SimpleDialogFragment;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.KeyboardUtil;
import com.meituan.epassport.utils.PhoneUtil;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;

import rx.Observable;

public class BaseActivity extends BaseTabActivity implements BaseView {
    private CaptchaDialogFragment mCaptchaFragment;
    protected EPassportSDK.IBackPressedCallback mBackPressedCallback;
    private ProgressDialog mProgressDialog;

    /**
     * Null is ignored, so this method can replace a callback but never clear it.
     */
    public void setBackPressedCallback(EPassportSDK.IBackPressedCallback pBackPressedCallback) {
        if (pBackPressedCallback != null) {
            mBackPressedCallback = pBackPressedCallback;
        }
    }

    /**
     * The theme has to be set before super.onCreate so views built during creation use it.
     * initDialog runs after, so the dialog gets the themed context.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // -1 means no custom theme has been configured
        if (ThemeHolder.theme.themeResId != -1) {
            setTheme(ThemeHolder.theme.themeResId);
        }
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so a callback set after onCreate still reaches the toolbar's
        // left button.
        initToolbarBackPressed();
        setToolbarComponents();
    }

    public void setToolbarComponents() {
        setToolbarBackgroundColor();
        setToolbarTitleColor();
    }

    /**
     * Default toolbar parameters for every subclass: title size 18 and the tab's normal text
     * color.
     */
    @Override
    public BaseToolbarActivity.ToolbarParams.Builder builder() {
        ToolbarParams.Builder builder = new ToolbarParams.Builder();
        builder.titleSize = 18;
        builder.textColor = R.color.epassport_login_tab_normal;
        return builder;
    }

    @Override
    public synchronized void showProgress(boolean show) {
        if (isFinishing()) {
            return;
        }
        if (show && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        } else if (!show && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public Observable<String> getCaptchaObservable() {
        // Before any captcha dialog has been shown there is nothing to observe, so an Observable
        // that completes at once without emitting is returned.
        if (mCaptchaFragment == null) {
            return Observable.empty();
        }

        return mCaptchaFragment.observeCaptcha();
    }

    @Override
    public void showCaptchaDialogFragment(final int type, int cost, String mobile) {
        if (isFinishing()) {
            return;
        }

        // Each call replaces the stored fragment, so getCaptchaObservable only follows the latest
        // dialog. commitAllowingStateLoss lets the add go through even after state has been saved.
        mCaptchaFragment = CaptchaDialogFragment.newInstance(type, cost, mobile);
        getSupportFragmentManager().beginTransaction()
                .add(mCaptchaFragment, "captcha")
                .commitAllowingStateLoss();
    }

    /**
     * 未绑定手机号的提示Dialog
     */
    @Override
    public void showPhoneNoBindDialog() {
        if (isFinishing()) {
            return;
        }
        // With a service phone configured, the dialog offers cancel plus a button that dials that
        // number. Otherwise it has only an acknowledge button, which is why that branch's
        // onLeftClick is empty.
        if (AccountGlobal.INSTANCE.isServicePhone()) {
            final String phone = AccountGlobal.INSTANCE.getAccountParams().bizServicePhone;
            SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
            builder.title = StringUtils.getString3(R.string.epassport_unbind_phone);
            builder.content = StringUtils.getString3(R.string.epassport_find_pwd_hotline);
            builder.leftText = StringUtils.getString3(R.string.epassport_dialog_cancel);
            builder.rightText = StringUtils.getString3(R.string.epassport_call);
            builder.listener = new SimpleDialogFragment.OnButtonClickListener() {
                @Override
                public void onLeftClick(View view, final DialogFragment dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(View view, final DialogFragment dialog) {
                    PhoneUtil.dial(view.getContext(), phone);
                    dialog.dismiss();
                }
            };
            builder.build()
                    .show(getSupportFragmentManager(), "noPhoneBindDialog");
        } else {
            SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
            builder.title = StringUtils.getString3(R.string.epassport_unbind_phone);
            builder.content = StringUtils.getString3(R.string.epassport_unbind_phone_can_not_find_pwd);
            builder.rightText = StringUtils.getString3(R.string.epassport_i_know);
            builder.listener = new SimpleDialogFragment.OnButtonClickListener() {
                @Override
                public void onLeftClick(View view, final DialogFragment dialog) {
                }

                @Override
                public void onRightClick(View view, final DialogFragment dialog) {
                    dialog.dismiss();
                }
            };
            builder.build()
                    .show(getSupportFragmentManager(), "noPhoneBindDialog");
        }
    }

    @Override
    public void showErrorDialog(String message, int servicePhone) {
        if (isFinishing()) {
            return;
        }
        // Same two-branch layout as the unbound-phone dialog, but under the "lockedDialog" tag.
        if (AccountGlobal.INSTANCE.isServicePhone()) {
            final String phone = AccountGlobal.INSTANCE.getAccountParams().bizServicePhone;
            SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
            builder.title = getString(R.string.epassport_account_has_locked);
            // servicePhone is a string resource id used as a format pattern, with the phone number
            // as its argument. The message parameter is shown only in the else branch.
            builder.content = String.format(getString(servicePhone), phone);
            builder.leftText = StringUtils.getString3(R.string.epassport_dialog_cancel);
            builder.rightText = StringUtils.getString3(R.string.epassport_call);
            builder.listener = new SimpleDialogFragment.OnButtonClickListener() {
                @Override
                public void onLeftClick(View view, final DialogFragment dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(View view, final DialogFragment dialog) {
                    PhoneUtil.dial(view.getContext(), phone);
                    dialog.dismiss();
                }
            };
            builder.build()
                    .show(getSupportFragmentManager(), "lockedDialog");
        } else {
            SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
            builder.title = getString(R.string.epassport_account_has_locked);
            builder.content = message;
            builder.rightText = StringUtils.getString3(R.string.epassport_i_know);
            builder.listener = new SimpleDialogFragment.OnButtonClickListener() {
                @Override
                public void onLeftClick(View view, final DialogFragment dialog) {
                }

                @Override
                public void onRightClick(View view, final DialogFragment dialog) {
                    dialog.dismiss();
                }
            };
            builder.build()
                    .show(getSupportFragmentManager(), "lockedDialog");
        }
    }

    /**
     * Back can cancel the dialog, but a tap outside it cannot.
     */
    private void initDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getString(R.string.epassport_dialog_loading));
    }

    private void setToolbarBackgroundColor() {
        // The background is always applied, unlike the title color, which is skipped when unset.
        setToolbarBackground(ThemeHolder.theme.toolbarBackground);
    }

    private void setToolbarTitleColor() {
        // 0 means no title color is configured, so the toolbar keeps its own default.
        if (ThemeHolder.theme.toolbarTitleColor != 0) {
            super.setToolbarTitleColor(ThemeHolder.theme.toolbarTitleColor);
        }
    }

    @Override
    public void showToast(@StringRes int resId) {
        ToastUtils2.showSafely(this, getString(resId));
    }

    @Override
    public void showToast(String message) {
        ToastUtils2.showSafely(this, message);
    }

    @Override
    public boolean isConnected() {
        return KeyboardUtil.isNetworkConnected(this);
    }

    @Override
    public void onBackPressed() {
        // Without a callback, the default back behavior runs. With one, the callback alone
        // decides, and this activity does not finish itself here.
        if (null == mBackPressedCallback) {
            super.onBackPressed();
        } else {
            mBackPressedCallback.onBackPressed(this, AccountGlobal.INSTANCE.getBindPhoneData());
        }
    }

    public void initToolbarBackPressed() {
        if (mBackPressedCallback == null) {
            return;
        }
        // Routes the toolbar's left button to the same callback and data as system back.
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackPressedCallback.onBackPressed(BaseActivity.this, AccountGlobal.INSTANCE.getBindPhoneData());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets process-wide AccountGlobal state for every destroyed instance of any subclass,
        // whether or not that instance set these callbacks.
        AccountGlobal.INSTANCE.setBindPhoneData(null);
        AccountGlobal.INSTANCE.initBindPhoneCallback(null);
        AccountGlobal.INSTANCE.initBackPressedCallback(null);
        AccountGlobal.INSTANCE.resetSignUpCallback(this);
    }

}
