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
 * one, otherwise the page. What is set before createView shows once the bar is made.
 */
public class DefaultTitleBarAdapter implements TitleBarAdapter {
    Activity activity;
    private View root;
    private ImageView backView;
    private TextView closeView;
    private TextView titleView;
    private ImageView rightImageView;
    private TextView rightTextView;
    private static final int RIGHT_NONE = 0;
    private static final int RIGHT_IMAGE = 1;
    private static final int RIGHT_TEXT = 2;

    private CharSequence title;
    private int titleRes;
    private Integer titleColor;
    private Integer backgroundColor;
    private int titleIconRes;
    private boolean titleIconVisible;
    private View.OnClickListener titleClickListener;
    private int backIconRes;
    private boolean backVisible = true;
    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;
    private int rightMode = RIGHT_NONE;
    private int rightImageRes;
    private int rightTextRes;
    private View.OnClickListener rightClickListener;
    private boolean rightEnabled = true;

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
        if (SessionDialogFragment.find(context) != null) {
            // In a session dialog: close shuts the dialog, the right button opens the session full screen.
            setCloseClickListener(new CloseSessionDialogClickListener(this));
            setRightClickListener(new ReopenSessionClickListener(this, SessionInfo.obtain(context)));
            setRightText(R.string.xm_sdk_title_full_screen);
            showRightText();
        }
        apply();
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
        this.title = title;
        this.titleRes = 0;
        apply();
    }

    public void setTitle(@StringRes int title) {
        this.titleRes = title;
        this.title = null;
        apply();
    }

    public void setTitleTextColor(int color) {
        titleColor = color;
        apply();
    }

    public void setTitleBarBackgroundColor(int color) {
        backgroundColor = color;
        apply();
    }

    public void setTitleIcon(@DrawableRes int icon) {
        titleIconRes = icon;
        apply();
    }

    /** Shows or hides the icon after the title (set by setTitleIcon). */
    public void setTitleIconVisible(boolean visible) {
        titleIconVisible = visible;
        apply();
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        titleClickListener = listener;
        apply();
    }

    public void setBackIcon(@DrawableRes int icon) {
        backIconRes = icon;
        apply();
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backClickListener = listener;
        apply();
    }

    public void showBack() {
        backVisible = true;
        apply();
    }

    public void hideBack() {
        backVisible = false;
        apply();
    }

    /** Shows the close button with the given action. */
    public void setCloseClickListener(View.OnClickListener listener) {
        closeClickListener = listener;
        apply();
    }

    public void showRightImage() {
        rightMode = RIGHT_IMAGE;
        apply();
    }

    public void setRightImage(@DrawableRes int image) {
        rightImageRes = image;
        apply();
    }

    public void showRightText() {
        rightMode = RIGHT_TEXT;
        apply();
    }

    public void setRightText(@StringRes int text) {
        rightTextRes = text;
        apply();
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
        apply();
    }

    public void setRightEnabled(boolean enabled) {
        rightEnabled = enabled;
        apply();
    }

    /** Puts what was set into the bar's views (the setters may run before createView). */
    private void apply() {
        if (root == null) {
            return;
        }
        if (title != null) {
            titleView.setText(title);
        } else if (titleRes != 0) {
            titleView.setText(titleRes);
        }
        if (titleColor != null) {
            titleView.setTextColor(titleColor);
        }
        if (backgroundColor != null) {
            root.setBackgroundColor(backgroundColor);
        }
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, titleIconVisible ? titleIconRes : 0, 0);
        titleView.setOnClickListener(titleClickListener);
        if (backIconRes != 0) {
            backView.setImageResource(backIconRes);
        }
        backView.setOnClickListener(backClickListener != null ? backClickListener : new BackClickListener(this));
        backView.setVisibility(backVisible ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(closeClickListener);
        closeView.setVisibility(closeClickListener != null ? View.VISIBLE : View.GONE);
        rightImageView.setVisibility(rightMode == RIGHT_IMAGE ? View.VISIBLE : View.GONE);
        rightTextView.setVisibility(rightMode == RIGHT_TEXT ? View.VISIBLE : View.GONE);
        if (rightImageRes != 0) {
            rightImageView.setImageResource(rightImageRes);
        }
        if (rightTextRes != 0) {
            rightTextView.setText(rightTextRes);
        }
        rightImageView.setOnClickListener(rightClickListener);
        rightTextView.setOnClickListener(rightClickListener);
        rightImageView.setEnabled(rightEnabled);
        rightTextView.setEnabled(rightEnabled);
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
