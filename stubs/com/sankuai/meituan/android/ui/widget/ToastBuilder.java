// Stand-in for the maker's in-window toast (com.sankuai.meituan.android.ui.widget.ToastBuilder): a text bar added to the host window's content for a while.
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A toast drawn inside a window: the text (id snackbar_text) in a rounded bar, optionally with a
 * view on one side, shown over the host's content and removed after the duration.
 */
public class ToastBuilder {
    public static final int POSITION_TOP = 1;
    public static final int POSITION_BOTTOM = 2;
    public static final int POSITION_LEFT = 3;
    public static final int POSITION_RIGHT = 4;
    static final int DEFAULT_DURATION = 2000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ViewGroup host;
    private final LinearLayout view;
    private final TextView textView;
    private final int duration;
    private final GradientDrawable background = new GradientDrawable();
    private int gravity = Gravity.CENTER;
    private int[] margins = new int[4];
    private int maxWidth;
    private boolean cancelable = true;
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public ToastBuilder(View anchor, CharSequence text, int duration) {
        this(anchor == null ? null : anchor.getContext(), contentOf(anchor == null ? null : anchor.getRootView()), text, duration);
    }

    public ToastBuilder(View anchor, CharSequence text) {
        this(anchor, text, DEFAULT_DURATION);
    }

    public ToastBuilder(Activity activity, CharSequence text, int duration) {
        this(activity, activity == null ? null : contentOf(activity.getWindow().getDecorView()), text, duration);
    }

    public ToastBuilder(Activity activity, CharSequence text) {
        this(activity, text, DEFAULT_DURATION);
    }

    public ToastBuilder(PopupWindow popupWindow, CharSequence text, int duration) {
        this(popupWindow.getContentView().getContext(), contentOf(popupWindow.getContentView().getRootView()), text, duration);
    }

    public ToastBuilder(Dialog dialog, CharSequence text, int duration) {
        this(dialog.getContext(), contentOf(dialog.getWindow().getDecorView()), text, duration);
    }

    private ToastBuilder(Context context, ViewGroup host, CharSequence text, int duration) {
        this.host = host;
        this.duration = duration <= 0 ? DEFAULT_DURATION : duration;
        if (context == null) {
            this.view = null;
            this.textView = null;
            return;
        }
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        int padding = dp(context, 12);
        view.setPadding(padding, padding, padding, padding);
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 6));
        view.setBackground(background);
        textView = new TextView(context);
        textView.setId(android.support.design.R.id.snackbar_text);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        view.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMinimumWidth(dp(context, 120));
    }

    private static ViewGroup contentOf(View root) {
        if (root == null) {
            return null;
        }
        View content = root.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            return (ViewGroup) content;
        }
        return root instanceof ViewGroup ? (ViewGroup) root : null;
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The toast's own view (a LinearLayout holding the text view snackbar_text). */
    public View getView() {
        return view;
    }

    public ToastBuilder setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        if (textView != null && maxWidth > 0) {
            textView.setMaxWidth(maxWidth);
        }
        return this;
    }

    public ToastBuilder setBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    /** A cancelable toast is dismissed when it is tapped. */
    public ToastBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ToastBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToastBuilder setMargins(int left, int top, int right, int bottom) {
        this.margins = new int[]{left, top, right, bottom};
        return this;
    }

    /** Style 2 lays the bar out horizontally (icon and text in one row). */
    public ToastBuilder setStyle(int style) {
        if (view != null) {
            view.setOrientation(style == 2 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        }
        return this;
    }

    public ToastBuilder setTopView(View v) {
        return addSide(v, POSITION_TOP);
    }

    public ToastBuilder setBottomView(View v) {
        return addSide(v, POSITION_BOTTOM);
    }

    public ToastBuilder setLeftView(View v) {
        return addSide(v, POSITION_LEFT);
    }

    public ToastBuilder setRightView(View v) {
        return addSide(v, POSITION_RIGHT);
    }

    public ToastBuilder setLeftIcon(View v) {
        return setLeftView(v);
    }

    public ToastBuilder setTopIcon(View v) {
        return setTopView(v);
    }

    private ToastBuilder addSide(View side, int position) {
        if (view == null || side == null) {
            return this;
        }
        ViewParent parent = side.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(side);
        }
        boolean horizontal = position == POSITION_LEFT || position == POSITION_RIGHT;
        view.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        int index = position == POSITION_TOP || position == POSITION_LEFT ? 0 : view.getChildCount();
        LinearLayout.LayoutParams lp = side.getLayoutParams() instanceof LinearLayout.LayoutParams
                ? (LinearLayout.LayoutParams) side.getLayoutParams()
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.addView(side, index, lp);
        return this;
    }

    public void show() {
        if (view == null || host == null) {
            return;
        }
        if (view.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
            if (cancelable) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            host.addView(view, lp);
        }
        MAIN.removeCallbacks(dismissTask);
        MAIN.postDelayed(dismissTask, duration);
    }

    public ToastBuilder dismiss() {
        MAIN.removeCallbacks(dismissTask);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return this;
    }
}
