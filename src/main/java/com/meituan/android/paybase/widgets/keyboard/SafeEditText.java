package com.meituan.android.paybase.widgets.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * A text field for secrets typed on the payment keyboard: touching it focuses it and puts the
 * cursor at the end without opening the system keyboard.
 */
public class SafeEditText extends EditText {

    public SafeEditText(Context context) {
        this(context, null);
    }

    public SafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowSoftInputOnFocus(false);
        setOnTouchListener(EditTextTouchListener.createListener(this));
    }

    public static boolean handleTouch(SafeEditText editText, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            editText.requestFocus();
            editText.setSelection(editText.length());
        }
        return true;
    }
}
