package com.sankuai.android.share.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Fills the text views of the share card templates.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * Shows the text, or hides the view when the text is empty.
     */
    public static void setText(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * Shows the text; an empty text leaves the view in place but blank.
     */
    public static void bindText(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(TextUtils.isEmpty(text) ? "" : text);
    }
}
