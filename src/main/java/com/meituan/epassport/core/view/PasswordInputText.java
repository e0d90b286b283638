/*
 * Keeps a show/hide flag for a password field. Each tap on the right-hand icon flips the flag, and
 * applyInputType then sets the matching input type and eye icon.
 */
package com.meituan.epassport.core.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.epassport.R;
import com.meituan.epassport.core.view.basis.BasicInputText;

/**
 * Password field: the right-hand icon shows or hides what was typed, the clear area empties it.
 */
public class PasswordInputText extends BasicInputText {
    private boolean passwordShown;

    public PasswordInputText(Context context) {
        super(context);
        init();
    }

    public PasswordInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs first while the flag is still false, so a new field starts hidden with the
        // closed-eye icon.
        applyInputType();
        setRightCompoundDrawableVisibility(true);
        setOnRightCompoundDrawableListen(PasswordInputTextActionListener.create(this));
    }

    /**
     * The right-hand icon was tapped: the typed password is shown or hidden again.
     */
    public static void handleToggleClick(PasswordInputText passwordText, View view) {
        passwordText.passwordShown = !passwordText.passwordShown;
        passwordText.applyInputType();
    }

    private void applyInputType() {
        // Read before setInputType, because changing the input type can move the cursor; the
        // position is put back afterwards.
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (passwordShown
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        setToggleDrawable(ContextCompat.getDrawable(getContext(), passwordShown
                ? R.drawable.epassport_pretty_open_eye_icon : R.drawable.epassport_pretty_close_eye_icon));
        // getSelectionEnd gives -1 when there is no selection, and setSelection throws outside
        // 0..length, so only a position in range is restored; with "abc" and the cursor at 3, the
        // cursor goes back to 3.
        if (selection >= 0 && selection <= length()) {
            setSelection(selection);
        }
    }

    public boolean isPasswordShown() {
        return passwordShown;
    }

    @Override
    public void onClearClicked() {
        setText("");
    }
}
