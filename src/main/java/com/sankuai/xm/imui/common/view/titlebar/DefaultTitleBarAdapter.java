package com.sankuai.xm.imui.common.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.xm.imui.R;
import com.sankuai.xm.imui.session.SessionDialogFragment;
import com.sankuai.xm.imui.session.SessionInfo;
import com.sankuai.xm.imui.theme.Theme;
import com.sankuai.xm.imui.theme.ThemeHelper;
import com.sankuai.xm.imui.theme.ThemeStyle;

/**
 * The IM UI kit's title bar: back and close buttons, a title with an optional icon, and a right
 * button shown as an image or a text. Back closes the session dialog when the page is shown in
 * one, otherwise the page.
 */
public class DefaultTitleBarAdapter implements TitleBarAdapter {
    Activity activity;
    private View root;
    private ImageView backView;
    private TextView closeView;
    private TextView titleView;
    private ImageView rightImageView;
    private TextView rightTextView;
    @DrawableRes
    private int titleIconRes;

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        root = LayoutInflater.from(context).inflate(R.layout.xm_sdk_title_bar, container, false);
        backView = root.findViewById(R.id.xm_sdk_title_back);
        closeView = root.findViewById(R.id.xm_sdk_title_close);
        titleView = root.findViewById(R.id.xm_sdk_title_text);
        rightImageView = root.findViewById(R.id.xm_sdk_title_right_image);
        rightTextView = root.findViewById(R.id.xm_sdk_title_right_text);
        backView.setOnClickListener(new DefaultTitleBarAdapter$3(this));
        if (SessionDialogFragment.find(context) != null) {
            // In a session dialog: close shuts the dialog, the right button opens the session full screen.
            setCloseClickListener(new DefaultTitleBarAdapter$2(this));
            setRightClickListener(new DefaultTitleBarAdapter$1(this, SessionInfo.obtain(context)));
            setRightText(R.string.xm_sdk_title_full_screen);
            showRightText();
        }
        if (container != null) {
            container.addView(root);
        }
        return root;
    }

    /** Back from the bar: a session shown as a dialog closes the dialog; says whether it did. */
    static boolean handleBack(DefaultTitleBarAdapter adapter, Context context) {
        SessionDialogFragment dialog = SessionDialogFragment.find(context);
        if (dialog == null) {
            return false;
        }
        dialog.dismissAllowingStateLoss();
        return true;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(@StringRes int title) {
        titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleBarBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setTitleIcon(@DrawableRes int icon) {
        titleIconRes = icon;
    }

    /** Shows or hides the icon after the title (set by setTitleIcon). */
    public void setTitleIconVisible(boolean visible) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, visible ? titleIconRes : 0, 0);
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public void setBackIcon(@DrawableRes int icon) {
        backView.setImageResource(icon);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void showBack() {
        backView.setVisibility(View.VISIBLE);
    }

    public void hideBack() {
        backView.setVisibility(View.GONE);
    }

    /** Shows the close button with the given action. */
    public void setCloseClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
        closeView.setVisibility(View.VISIBLE);
    }

    public void showRightImage() {
        rightTextView.setVisibility(View.GONE);
        rightImageView.setVisibility(View.VISIBLE);
    }

    public void setRightImage(@DrawableRes int image) {
        rightImageView.setImageResource(image);
    }

    public void showRightText() {
        rightImageView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.VISIBLE);
    }

    public void setRightText(@StringRes int text) {
        rightTextView.setText(text);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightImageView.setOnClickListener(listener);
        rightTextView.setOnClickListener(listener);
    }

    public void setRightEnabled(boolean enabled) {
        rightImageView.setEnabled(enabled);
        rightTextView.setEnabled(enabled);
    }

    @Override
    public void onThemeChanged(Theme theme) {
        if (theme != null) {
            onThemeChanged(theme.getActivityStyle());
        }
    }

    /** The style's background goes to the bar, its text colour to the title and right text. */
    @Override
    public void onThemeChanged(ThemeStyle themeStyle) {
        if (themeStyle == null || root == null) {
            return;
        }
        ThemeHelper.applyBackground(themeStyle.getBackgroundColor(), themeStyle.getBackgroundImage(), root);
        if (themeStyle.getTextColor() != null) {
            titleView.setTextColor(themeStyle.getTextColor());
            rightTextView.setTextColor(themeStyle.getTextColor());
        }
    }
}
