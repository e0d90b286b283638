package com.sankuai.xm.imui.session.view;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.sankuai.xm.imui.session.entity.MessageEntity;

/**
 * A message row: the select box shown in multi-select, then the row's content.
 */
public class BaseCommonView extends LinearLayout {
    private final CheckBox selectBox;
    private MessageEntity message;

    public BaseCommonView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        selectBox = new CheckBox(context);
        selectBox.setVisibility(GONE);
        addView(selectBox);
    }

    public void setMessage(MessageEntity message) {
        this.message = message;
    }

    public MessageEntity getMessage() {
        return message;
    }

    /** Shows or hides the select box of multi-select. */
    public void setMultiSelectBtn(boolean show) {
        selectBox.setVisibility(show ? VISIBLE : GONE);
    }
}
