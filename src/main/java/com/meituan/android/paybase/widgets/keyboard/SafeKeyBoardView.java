package com.meituan.android.paybase.widgets.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.paybase.widgets.password.SafePasswordView;

/**
 * The payment keyboard: digit keys 1-9 and 0 and a delete key that type into a password field
 * (attach). The panel takes every touch on itself so that nothing under the keyboard reacts to it.
 */
public class SafeKeyBoardView extends LinearLayout {
    private static final String DELETE = "\u232B";
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", DELETE}};

    public SafeKeyBoardView(Context context) {
        this(context, null);
    }

    public SafeKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D2D5DB"));
        setOnTouchListener(KeyboardTouchListener.getInstance());
    }

    public static boolean handleKeyboardTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /** Lays out the keys; each one types into the given field. */
    public void attach(final SafePasswordView passwordView) {
        removeAllViews();
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            for (final String key : row) {
                TextView button = new TextView(getContext());
                button.setText(key);
                button.setGravity(Gravity.CENTER);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                button.setTextColor(Color.BLACK);
                if (!key.isEmpty()) {
                    button.setBackgroundColor(Color.WHITE);
                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DELETE.equals(key)) {
                                passwordView.delete();
                            } else {
                                passwordView.append(key.charAt(0));
                            }
                        }
                    });
                }
                LayoutParams params = new LayoutParams(0, height, 1);
                params.setMargins(1, 1, 1, 1);
                line.addView(button, params);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
