package com.sankuai.xm.imui.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

/**
 * View helpers of the IM UI kit.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Whether child is a direct child of parent. */
    public static boolean containsChild(View parent, View child) {
        if (!(parent instanceof ViewGroup) || child == null) {
            return false;
        }
        return ((ViewGroup) parent).indexOfChild(child) >= 0;
    }

    /** Takes the view out of its parent, if it has one. */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** Hides the soft keyboard shown for the view's window (flags as InputMethodManager takes them). */
    public static void hideSoftInput(View view, int flags) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
        }
    }
}
