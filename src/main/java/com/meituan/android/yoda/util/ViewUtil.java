package com.meituan.android.yoda.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.yoda.config.ui.UiConfigManager;

/**
 * View helpers of the verify screens: text heights, the soft keyboard, titles in the theme.
 */
public final class ViewUtil {
    private ViewUtil() {
    }

    public static int getTextHeight(Paint paint, String text) {
        return getTextHeight(paint, text, new Rect());
    }

    /** The height of the text's bounds; bounds receives them. */
    public static int getTextHeight(Paint paint, String text, Rect bounds) {
        if (text == null || text.isEmpty()) {
            bounds.setEmpty();
            return 0;
        }
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /** Hides the soft keyboard from the view's window; a null view is ignored. */
    public static void releaseInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    /** Focuses the field, puts the cursor at the end and opens the soft keyboard. */
    public static void prepareInput(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        editText.setSelection(editText.length());
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** A screen title in the theme's text colour, bold. */
    public static void styleTitle(TextView title) {
        if (title == null) {
            return;
        }
        title.setTextColor(UiConfigManager.getThemeConfig().getTextColor());
        title.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
