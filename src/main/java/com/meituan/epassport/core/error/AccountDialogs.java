/*
 * Shows the modal dialogs for two server-reported account states: a locked account and an account
 * whose bound phone was removed. Both methods first return early when the fragment manager is
 * already destroyed. They then pick one of two layouts based on AccountGlobal's service-phone
 * setting. With it, the dialog has a Cancel/Call pair, where Call dials the configured
 * bizServicePhone; without it, the dialog has a single acknowledge button. Each dialog is built
 * through SimpleDialogFragment.Builder and shown under a fixed tag.
 */
package com.meituan.epassport.core.error;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.dialog.SimpleDialogFragment;
import com.meituan.epassport.utils.PhoneUtil;
import com.meituan.epassport.utils.StringUtils;

/**
 * Static helpers only; no state is kept between calls.
 */
public final class AccountDialogs {

    /**
     * 展示账号已锁定蒙层。
     *
     * @param message 错误信息
     */
    public static void showLockedDialog(String message, int resId, FragmentManager ownerFragmentManager, Context context) {

        // Returns without showing anything once the manager is destroyed, and the caller gets no
        // signal that the dialog was skipped.
        if (ownerFragmentManager.isDestroyed()) {
            return;
        }

        // The context supplies the title and content resources, so a null context also ends the
        // call silently.
        if (context == null) {
            return;
        }

        // In this branch the message argument is ignored, and the content comes from the resId
        // template instead.
        if (AccountGlobal.INSTANCE.isServicePhone()) {
            final String phone = AccountGlobal.INSTANCE.getAccountParams().bizServicePhone;
            SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
            builder.title = context.getResources().getString(R.string.epassport_account_has_locked);
            // resId must name a format string whose first placeholder receives the phone; for
            // example, a template with one %s yields that text with bizServicePhone in place of
            // %s.
            builder.content = String.format(context.getResources().getString(resId), phone);
            builder.leftText = StringUtils.getString3(R.string.epassport_dialog_cancel);
            builder.rightText = StringUtils.getString3(R.string.epassport_call);
            builder.listener = new SimpleDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onRightClick(View v, DialogFragment dialog) {
                            // Dials using the clicked view's context rather than the method's
                            // context, then closes the dialog.
                            PhoneUtil.dial(v.getContext(), phone);
                            dialog.dismiss();
                        }

                        @Override
                        public void onLeftClick(View v, DialogFragment dialog) {
                            dialog.dismiss();
                        }
                    };
            // Both branches show under the same tag, lockedDialog.
            builder.build().show(ownerFragmentManager, "lockedDialog");
        } else {
            // Without a service phone, the server's message is shown as given, and only a
            // right-hand acknowledge button gets text.
            SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
            builder.title = context.getResources().getString(R.string.epassport_account_has_locked);
            builder.content = message;
            builder.rightText = StringUtils.getString3(R.string.epassport_i_know);
            builder.listener = new SimpleDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onRightClick(View v, DialogFragment dialog) {
                            dialog.dismiss();
                        }

                        // Left click is left empty, because this layout sets no left button text.
                        @Override
                        public void onLeftClick(View v, DialogFragment dialog) {
                        }
                    };
            builder.build().show(ownerFragmentManager, "lockedDialog");
        }
    }

    /**
     * 展示手机号已删除蒙层。
     */
    public static void showUnbindDialog(FragmentManager ownerFragmentManager) {

        if (ownerFragmentManager.isDestroyed()) {
            return;
        }

        // Unlike showLockedDialog, no context is taken: every text comes from a resource id via
        // StringUtils.getString3, and the content is fixed rather than server-supplied.
        if (AccountGlobal.INSTANCE.isServicePhone()) {
            final String phone = AccountGlobal.INSTANCE.getAccountParams().bizServicePhone;
            SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
            builder.title = StringUtils.getString3(R.string.epassport_unbind_phone);
            builder.content = StringUtils.getString3(R.string.epassport_find_pwd_hotline);
            builder.leftText = StringUtils.getString3(R.string.epassport_dialog_cancel);
            builder.rightText = StringUtils.getString3(R.string.epassport_call);
            builder.listener = new SimpleDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onRightClick(View v, DialogFragment dialog) {
                            PhoneUtil.dial(v.getContext(), phone);
                            dialog.dismiss();
                        }

                        @Override
                        public void onLeftClick(View v, DialogFragment dialog) {
                            dialog.dismiss();
                        }
                    };
            // Both branches show under the same tag, noPhoneBindDialog.
            builder.build().show(ownerFragmentManager, "noPhoneBindDialog");
        } else {
            SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
            builder.title = StringUtils.getString3(R.string.epassport_unbind_phone);
            builder.content = StringUtils.getString3(R.string.epassport_unbind_phone_can_not_find_pwd);
            builder.rightText = StringUtils.getString3(R.string.epassport_i_know);
            builder.listener = new SimpleDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onRightClick(View v, DialogFragment dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onLeftClick(View v, DialogFragment dialog) {
                        }
                    };
            builder.build().show(ownerFragmentManager, "noPhoneBindDialog");
        }
    }
}
