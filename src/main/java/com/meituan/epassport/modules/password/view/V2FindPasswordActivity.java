/*
 * Runs the forgot-password flow as a sequence of fragments shown one at a time in R.id.container.
 * The "launch_type" extra selects the mode: 1 is account check, SMS code and new password; 2 is
 * SMS check, account list and new password; 3 is SMS check then account list. Each step reports
 * back through ResultCallback: onNext carries the current step's parameter map to the next step
 * and shows it, and onFinish returns tenant and login to the caller as RESULT_OK, then finishes,
 * hands control to a global callback, or shows a confirmation dialog.
 */
package com.meituan.epassport.modules.password.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseActivity;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.extra.KeyboardUtils;
import com.meituan.epassport.dialog.SimpleDialogFragment;
import com.meituan.epassport.modules.password.contract.PasswordBaseView;
import com.meituan.epassport.modules.password.contract.ResultCallback;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2FindPasswordActivity extends BaseActivity implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Flow mode, 1 unless the launching intent carries "launch_type".
     */
    private int mMode;

    /**
     * Position in mFragmentList of the step on screen; it only ever increases and stops at the
     * last step.
     */
    private int index;

    private List<Fragment> mFragmentList;

    public V2FindPasswordActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        mMode = 1;
        index = 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        initContentView(R.layout.epassport_v2_activity_find_password, true);
        showBackButton();
        setBackButtonImage(ThemeHolder.theme.backButtonImageResId);
        initParams();
        initView();
        // Order matters: initParams sets mMode, which both the title and the fragment list depend
        // on, and showBiz reads mFragmentList.get(index), so it must run after initFragments.
        initFragments();
        showBiz();
    }

    private void initFragments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        mFragmentList = new ArrayList<>();
        // mMode must be 1, 2 or 3; any other value leaves the list empty, and showBiz's get(0)
        // then throws IndexOutOfBoundsException.
        switch (mMode) {
            case 1:
                VerifyTenantAndAccountFragment verifyTenantAndAccountFragment = VerifyTenantAndAccountFragment.newInstance(mMode);
                verifyTenantAndAccountFragment.setResultCallback(this);
                mFragmentList.add(verifyTenantAndAccountFragment);
                VerifySmsCodeForAccountFragment verifySmsCodeFragment = VerifySmsCodeForAccountFragment.newInstance(mMode);
                verifySmsCodeFragment.setResultCallback(this);
                mFragmentList.add(verifySmsCodeFragment);
                ResetPasswordFragment resetPasswordFragment = ResetPasswordFragment.newInstance(mMode);
                // This step receives the callback through the field rather than setResultCallback;
                // either way onFinish in this activity is reached on success.
                resetPasswordFragment.listener = this;
                mFragmentList.add(resetPasswordFragment);
                break;
            case 3:
                // Mode 3 has no password step, so its flow ends after the account list.
                VerifySmsFragment verifySmsFragment2 = VerifySmsFragment.newInstance(mMode);
                verifySmsFragment2.setResultCallback(this);
                mFragmentList.add(verifySmsFragment2);
                AccountInfoListFragment accountInfoListFragment2 = AccountInfoListFragment.newInstance(mMode);
                accountInfoListFragment2.setResultCallback(this);
                mFragmentList.add(accountInfoListFragment2);
                break;
            case 2:
                VerifySmsFragment verifySmsFragment1 = VerifySmsFragment.newInstance(mMode);
                verifySmsFragment1.setResultCallback(this);
                mFragmentList.add(verifySmsFragment1);
                AccountInfoListFragment accountInfoListFragment1 = AccountInfoListFragment.newInstance(mMode);
                accountInfoListFragment1.setResultCallback(this);
                mFragmentList.add(accountInfoListFragment1);
                ResetPasswordFragment resetPasswordFragment1 = ResetPasswordFragment.newInstance(mMode);
                resetPasswordFragment1.listener = this;
                mFragmentList.add(resetPasswordFragment1);
                break;
            default:
                break;
        }
    }

    private void showBiz() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Hides the soft keyboard left open by the previous step's input before the swap.
        KeyboardUtils.hideKeyboardFromActivity(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The first step appears without animation; each later step slides in from the right while
        // the old one leaves to the left.
        if (index != 0) {
            fragmentTransaction.setCustomAnimations(R.anim.epassport_in_from_right, R.anim.epassport_out_to_left);
        }
        // replace without addToBackStack means the system back button leaves the activity instead
        // of returning to an earlier step. commitAllowingStateLoss avoids an IllegalStateException
        // when a step completes after the activity state was saved.
        fragmentTransaction.replace(R.id.container, mFragmentList.get(index), null).commitAllowingStateLoss();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        setToolbarTitle(getTitleByMode());
    }

    private void initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (getIntent() != null) {
            mMode = getIntent().getIntExtra("launch_type", 1);
        }
    }

    @StringRes
    private int getTitleByMode() {
        // Any unrecognised mode falls back to the generic forgot-password title.
        switch (mMode) {
            case 2:
                return R.string.epassport_forget_acc_pw;
            case 3:
                return R.string.epassport_forget_tenant;
            case 1:
            default:
                return R.string.epassport_forget_password;
        }
    }

    @Override
    public void onNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // The map is read before index moves. On the last step the index stays put. For example,
        // in mode 3 at index 1 the same fragment receives its own map and is shown again.
        Map<String, String> params = ((PasswordBaseView) mFragmentList.get(index)).getParams();
        if (index < mFragmentList.size() - 1) {
            index++;
        }
        ((PasswordBaseView) mFragmentList.get(index)).setParams(params);
        showBiz();
    }

    @Override
    public void onFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Assumes the current step holds a map; a null map makes the get calls below throw
        // NullPointerException.
        Map<String, String> params = ((PasswordBaseView) mFragmentList.get(index)).getParams();

        Intent successIntent = new Intent();
        // The caller receives "part_key" as "tenant" and "login" as "login"; a missing key yields
        // a null extra.
        successIntent.putExtra("tenant", params.get("part_key"));
        successIntent.putExtra("login", params.get("login"));
        setResult(Activity.RESULT_OK, successIntent);

        // Mode 3 only recovers the account, so it closes right away with the result and shows no
        // dialog.
        if (mMode == 3) {
            finish();
            return;
        }

        // A globally registered forgot callback takes over completion; the activity does not
        // finish itself on this path.
        if (AccountGlobal.INSTANCE.mIForgotCallback != null) {
            AccountGlobal.INSTANCE.mIForgotCallback.onResetPasswordSuccess(this);
            return;
        }
        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
        builder.content = StringUtils.getString3(R.string.epassport_modify_success_hint);
        builder.rightText = StringUtils.getString3(R.string.epassport_i_know);
        // Only the right button ends the flow: it dismisses the dialog and finishes the activity,
        // while the left button does nothing.
        builder.listener = new SimpleDialogFragment.OnButtonClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onLeftClick(View view, DialogFragment dialog) {
                    }

                    @Override
                    public final void onRightClick(View view, DialogFragment dialog) {
                        if (PatchProxy.isSupport(new Object[]{view, dialog}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{view, dialog}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        dialog.dismiss();
                        finish();
                    }
                };
        SimpleDialogFragment dialogFragment = builder.build();

        // Non-cancelable, so back presses and outside taps cannot dismiss it; the right button is
        // the only way out.
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), "FindPasswordSuccess");
    }
}
