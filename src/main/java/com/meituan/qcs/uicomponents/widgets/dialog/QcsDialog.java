/*
 * Builds a bottom-anchored, full-width dialog with a title, one content view and a row of buttons,
 * all taken from a Builder's settings. Builder.build fills in the positive listener and calls the
 * constructor. The constructor inflates the layout, caches its views, copies text and content from
 * the Builder, and wires either the default continue/cancel pair or a caller-supplied button list.
 * It then hands the dialog to the DialogManager listener if one is set. Both default buttons
 * report to the same Builder.positiveListener, told apart by the which argument. The setters used
 * after construction edit the cached views directly, and show only displays the dialog when the
 * content area holds exactly one child.
 */
package com.meituan.qcs.uicomponents.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.FloatRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.uicomponents.R;
import com.meituan.qcs.uicomponents.manager.DialogManager;
import com.meituan.qcs.uicomponents.util.DisplayUtils;
import com.meituan.qcs.uicomponents.widgets.button.QcsButton;

import java.util.List;

/**
 * 通用弹窗
 */
public class QcsDialog extends AppCompatDialog {

    private static final String TAG = "QcsDialog";

    /**
     * Put into the title by show when the title is still empty at that point, e.g. for a Builder
     * created with an empty CharSequence title.
     */
    private static final String defaultTitle = "提示";
    private static final String defaultConfirmText = "确定";

    private TextView titleView;
    public FrameLayout contentContainer;
    private QcsButton continueButton;
    private QcsButton cancelButton;
    private LinearLayout buttonContainer;
    /**
     * False by default, so back-key releases are swallowed by onKeyUp until
     * setBackKeyEnabled(true) is called.
     */
    private boolean backKeyEnabled = false;

    /**
     * Order matters: the layout must be set before findViews, and findViews must run before
     * bindContent and bindButtons because both read the cached view fields; the DialogManager
     * listener is told last, so it receives a fully bound dialog.
     */
    public QcsDialog(int themeResId, Builder builder) {
        super(builder.context, themeResId);
        setContentView(R.layout.qcs_layout_dialog);
        findViews();
        bindContent(builder);
        bindButtons(builder);

        if (DialogManager.getInstance().listener != null) {
            DialogManager.getInstance().listener.onDialog(this);
        }
    }


    /**
     * Used by Builder.build; applies the library's default dialog theme.
     */
    private QcsDialog(Builder builder) {
        this(R.style.QcsDialogThemeStyle, builder);
    }

    private void setUp(Builder builder) {
        setContentView(R.layout.qcs_layout_dialog);
        findViews();
        bindContent(builder);
        bindButtons(builder);

        if (DialogManager.getInstance().listener != null) {
            DialogManager.getInstance().listener.onDialog(this);
        }
    }

    /**
     * The casts assume qcs_layout_dialog declares these ids with these view types; a view of
     * another type fails here with ClassCastException.
     */
    private void findViews() {
        titleView = (TextView) findViewById(R.id.qcs_dialog_title);
        continueButton = (QcsButton) findViewById(R.id.qcs_dialog_btn_continue);
        cancelButton = (QcsButton) findViewById(R.id.qcs_dialog_btn_cancel);
        contentContainer = (FrameLayout) findViewById(R.id.qcs_dialog_content_container);
        buttonContainer = (LinearLayout) findViewById(R.id.qcs_dialog_btn_container);
    }

