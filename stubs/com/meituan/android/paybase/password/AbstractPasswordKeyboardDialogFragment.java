// Stands in for the payment SDK's password dialog base (com.meituan.android.paybase.password.AbstractPasswordKeyboardDialogFragment):
// a dialog fragment showing the subclass's content above the payment keyboard, which types into the subclass's password field;
// hiding the keyboard tells the given listener once it is gone.
package com.meituan.android.paybase.password;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.android.paybase.widgets.keyboard.SafeKeyBoardView;
import com.meituan.android.paybase.widgets.password.SafePasswordView;

public abstract class AbstractPasswordKeyboardDialogFragment extends DialogFragment {

    public interface OnDismissListener {
        void onDismiss();
    }

    private SafeKeyBoardView keyboard;

    /** The content above the keyboard. */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    /** The field the keyboard types into. */
    protected abstract SafePasswordView getPasswordView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(createContentView(inflater, root));
        keyboard = new SafeKeyBoardView(getContext());
        keyboard.attach(getPasswordView());
        root.addView(keyboard, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public void showKeyboard() {
        if (keyboard != null) {
            keyboard.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the keyboard, then tells the listener. */
    public void hideKeyboard(OnDismissListener listener) {
        if (keyboard != null) {
            keyboard.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
