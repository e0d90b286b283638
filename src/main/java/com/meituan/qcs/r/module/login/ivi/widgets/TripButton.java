/*
 * A login-screen Button that fades to 40% opacity when disabled and returns to full opacity when
 * enabled.
 */
package com.meituan.qcs.r.module.login.ivi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The login screens' action button; it looks pressed-off while disabled.
 */
public class TripButton extends Button {

    public TripButton(Context context) {
        this(context, null);
    }

    public TripButton(Context context, AttributeSet attrs) {
        // Passes the platform button style as the default, so this view is styled like a plain
        // Button.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public TripButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The alpha follows the last setEnabled call.
        setAlpha(enabled ? 1f : 0.4f);
    }
}