    private void bindContent(Builder builder) {
        titleView.setText(builder.title);
        // An empty confirm text, e.g. from setConfirmText(""), falls back to the default; an empty
        // cancel text stays empty, and in the default-button path bindButtons then hides the
        // cancel button.
        continueButton.setText(TextUtils.isEmpty(builder.confirmText) ? defaultConfirmText : builder.confirmText);
        cancelButton.setText(TextUtils.isEmpty(builder.cancelText) ? "" : builder.cancelText);
        if (builder.contentView != null) {
            // A view from Builder.setContentLayout has no layout params, so it takes the
            // MATCH_PARENT branch; a view that already has a parent makes addView throw.
            if (builder.contentView.getLayoutParams() != null) {
                contentContainer.addView(builder.contentView, builder.contentView.getLayoutParams());
            } else {
                contentContainer.addView(builder.contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        // Anchors the window to the bottom of the screen at full width with a height that follows
        // the content; touches outside the dialog do not cancel it.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(false);
    }


    private void bindButtons(Builder builder) {
        // A non-empty Builder.buttons list replaces the default continue and cancel buttons
        // entirely; the dialog attaches no click listeners to these buttons, so each must carry
        // its own.
        if (builder.buttons != null && builder.buttons.size() > 0) {
            buttonContainer.removeAllViews();
            int count = builder.buttons.size();
            for (int i = 0; i < count; i++) {
                Button button = builder.buttons.get(i);
                // WRAP_CONTENT width with weight 1 makes the buttons share the row's free space
                // evenly.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1;
                // A single button gets no margins; with two, the first gets 10dp on its right and
                // the second 10dp on its left, leaving a 20dp gap between them.
                if (count > 1) {
                    if (i == 0) {
                        params.rightMargin = DisplayUtils.dp2px(getContext(), 10);
                    }
                    if (i > 1 && i < count - 1) {
                        params.rightMargin = DisplayUtils.dp2px(getContext(), 10);
                        params.leftMargin = DisplayUtils.dp2px(getContext(), 10);
                    }
                    if (i == count - 1) {
                        params.leftMargin = DisplayUtils.dp2px(getContext(), 10);
                    }
                }
                button.setLayoutParams(params);
                buttonContainer.addView(button);
            }
        } else {
            // In the default pair, an empty cancel text hides the cancel button and zeroes the
            // continue button's left margin so it spans the row alone.
            if (TextUtils.isEmpty(builder.cancelText)) {
                cancelButton.setVisibility(View.GONE);
                LinearLayout.LayoutParams continueParam = (LinearLayout.LayoutParams) continueButton.getLayoutParams();
                continueParam.leftMargin = 0;
                continueButton.setLayoutParams(continueParam);
            } else if (builder.buttonWeight != 0f) {
                LinearLayout.LayoutParams continueParam = (LinearLayout.LayoutParams) continueButton.getLayoutParams();
                continueParam.weight = 1 - builder.buttonWeight;
                continueButton.setLayoutParams(continueParam);

                LinearLayout.LayoutParams cancelParam = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
                cancelParam.weight = builder.buttonWeight;
                cancelButton.setLayoutParams(cancelParam);
            }

            continueButton.setOnClickListener(new ContinueClickListener(this, builder));
            // Only a visible cancel button gets a listener, so a button set GONE just above stays
            // without one.
            if (cancelButton.getVisibility() == View.VISIBLE) {
                cancelButton.setOnClickListener(new CancelClickListener(this, builder));
            }
        }
    }


    public final void setBackKeyEnabled(boolean b) {
        backKeyEnabled = b;
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // While backKeyEnabled is false, a back-key release is reported as unhandled and never
        // reaches the superclass; other keys pass through.
        if (!backKeyEnabled && keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // Fills a still-empty title with the default just before showing.
        if (TextUtils.isEmpty(titleView.getText())) {
            titleView.setText(defaultTitle);
        }
        // Returns silently unless the content area holds exactly one child: with no content view
        // set the count is 0 and the dialog never appears.
        if (contentContainer.getChildCount() != 1) {
            return;
        }
        super.show();
    }

    /**
     * Clearing first keeps the content area at one child, so show will still display the dialog.
     */
    public final void setCustomView(ViewGroup v) {
        contentContainer.removeAllViews();
        contentContainer.addView(v);
    }

    /**
     * Inflates straight into the container; a layout that adds more than one child, such as a
     * merge root with several children, makes show refuse to display.
     */
    public final void setCustomLayout(@LayoutRes int r) {
        contentContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(r, contentContainer, true);
    }

    public final void setContinueText(@StringRes int t) {
        continueButton.setText(t);
    }

    public final void setCancelText(@StringRes int t) {
        cancelButton.setText(t);
    }

    public final void setContentPadding(int left, int top, int right, int bottom) {
        // Arguments are dp values passed through DisplayUtils.dp2px before use as pixel padding.
        contentContainer.setPadding(DisplayUtils.dp2px(getContext(), left), DisplayUtils.dp2px(getContext(), top), DisplayUtils.dp2px(getContext(), right), DisplayUtils.dp2px(getContext(), bottom));
    }

    public final void setTitleText(String t) {
        // Routes through the overridden setTitle, which writes into the dialog's own title view
        // rather than the window title.
        setTitle(t);
    }

    public final void setCancelText(String t) {
        cancelButton.setText(t);
    }

    public final void setContinueText(String t) {
        continueButton.setText(t);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the string resource first; an unknown id makes getString throw.
        titleView.setText(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public final void setContinueEnabled(boolean enabled) {
        continueButton.setEnabled(enabled);
    }

    public final void setCancelEnabled(boolean enabled) {
        cancelButton.setEnabled(enabled);
    }

    public final void setContentHeight(int height) {
        ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
        // The height argument is in dp; the container's existing layout params are reused and only
        // their height changes.
        params.height = DisplayUtils.dp2px(getContext(), height);
        contentContainer.setLayoutParams(params);
    }

    /**
     * Collects the dialog's settings; context, title, buttons and weight are package-visible so
     * QcsDialog can read them, and the static getters expose them outside the package.
     */
    public static final class Builder {
        private QcsDialog dialog;
        Context context;
        CharSequence title = "";
        public CharSequence confirmText = "确定";
        public CharSequence cancelText = "";
        /**
         * Receives clicks from both default buttons; which is BUTTON_POSITIVE for continue and
         * BUTTON_NEGATIVE for cancel.
         */
        public DialogInterface.OnClickListener positiveListener = null;
        /** Listener of both buttons as some callers set it; used when no positive listener is set. */
        public DialogInterface.OnClickListener clickListener = null;
        public View contentView = null;
        /**
         * When non-empty, these replace the default buttons, and positiveListener is not wired to
         * them.
         */
        List<Button> buttons;
        /**
         * 0 means unset; the annotation on setButtonWeight expects 0.2 to 0.8 as the cancel
         * button's share of the row.
         */
        float buttonWeight;

        public Builder(@NonNull Context context, @StringRes int titleId) {
            this.context = context;
            this.title = context.getResources().getString(titleId);
        }

        public Builder(@NonNull Context context, @NonNull CharSequence title) {
            this.context = context;
            this.title = title;
        }

        public final Builder setConfirmText(@NonNull String text) {
            this.confirmText = text;
            return this;
        }

        public final Builder setConfirmText(@StringRes int textId) {
            this.confirmText = context.getResources().getString(textId);
            return this;
        }

        public final Builder setCancelText(@NonNull String text) {
            cancelText = text;
            return this;
        }

        public final Builder setCancelText(@StringRes int textId) {
            cancelText = context.getResources().getString(textId);
            return this;
        }

        public final Builder setPositiveListener(@NonNull DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public final Builder setContentView(@NonNull View contentView) {
            this.contentView = contentView;
            return this;
        }

        public final Builder setContentLayout(@LayoutRes int layoutRes) {
            // Inflated with a null parent, so the root gets no layout params and bindContent fills
            // the container with MATCH_PARENT in both directions instead.
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }

        public final Builder setButtons(List<Button> buttons) {
            this.buttons = buttons;
            return this;
        }

        public final Builder setButtonWeight(@FloatRange(from = 0.2f, to = 0.8f) float weight) {
            buttonWeight = weight;
            return this;
        }

        public final QcsDialog build() {
            // Falls back to clickListener only when no positive listener was set;
            // setPositiveListener wins when both are present.
            if (positiveListener == null) {
                positiveListener = clickListener;
            }
            // Each call constructs a new dialog from the Builder's current values and keeps the
            // latest one in the dialog field.
            dialog = new QcsDialog(this);
            return dialog;
        }

        // getters
        public static Context getContext(Builder q) {
            return q.context;
        }

        public static List getButtons(Builder q) {
            return q.buttons;
        }

        public static CharSequence getTitle(Builder q) {
            return q.title;
        }

        public static CharSequence getConfirmText(Builder q) {
            return q.confirmText;
        }

        public static CharSequence getCancelText(Builder q) {
            return q.cancelText;
        }

        public static View getContentView(Builder q) {
            return q.contentView;
        }

        public static float getButtonWeight(Builder q) {
            return q.buttonWeight;
        }

        public static DialogInterface.OnClickListener getPositiveListener(Builder q) {
            return q.positiveListener;
        }
    }
}
