/*
 * Turns text, string resources, icons and custom views into IconToast calls that are shown at
 * once. Calls funnel inward: resource overloads resolve the string and forward to the text
 * overloads. Success, failure, emphasis and loading each pick a fixed drawable or inflated view
 * and pass it through showIconText or showViewText. Those find the activity's content root and
 * hand it to showAnchoredView or showSizedAnchoredView, which build, configure and show the toast.
 * Every method except the one-line aliases first lets PatchProxy take the call, and most Activity
 * paths stop silently on a null or finishing activity.
 */
package com.meituan.qcs.uicomponents.widgets.toast;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.qcs.uicomponents.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Static entry points that build an IconToast for each call and show it right away. Nothing is
 * cached between calls, so every call makes a new toast.
 */
public final class ToastUtils2 {
    /**
     * Read at the start of each method that has a PatchProxy check. When PatchProxy reports
     * support for that method through it, accessDispatch handles the call and the body is skipped.
     * Copying it into a local first means the check and the dispatch see the same value.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The anchor is passed through unchecked, so it is up to IconToast how a null or detached
     * view behaves.
     */
    public static void showText(View anchorView, CharSequence text) {
        Object[] objArr = {anchorView, text};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // The return after dispatch matters: without it the local body would also run and build a
        // second toast.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "447d81ac1d5be487998db529b8777b45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "447d81ac1d5be487998db529b8777b45");
            return;
        }
        IconToast task = new IconToast(anchorView, text);
        task.show();
    }

    /**
     * Unlike the View overload, a null or finishing activity is dropped silently, and nothing is
     * shown.
     */
    public static void showText(Activity activity, CharSequence text) {
        Object[] objArr = {activity, text};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7f3ae532f5506f8bc55d99d6d415dd1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7f3ae532f5506f8bc55d99d6d415dd1d");
        } else if (activity == null || activity.isFinishing()) {
        } else {
            IconToast task = new IconToast(activity, text);
            task.show();
        }
    }

    public static void showText(Activity activity, @StringRes int resId) {
        Object[] objArr = {activity, Integer.valueOf(resId)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "086e151dfe0b39c5bfd7f3bdc501e171", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "086e151dfe0b39c5bfd7f3bdc501e171");
        } else if (activity == null || activity.isFinishing()) {
        } else {
            // getString runs only after the null and finishing checks, so an activity that is
            // going away never resolves the resource.
            IconToast task = new IconToast(activity, activity.getString(resId));
            task.show();
        }
    }

    public static void showText(View anchorView, @StringRes int resId) {
        Object[] objArr = {anchorView, Integer.valueOf(resId)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "22526b2a800fa61a761e8531541e75c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "22526b2a800fa61a761e8531541e75c7");
        } else {
            // anchorView must be non-null, because getContext is called on it before the text
            // overload runs. The string comes from the view's own context.
            showText(anchorView, anchorView.getContext().getString(resId));
        }
    }

    /**
     * The icon is wrapped in a new ImageView and always ends up on the right with style 2, via
     * showAnchoredView. Text is not checked here; a null text still creates the ImageView and is
     * then dropped in showViewText.
     */
    public static void showIconText(Activity activity, CharSequence text, int iconResId, int position) {
        Object[] objArr = {activity, text, Integer.valueOf(iconResId), 4};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8bc623ca158f2eafdcf92832fd8d090d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8bc623ca158f2eafdcf92832fd8d090d");
        } else if (activity == null || activity.isFinishing()) {
        } else {
            ImageView iconView = new ImageView(activity);
            iconView.setImageResource(iconResId);
            showViewText(activity, text, iconView, 4);
        }
    }

    /**
     * Like showIconText, but it goes through the sized path. There position picks the side (1 top,
     * 2 bottom, 3 left, 4 right, matching ToastBuilder), and an iconSize of 48 makes the icon 48
     * by 48 pixels when it has layout params.
     */
    public static void showIconTextSized(Activity activity, CharSequence text, int iconResId, int iconSize, int position) {
        Object[] objArr = {activity, text, Integer.valueOf(iconResId), Integer.valueOf(iconSize), Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "003b6df0807931d866e7471e898753ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "003b6df0807931d866e7471e898753ac");
        } else if (activity == null || activity.isFinishing()) {
        } else {
            ImageView iconView = new ImageView(activity);
            iconView.setImageResource(iconResId);
            showSizedViewText(activity, text, iconView, iconSize, position);
        }
    }

    /**
     * The anchor is the activity's android.R.id.content view, the container that holds its
     * content. Only a null activity or null text is filtered here, so a finishing activity passes
     * through unless the caller checked it.
     */
    public static void showViewText(Activity activity, CharSequence text, View customView, int position) {
        Object[] objArr = {activity, text, customView, 4};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bc23fc66a823a835d1af12a80a73ab54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bc23fc66a823a835d1af12a80a73ab54");
        } else if (activity == null || text == null) {
        } else {
            View content = activity.findViewById(android.R.id.content);
            showAnchoredView(content, text, customView, 4);
        }
    }

    /**
     * Same filtering and anchor as showViewText; customViewSize and position are carried through
     * to showSizedAnchoredView.
     */
    public static void showSizedViewText(Activity activity, CharSequence text, View customView, int customViewSize, int position) {
        Object[] objArr = {activity, text, customView, Integer.valueOf(customViewSize), Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "de230bbba44c7f6a4b6b64958ac07afd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "de230bbba44c7f6a4b6b64958ac07afd");
        } else if (activity == null || text == null) {
        } else {
            View content = activity.findViewById(android.R.id.content);
            showSizedAnchoredView(content, text, customView, customViewSize, position);
        }
    }

    /**
     * All configuration happens between construction and show(). The icon, custom-view and loading
     * toasts reach this method and get style 2, while the sized path does not call setStyle at
     * all.
     */
    private static void showAnchoredView(View anchorView, CharSequence text, @NonNull View customView, int position) {
        Object[] objArr = {anchorView, text, customView, 4};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "492f8114e1869b0978739c582166a407", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "492f8114e1869b0978739c582166a407");
            return;
        }
        IconToast task = new IconToast(anchorView, text);
        task.setRightView(customView);
        task.setStyle(2);
        task.show();
    }

    private static void showSizedAnchoredView(View anchorView, CharSequence text, View customView, int customViewSize, int position) {
        Object[] objArr = {anchorView, text, customView, Integer.valueOf(customViewSize), Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a333421a8505094f6271207e06747e7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a333421a8505094f6271207e06747e7b");
            return;
        }
        IconToast task = new IconToast(anchorView, text);
        // Maps position onto a side setter using the ToastBuilder codes. For any other value, for
        // example 0, the custom view is never attached to the toast, but the toast is still shown.
        switch (position) {
            case 1:
                task.setTopView(customView);
                break;
            case 2:
                task.setBottomView(customView);
                break;
            case 3:
                task.setLeftView(customView);
                break;
            case 4:
                task.setRightView(customView);
                break;
        }
        // a positive size makes the custom view square
        if (customViewSize > 0) {
            // The params are read after the view was handed to the toast. If the view has none
            // yet, as with a fresh ImageView that has no parent, the size is skipped and the view
            // keeps its own size.
            ViewGroup.LayoutParams lp = customView.getLayoutParams();
            if (lp != null) {
                lp.height = customViewSize;
                lp.width = customViewSize;
            }
        }
        task.show();
    }

    public static void showSuccess(@NonNull Activity activity, CharSequence text) {
        Object[] objArr = {activity, text};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fd33bd6a4c4b8e77f9d35ed07f11bdc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fd33bd6a4c4b8e77f9d35ed07f11bdc3");
        } else {
            // Worked trace: showSuccess(a, "Saved") picks the success drawable, and showIconText
            // wraps it in an ImageView. showViewText then takes the content root and
            // showAnchoredView shows the toast with the icon on the right.
            showIconText(activity, text, R.drawable.qcs_ic_toast_success, 4);
        }
    }

    public static void showSuccess(@NonNull Activity activity, @StringRes int resId) {
        Object[] objArr = {activity, Integer.valueOf(resId)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5f683b26ee0d100b2d77228a0bf4d8a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5f683b26ee0d100b2d77228a0bf4d8a8");
        } else {
            // getString runs before any null or finishing check further down, so a null activity
            // throws here. A finishing activity still resolves the string before showIconText
            // drops the call.
            showSuccess(activity, activity.getString(resId));
        }
    }

    public static void showFailure(@NonNull Activity activity, CharSequence text) {
        Object[] objArr = {activity, text};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "125d7fce7c7893deca47f8ed26ff3374", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "125d7fce7c7893deca47f8ed26ff3374");
        } else {
            // Same path as showSuccess with the failure drawable; a null text gets as far as
            // showViewText and stops there.
            showIconText(activity, text, R.drawable.qcs_ic_toast_fail, 4);
        }
    }

    public static void showFailure(@NonNull Activity activity, @StringRes int resId) {
        Object[] objArr = {activity, Integer.valueOf(resId)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "33ed453e9f2dc6bf5f3adb13c52bac73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "33ed453e9f2dc6bf5f3adb13c52bac73");
        } else {
            showFailure(activity, activity.getString(resId));
        }
    }

    public static void showEmphasis(@NonNull Activity activity, CharSequence text) {
        Object[] objArr = {activity, text};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d9abe6252b89cf8ca9348022fdc87287", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d9abe6252b89cf8ca9348022fdc87287");
        } else {
            // Same path again, using the emphasis drawable.
            showIconText(activity, text, R.drawable.qcs_ic_toast_emphasize, 4);
        }
    }

    public static void showEmphasis(@NonNull Activity activity, @StringRes int resId) {
        Object[] objArr = {activity, Integer.valueOf(resId)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0938999996553854541ccebee7b0eb1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0938999996553854541ccebee7b0eb1f");
        } else {
            showEmphasis(activity, activity.getString(resId));
        }
    }

    /**
     * Unlike the other shortcuts, this calls isFinishing with no null check, so a null activity
     * throws instead of being ignored. A finishing activity is skipped before any layout is
     * inflated.
     */
    public static void showLoading(@NonNull Activity activity, CharSequence text) {
        Object[] objArr = {activity, text};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8d4d2aae0b2ae05cdad15a7fd5ddcd74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8d4d2aae0b2ae05cdad15a7fd5ddcd74");
        } else if (activity.isFinishing()) {
        } else {
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflating with a null parent means the layout's root layout params are not applied,
            // and the view is not attached here. ToastBuilder decides where it goes.
            showViewText(activity, text, inflater.inflate(R.layout.qcs_toast_layout_loading_view, null, false), 4);
        }
    }

    public static void showLoading(@NonNull Activity activity, @StringRes int resId) {
        Object[] objArr = {activity, Integer.valueOf(resId)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6b0c918f731a005bb136eeeb429fd876", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6b0c918f731a005bb136eeeb429fd876");
        } else {
            // Resolves the string first; the finishing check in the text overload then decides
            // whether the loading view is inflated.
            showLoading(activity, activity.getString(resId));
        }
    }

    /**
     * The names other modules call: plain text, and the success, failure (error), emphasis
     * (warning) toasts by text or by string resource.
     */
    public static void show(Activity activity, CharSequence text) {
        // The aliases have no PatchProxy check of their own; the patch point is in the method each
        // one forwards to. show and showActivityText behave identically.
        showText(activity, text);
    }

    public static void showActivityText(Activity activity, CharSequence text) {
        showText(activity, text);
    }

    public static void showActivityResText(Activity activity, @StringRes int resId) {
        // Both resource aliases go to showText(Activity, int), which resolves the string only for
        // a live activity.
        showText(activity, resId);
    }

    public static void showToast(Activity activity, @StringRes int resId) {
        showText(activity, resId);
    }

    public static void showSuccessRes(@NonNull Activity activity, @StringRes int resId) {
        showSuccess(activity, resId);
    }

    public static void showFailureRes(@NonNull Activity activity, @StringRes int resId) {
        showFailure(activity, resId);
    }

    public static void showError(@NonNull Activity activity, CharSequence text) {
        // showError is the failure toast under another name, and showWarning below is likewise the
        // emphasis toast.
        showFailure(activity, text);
    }

    public static void showError(@NonNull Activity activity, @StringRes int resId) {
        showFailure(activity, resId);
    }

    public static void showEmphasisRes(@NonNull Activity activity, @StringRes int resId) {
        showEmphasis(activity, resId);
    }

    public static void showWarning(@NonNull Activity activity, @StringRes int resId) {
        showEmphasis(activity, resId);
    }

    /**
     * Holds only the side codes that showSizedAnchoredView switches on; a value outside 1 to 4
     * attaches no custom view.
     */
    public static final class ToastBuilder {
        public static ChangeQuickRedirect quickRedirect;
        public static final int POSITION_TOP = 1;
        public static final int POSITION_BOTTOM = 2;
        public static final int POSITION_LEFT = 3;
        public static final int POSITION_RIGHT = 4;
    }
}
