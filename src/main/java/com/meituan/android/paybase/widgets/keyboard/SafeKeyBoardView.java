package com.meituan.android.paybase.widgets.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The payment keyboard's panel: it takes every touch on itself so that nothing under the
 * keyboard reacts to it.
 */
public class SafeKeyBoardView extends LinearLayout {

    public SafeKeyBoardView(Context context) {
        this(context, null);
    }

    public SafeKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setOnTouchListener(KeyboardTouchListener.getInstance());
    }

    public static boolean handleKeyboardTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
