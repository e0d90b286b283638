// Stands in for the payment SDK's password field (com.meituan.android.paybase.widgets.password.SafePasswordView):
// six cells that show a dot for each digit typed on the payment keyboard; the input listener hears every change.
package com.meituan.android.paybase.widgets.password;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SafePasswordView extends LinearLayout {
    public static final int LENGTH = 6;

    public interface OnInputListener {
        void onInput();
    }

    private final StringBuilder digits = new StringBuilder();
    private final TextView[] cells = new TextView[LENGTH];
    private OnInputListener listener;

    public SafePasswordView(Context context) {
        this(context, null);
    }

    public SafePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.parseColor("#333333"));
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(1, Color.parseColor("#CCCCCC"));
            frame.setColor(Color.WHITE);
            cell.setBackground(frame);
            cells[i] = cell;
            addView(cell, new LayoutParams(size, size));
        }
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    /** Adds one digit while fewer than six are typed. */
    public void append(char digit) {
        if (digits.length() >= LENGTH || !Character.isDigit(digit)) {
            return;
        }
        digits.append(digit);
        changed();
    }

    /** Removes the last digit. */
    public void delete() {
        if (digits.length() == 0) {
            return;
        }
        digits.deleteCharAt(digits.length() - 1);
        changed();
    }

    public void clear() {
        if (digits.length() == 0) {
            return;
        }
        digits.setLength(0);
        changed();
    }

    public String getPassword() {
        return digits.toString();
    }

    private void changed() {
        for (int i = 0; i < LENGTH; i++) {
            cells[i].setText(i < digits.length() ? "\u25CF" : "");
        }
        if (listener != null) {
            listener.onInput();
        }
    }
}
