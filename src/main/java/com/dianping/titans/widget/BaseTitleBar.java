package com.dianping.titans.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Title bar of a web page: a left action, the title content made by {@link #createContent()} in
 * the middle, and a right action. The page sets the actions through the JS bridge.
 */
public abstract class BaseTitleBar extends FrameLayout {

    protected final TextView leftActionView;
    protected final TextView rightActionView;
    protected final TitleContent titleContent;
    /** Told of the bar's events (e.g. a tap on the title's action); null: nobody listens. */
    protected EventListener eventListener;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        leftActionView = new TextView(context);
        addView(leftActionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
            Gravity.START | Gravity.CENTER_VERTICAL));
        titleContent = createContent();
        if (titleContent instanceof View) {
            addView((View) titleContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        }
        rightActionView = new TextView(context);
        addView(rightActionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
            Gravity.END | Gravity.CENTER_VERTICAL));
        rightActionView.setVisibility(View.GONE);
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    /** Makes the middle part of the bar. */
    public abstract TitleContent createContent();

    public void setTitleText(String title) {
        if (titleContent != null) {
            titleContent.setTitleText(title);
        }
    }

    public String getTitleText() {
        return titleContent == null ? null : titleContent.getTitleText();
    }

    /** Hides the title content. */
    public void hideTitleViews() {
        if (titleContent instanceof View) {
            ((View) titleContent).setVisibility(View.GONE);
        }
    }

    public void setLeftAction(String text, String icon, boolean disabled, View.OnClickListener listener) {
        applyAction(leftActionView, text, disabled, listener);
    }

    public void setRightAction(String text, String icon, boolean disabled, View.OnClickListener listener) {
        applyAction(rightActionView, text, disabled, listener);
    }

    private static void applyAction(TextView button, String text, boolean disabled, View.OnClickListener listener) {
        button.setText(text);
        button.setEnabled(!disabled);
        button.setOnClickListener(listener);
        button.setVisibility(TextUtils.isEmpty(text) && listener == null ? View.GONE : View.VISIBLE);
    }

    /** Receives the bar's events as JSON, e.g. {"status":"action"}. */
    public interface EventListener {
        void onEvent(JSONObject event);
    }

    /** Middle part of the title bar. */
    public interface TitleContent {
        String getTitleText();

        void setTitleText(String title);

        /** Width the content needs, in pixels. */
        int getCalculatedWidth();

        void setTitleContentParams(JSONObject params);
    }
}
