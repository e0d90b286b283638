/*
 * Builds a compact toast on top of ToastBuilder, shown for 3,000 ms, from a View, Activity,
 * PopupWindow or Dialog. Each constructor passes its host to the superclass, then calls setup with
 * that host's Context. setup restyles the built view with smaller left-aligned text, tight
 * padding, a width cap, a background color and cancelable set to false. Adding a left or top icon
 * switches the content to a horizontal row, sizes and pins the icon, and lowers the width cap.
 * show plays an enter animation that is loaded once and reused on later calls.
 */
package com.meituan.qcs.uicomponents.widgets.toast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.qcs.uicomponents.R;
import com.meituan.qcs.uicomponents.util.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.ToastBuilder;

public final class IconToast extends ToastBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds passed by every constructor to its super call.
     */
    private static final int DEFAULT_DURATION = 3_000;
    private static final int DEFAULT_TYPE = 2;
    /**
     * Loaded on the first show that has a view, then kept for the rest of the toast's life.
     */
    private Animation enterAnimation;

    public IconToast(@NonNull View view, CharSequence text) {
        super(view, text, DEFAULT_DURATION);
        // The redirect check comes after super(...), so when accessDispatch takes over, the base
        // toast is already built and only setup is skipped.
        if (PatchProxy.isSupport(new Object[]{view, text}, this, changeQuickRedirect, false, "240c52d8f4a904787ae99dddbbf6b686", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, text}, this, changeQuickRedirect, false, "240c52d8f4a904787ae99dddbbf6b686");
            return;
        }
        setup(view.getContext());
    }

    public IconToast(@NonNull Activity activity, CharSequence text) {
        super(activity, text, DEFAULT_DURATION);
        if (PatchProxy.isSupport(new Object[]{activity, text}, this, changeQuickRedirect, false, "af1ffd1b87f32690845d8c52950d30b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, text}, this, changeQuickRedirect, false, "af1ffd1b87f32690845d8c52950d30b4");
            return;
        }
        setup(activity);
    }

    public IconToast(@NonNull PopupWindow popupWindow, CharSequence text) {
        super(popupWindow, text, DEFAULT_DURATION);
        if (PatchProxy.isSupport(new Object[]{popupWindow, text}, this, changeQuickRedirect, false, "cbeb7465cac9f2fa30c33184d1d5e743", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{popupWindow, text}, this, changeQuickRedirect, false, "cbeb7465cac9f2fa30c33184d1d5e743");
            return;
        }
        // getContentView() is dereferenced directly, so the popup's content view must be set
        // before this constructor runs.
        setup(popupWindow.getContentView().getContext());
    }

    public IconToast(@NonNull Dialog dialog, CharSequence text) {
        super(dialog, text, DEFAULT_DURATION);
        if (PatchProxy.isSupport(new Object[]{dialog, text}, this, changeQuickRedirect, false, "1562b1e59be44b8f65769a570e8df1b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, text}, this, changeQuickRedirect, false, "1562b1e59be44b8f65769a570e8df1b3");
            return;
        }
        setup(dialog.getContext());
    }

    private void setup(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "869dc6677e44adae3c00ecc1545d6c04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "869dc6677e44adae3c00ecc1545d6c04");
            return;
        }
        // When the superclass produced no view, none of the styling below is applied.
        if (getView() != null) {
            // The result is used without a null check, so the built view must contain a
            // snackbar_text TextView.
            final TextView tv = getView().findViewById(R.id.snackbar_text);
            tv.setTextSize(ToastDimens.TEXT_SIZE_SMALL);
            tv.setGravity(Gravity.LEFT);

            // Clearing the minimum width lets a short message shrink the toast to its text plus
            // padding.
            getView().setMinimumWidth(0);
            final int verticalPadding = DisplayUtils.dp2px(context, 7);
            final int horizontalPadding = DisplayUtils.dp2px(context, 12);
            // Padding goes on the container, 12dp left and right and 7dp top and bottom. The
            // text's own padding is zeroed so only that frame remains.
            getView().setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            tv.setPadding(0, 0, 0, 0);

            setMaxWidth(DisplayUtils.dp2px(context, ToastDimens.MAX_WIDTH));
            setBackgroundColor(context.getResources().getColor(R.color.qcs_toaster_bg));
            setCancelable(false);
        }
    }

    @Override
    public final ToastBuilder setLeftIcon(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1d75b1b5925d2cf399c6f14c84e20158", 4611686018427387904L)) {
            // For methods that return the builder, the dispatched result is cast and returned in
            // place of this.
            return (ToastBuilder) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1d75b1b5925d2cf399c6f14c84e20158");
        }
        // layoutIcon runs after super, so it works on the icon as the superclass left it.
        super.setLeftIcon(view);
        layoutIcon(view);
        // Returns this so that builder calls can be chained.
        return this;
    }

    @Override
    public final ToastBuilder setTopIcon(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "80ac408353878a1f906b50c4a4da8879", 4611686018427387904L)) {
            return (ToastBuilder) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "80ac408353878a1f906b50c4a4da8879");
        }
        // A top icon also switches the container to horizontal in layoutIcon, the same as a left
        // icon.
        super.setTopIcon(view);
        layoutIcon(view);
        return this;
    }

    /**
     * The last width cap set wins. Calling setLeftIcon or setTopIcon after construction replaces
     * the ToastDimens.MAX_WIDTH cap from setup with ToastDimens.MIN_WIDTH.
     */
    private void layoutIcon(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7f4695512c581650fe52d4fbae7965e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7f4695512c581650fe52d4fbae7965e2");
            return;
        }
        if (getView() != null) {
            ((LinearLayout) getView()).setOrientation(LinearLayout.HORIZONTAL);
            adjustIconParams(view);
            setMaxWidth(DisplayUtils.dp2px(view.getContext(), ToastDimens.MIN_WIDTH));
        }
    }

    /**
     * Makes the icon a square of ToastDimens.TEXT_SIZE_LARGE dp, pinned top-left and moved down
     * 2dp. The cast requires LinearLayout params. With no params, the icon is left unchanged.
     */
    private void adjustIconParams(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "cba21aeec7dc8c92ded2d0cec1b62793", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "cba21aeec7dc8c92ded2d0cec1b62793");
            return;
        }
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (params != null) {
            params.width = params.height = DisplayUtils.dp2px(view.getContext(), ToastDimens.TEXT_SIZE_LARGE);

            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.topMargin = DisplayUtils.dp2px(view.getContext(), 2);
            // The params are set again so the view requests a new layout with the changed values.
            view.setLayoutParams(params);
        }
    }

    @Override
    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d06f2d66e66746540e0da55e2d24011b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d06f2d66e66746540e0da55e2d24011b");
            return;
        }
        // The base toast is shown first, and the animation is then started on its view.
        super.show();
        if (getView() != null) {
            // Loaded once with an accelerate-decelerate interpolator and reused across shows.
            if (enterAnimation == null) {
                enterAnimation = AnimationUtils.loadAnimation(getView().getContext(), R.anim.qcs_toaster_enter);
                enterAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            }
            // An earlier run that is still going is cancelled, so startAnimation restarts the
            // animation from its first frame.
            if (!enterAnimation.hasEnded()) {
                enterAnimation.cancel();
            }
            getView().startAnimation(enterAnimation);
        }
    }

    @Override
    public final ToastBuilder dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6262bc414fa2b6ebd00d2818a3f82736", 4611686018427387904L)) {
            return (ToastBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6262bc414fa2b6ebd00d2818a3f82736");
        }
        // Adds no behavior of its own and returns whatever builder the superclass returns.
        return super.dismiss();
    }

}
