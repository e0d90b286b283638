package com.meituan.epassport.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * The count shown on a tab indicator: hidden at zero, the number otherwise.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the badge's text size, in sp.
     */
    public void setTodoBadgeSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setBadgeCount(int count) {
        if (count <= 0) {
            setText(null);
            setVisibility(View.GONE);
        } else {
            setText(String.valueOf(count));
            setVisibility(View.VISIBLE);
        }
    }
}
