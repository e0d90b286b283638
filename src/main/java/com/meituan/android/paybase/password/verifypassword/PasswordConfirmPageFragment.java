package com.meituan.android.paybase.password.verifypassword;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.widgets.keyboard.SafeKeyBoardView;
import com.meituan.android.paybase.widgets.password.SafePasswordView;

/**
 * The pay password as a page: the field and the payment keyboard; when six digits are in, the
 * password is handed to the PasswordInsertListener. A failed check shows its message, and
 * confirming it clears the field.
 */
public class PasswordConfirmPageFragment extends Fragment implements ExceptionHandler {
    private SafePasswordView passwordView;
    private PasswordInsertListener passwordInsertListener;
    private String title = "请输入支付密码";

    public static PasswordConfirmPageFragment newInstance(String title, PasswordInsertListener listener) {
        PasswordConfirmPageFragment fragment = new PasswordConfirmPageFragment();
        if (title != null) {
            fragment.title = title;
        }
        fragment.passwordInsertListener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(0, padding, 0, padding);
        root.addView(titleView);
        passwordView = new SafePasswordView(getContext());
        passwordView.setOnInputListener(PagePasswordListener.create(this));
        root.addView(passwordView);
        View spacer = new View(getContext());
        root.addView(spacer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        SafeKeyBoardView keyboard = new SafeKeyBoardView(getContext());
        keyboard.attach(passwordView);
        root.addView(keyboard, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** Each change of the field: six digits are handed on. */
    public void onPasswordEntered() {
        String password = passwordView.getPassword();
        if (password.length() == SafePasswordView.LENGTH && passwordInsertListener != null) {
            passwordInsertListener.onPasswordInsert(password, this);
        }
    }

    @Override
    public boolean handleException(Exception exception) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }
        new BasePayDialog.Builder(getActivity())
                .setMessage(exception.getMessage())
                .setPositiveButton("重新输入", PageDialogListener.create(this))
                .setCancelable(false)
                .build()
                .show();
        return true;
    }

    public static void handleDialog(PasswordConfirmPageFragment fragment, Dialog dialog) {
        dialog.dismiss();
        fragment.passwordView.clear();
    }
}
