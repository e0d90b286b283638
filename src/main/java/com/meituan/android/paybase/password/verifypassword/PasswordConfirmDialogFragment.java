package com.meituan.android.paybase.password.verifypassword;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.password.AbstractPasswordKeyboardDialogFragment;
import com.meituan.android.paybase.widgets.password.SafePasswordView;

/**
 * The pay password dialog: six digits typed on the payment keyboard; when all six are in, the
 * keyboard goes and the password is handed to the PasswordInsertListener. A failed check comes
 * back through the ExceptionHandler: its message is shown, and confirming it clears the field for
 * another try. Closing the dialog cancels.
 */
public class PasswordConfirmDialogFragment extends AbstractPasswordKeyboardDialogFragment implements ExceptionHandler {
    private SafePasswordView passwordView;
    private PasswordInsertListener passwordInsertListener;
    private String title = "请输入支付密码";

    public static PasswordConfirmDialogFragment newInstance(String title, PasswordInsertListener listener) {
        PasswordConfirmDialogFragment fragment = new PasswordConfirmDialogFragment();
        if (title != null) {
            fragment.title = title;
        }
        fragment.passwordInsertListener = listener;
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        TextView close = new TextView(getContext());
        close.setText("取消");
        close.setTextColor(Color.parseColor("#333333"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(ConfirmDialogListener.create(PasswordConfirmDialogFragment.this));
            }
        });
        content.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(0, 0, 0, padding);
        content.addView(titleView);
        content.addView(getPasswordView());
        return content;
    }

    @Override
    protected SafePasswordView getPasswordView() {
        if (passwordView == null) {
            passwordView = new SafePasswordView(getContext());
            passwordView.setOnInputListener(PasswordInputListener.create(this));
        }
        return passwordView;
    }

    /** Each change of the field: once six digits are in, the keyboard goes and the password is handed on. */
    public void onPasswordEntered() {
        String password = passwordView.getPassword();
        if (password.length() == SafePasswordView.LENGTH) {
            hideKeyboard(ConfirmPasswordListener.create(this, password));
        }
    }

    public static void onKeyboardDismiss(PasswordConfirmDialogFragment fragment) {
        fragment.dismissAllowingStateLoss();
    }

    public static void onKeyboardDismissWithPassword(PasswordConfirmDialogFragment fragment, String password) {
        if (fragment.passwordInsertListener != null) {
            fragment.passwordInsertListener.onPasswordInsert(password, fragment);
        }
    }

    /** The check of the password failed: its message is shown; confirming it starts over. */
    @Override
    public boolean handleException(Exception exception) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }
        new BasePayDialog.Builder(getActivity())
                .setMessage(exception.getMessage())
                .setPositiveButton("重新输入", PasswordConfirmDialogListener.create(this))
                .setCancelable(false)
                .build()
                .show();
        return true;
    }

    public static void handleDialogEvent(PasswordConfirmDialogFragment fragment, Dialog dialog) {
        dialog.dismiss();
        fragment.passwordView.clear();
        fragment.showKeyboard();
    }
}
