/*
 * Builds a full-width popup that sits at the bottom of an Activity window, made of an optional
 * header, the caller's content inside an inflate area, and an optional footer stacked vertically.
 * setHeader and setFooter only store views; setContentView reads them when it builds the stack, so
 * they must be set before it is called. showWithAnimation shows the popup only after
 * setContentView has run. dismiss, also reached from the header's quit control, runs a reverse
 * value animation before closing.
 */
package com.meituan.qcs.uicomponents.widgets.popup;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.meituan.qcs.uicomponents.R;
import com.meituan.qcs.uicomponents.util.DisplayUtils;
import com.meituan.qcs.uicomponents.widgets.base.QcsInflateAreaLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QcsBottomPopupWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private QcsInflateAreaLayout inflateArea;
    /**
     * Package-private and read only by setContentView; changing it later has no effect until
     * setContentView is called again.
     */
    QcsPopupHeader header;
    View footer;
    private LinearLayout contentContainer;

    public QcsBottomPopupWindow(Context context) {
        // Passing the theme style as the default style resource makes the popup use that style's
        // attributes rather than the default popup style.
        super(context, null, 0, R.style.QcsDialogThemeStyle);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "777c7bffac20a1a274025ffb75135aa1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "777c7bffac20a1a274025ffb75135aa1");
            return;
        }
        this.context = context;
        setupWindow();
    }

    /**
     * Configures the popup once from the constructor: width fills the parent, height wraps the
     * content, and a transparent ColorDrawable(0) background lets the inflate area's own
     * background show.
     */
    private void setupWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a7b3b4ace95ed34e91d77f478222dc99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a7b3b4ace95ed34e91d77f478222dc99");
            return;
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        inflateArea = new QcsInflateAreaLayout(context);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.QcsBottomPopupAnim);
        setBackgroundDrawable(new ColorDrawable(0));
        // Only an Activity context has a window to adjust; with any other context the soft-input
        // mode is left as it was.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public final void setContentView(View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, false, "dcbdd2970384684ac6e16a4992fed222", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contentView}, this, changeQuickRedirect, false, "dcbdd2970384684ac6e16a4992fed222");
            return;
        }
        // On a repeat call, the old container and inflate area are emptied so the header, footer
        // and new content lose their old parent; adding a view that still has a parent throws
        // IllegalStateException.
        if (contentContainer != null) {
            contentContainer.removeAllViews();
            inflateArea.removeAllViews();
        }
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        // With a header, the inflate area gets a flat color fill; without one it gets the
        // qcs_popup_bg drawable instead.
        if (header != null) {
            contentContainer.addView(header);
            // Routes the header's quit click through this class's dismiss, so the reverse
            // animation runs too.
            header.setQuitListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "509795464da4a0d92285ce95dca29be1", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "509795464da4a0d92285ce95dca29be1");
                        return;
                    }
                    dismiss();
                }
            });
            inflateArea.setBackgroundColor(context
                    .getResources()
                    .getColor(R.color.qcs_c2_1));
        } else {
            inflateArea.setBackground(context
                    .getResources()
                    .getDrawable(R.drawable.qcs_popup_bg));
        }
        // Overwrites any padding the caller set: 27dp left and right, 30dp top and bottom,
        // converted to pixels for the current density.
        contentView.setPadding(DisplayUtils.dp2px(context, 27.0f),
                DisplayUtils.dp2px(context, 30.0f),
                DisplayUtils.dp2px(context, 27.0f),
                DisplayUtils.dp2px(context, 30.0f));
        inflateArea.addView(contentView);
        contentContainer.addView(inflateArea);
        if (footer != null) {
            contentContainer.addView(footer);
        }

        // The framework receives the assembled container, not the caller's view, so contentView
        // ends up nested two levels down.
        super.setContentView(contentContainer);
    }

    public final void showWithAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a30b5dab329aee6b7c65205fb074bf40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a30b5dab329aee6b7c65205fb074bf40");
            return;
        }
        // Does nothing if the popup is already open or setContentView has not yet built the
        // container.
        if (isShowing()) return;
        if (contentContainer != null) {
            startShowAnimation();
        }
    }

    @Override
    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "940f271fccf51e70e644b93c3482508e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "940f271fccf51e70e644b93c3482508e");
            return;
        }
        // A dismiss while closed is a no-op. The animator is started and the popup is closed at
        // once, so the window animation keeps running after the popup is gone.
        if (isShowing()) {
            startDismissAnimation();
            super.dismiss();
        }
    }

    public final void setHeader(QcsPopupHeader header) {
        this.header = header;
    }

    public final void setFooter(View footer) {
        this.footer = footer;
    }

    // Dims the activity window and shows the popup at its bottom.
    private void startShowAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b589a0fbfa0ab7f93fb09b6468e1633", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b589a0fbfa0ab7f93fb09b6468e1633");
            return;
        }
        // With a non-Activity context, nothing animates and the popup is never shown.
        if (context instanceof Activity) {
            final Window window = ((Activity) context).getWindow();
            // Animates a value from 1.0 down to 0.5 at a steady rate over 250 ms;
            // ShowAlphaListener receives every update along with the window.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.5f);
            animator.setDuration(250);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ShowAlphaListener(this, window));
            animator.start();

            // Uses the decor view as the anchor, so the popup sits flush against the bottom of the
            // Activity window with no offset.
            showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    // Restores the activity window's alpha.
    private void startDismissAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bee64257c0667941e71429e610e7d423", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bee64257c0667941e71429e610e7d423");
            return;
        }
        if (context instanceof Activity) {
            final Window window = ((Activity) context).getWindow();
            // Mirrors the show animation, going from 0.5 back up to 1.0 over the same 250 ms
            // linear timing.
            ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1.0f);
            animator.setDuration(250);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new HideAlphaListener(this, window));
            animator.start();
        }
    }
}
