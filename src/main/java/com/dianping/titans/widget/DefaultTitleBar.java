package com.dianping.titans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Title bar with a plain one-line title; a nav button the page asks for goes on the right.
 */
public class DefaultTitleBar extends BaseTitleBar {

    public DefaultTitleBar(Context context) {
        super(context);
    }

    public DefaultTitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public TitleContent createContent() {
        return new TextTitle(getContext());
    }

    /**
     * Shows the page's nav button: its text (or, without text, its icon url as the word), disabled
     * when asked, calling listener on a tap.
     */
    public void showNavButton(String text, String icon, boolean disabled, View.OnClickListener listener) {
        setRightAction(text == null || text.isEmpty() ? icon : text, icon, disabled, listener);
    }

    private static final class TextTitle extends TextView implements TitleContent {

        TextTitle(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setSingleLine(true);
        }

        @Override
        public String getTitleText() {
            return getText().toString();
        }

        @Override
        public void setTitleText(String title) {
            setText(title);
        }

        @Override
        public int getCalculatedWidth() {
            return (int) Math.ceil(getPaint().measureText(getTitleText()));
        }

        @Override
        public void setTitleContentParams(JSONObject params) {
            if (params != null && params.has("title")) {
                setText(params.optString("title"));
            }
        }
    }
}
