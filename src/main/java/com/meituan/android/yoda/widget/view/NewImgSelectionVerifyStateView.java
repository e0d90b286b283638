package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.meituan.android.yoda.R;

/**
 * The bar over the image selection that tells how the last pick went: state 1 the verification is
 * over, state 2 the pick was wrong. Each state has its colour and a text of its own, which a text
 * from the server replaces.
 */
public class NewImgSelectionVerifyStateView extends AppCompatTextView {
    public static final int STATE_OVER = 1;
    public static final int STATE_FAILED = 2;

    public NewImgSelectionVerifyStateView(Context context) {
        this(context, null);
    }

    public NewImgSelectionVerifyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Shows the state with its own text. */
    public void setState(int state) {
        setStateText(state, getContext().getString(state == STATE_OVER
                ? R.string.yoda_img_selection_state_over : R.string.yoda_img_selection_state_failed));
    }

    /** Shows the state with the text given. */
    public void setStateText(int state, String text) {
        setTextColor(state == STATE_OVER ? Color.parseColor("#FF8800") : Color.parseColor("#F63F3F"));
        setText(text);
    }
}
