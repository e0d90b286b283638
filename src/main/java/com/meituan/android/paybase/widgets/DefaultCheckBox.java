/*
 * An AppCompat check box whose three constructors each set R.drawable.paybase__checkbox_bg as the
 * button after the superclass has read any XML attributes, so a button drawable given in layout or
 * style is replaced.
 */
package com.meituan.android.paybase.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.meituan.android.paybase.R;
import com.meituan.robust.ChangeQuickRedirect;

public class DefaultCheckBox extends AppCompatCheckBox {
    public static ChangeQuickRedirect changeRedirect;

    public DefaultCheckBox(Context context) {
        super(context);
        setButtonDrawable(R.drawable.paybase__checkbox_bg);
    }

    public DefaultCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(R.drawable.paybase__checkbox_bg);
    }

    public DefaultCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setButtonDrawable(R.drawable.paybase__checkbox_bg);
    }
}
