/*
 * Holds stateless static helpers for the view layer. Apart from the patch hooks, the only shared
 * state they read is ThemeHolder.theme, where -1 marks a color or theme as unset for the checks
 * made here. setupStatusBar is the one multi-step path: it sets the translucent status flag and
 * then builds a SystemBarTintManager. When the root layout fits system windows, it hands that
 * manager to a one-shot WindowInsetsListener, which pads the root by the top inset and toggles the
 * tint. Every method except setupButton first routes through the PatchProxy hook check.
 */
package com.meituan.epassport.core.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.Logger;
import com.meituan.epassport.utils.InputValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.ref.WeakReference;

public final class ViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int convertDpToPixel(Context context, float dp) {
        Object[] objArr = {context, new Float(dp)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "812d1eb1301161b5e0364cc34bad3dfc", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "812d1eb1301161b5e0364cc34bad3dfc")).intValue();
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so applyDimension multiplies dp by the display
        // density and Math.round takes the nearest integer. For example, 16 dp at density 2.0
        // gives 32, and 3 dp at density 1.5 gives 4.5, which rounds to 5.
        return Math.round(TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics()));
    }

    public static Bitmap decodeSampledBitmapFromResource(@NonNull Context context, int reqWidth, @DrawableRes int resId) {
        Object[] objArr = {context, new Integer(reqWidth), new Integer(resId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cb3dc4fd726ac84048a70703aaf51519", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cb3dc4fd726ac84048a70703aaf51519");
        } else if (resId == -1) {
            return null;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass decodes only the bounds, filling outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resId, options);
            int max = Math.max(options.outWidth, options.outHeight);
            // The sample size is the longer side divided by reqWidth using integer division. For
            // example, a 1200x800 image with reqWidth 500 gives 1200 / 500 = 2, about 600x400. An
            // image whose longer side is at most reqWidth decodes at full size. reqWidth must be
            // positive, because zero divides by zero for any image with a positive side.
            options.inSampleSize = max > reqWidth ? max / reqWidth : 1;
            // Reset so that the second pass decodes real pixels at the chosen sample size.
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(context.getResources(), resId, options);
        }
    }

    public static FragmentActivity getActivity(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3ea965ae914283323bf9a724c4e81cc9", 4611686018427387904L)) {
            return (FragmentActivity) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3ea965ae914283323bf9a724c4e81cc9");
        }
        Context context = view.getContext();
        // Peels the context chain through getBaseContext until a FragmentActivity appears; a
        // ContextThemeWrapper around the activity, for instance, is unwrapped once. The loop
        // returns null once it reaches a context that is not a ContextWrapper. A null view throws
        // at getContext.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void applyThemeBackground(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "10f2b4bf158a0429488c5685fb59d848", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "10f2b4bf158a0429488c5685fb59d848");
            return;
        }
        // backgroundColor is a color resource id resolved through ContextCompat.getColor; -1
        // leaves the current background as it is.
        int i = ThemeHolder.theme.backgroundColor;
        if (i != -1) {
            viewGroup.setBackgroundColor(ContextCompat.getColor(viewGroup.getContext(), i));
        }
    }

    public static void applyThemeBackgroundResource(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a6523e69274015551a4e7bd5a11aca17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a6523e69274015551a4e7bd5a11aca17");
        } else {
            view.setBackgroundResource(ThemeHolder.theme.backgroundResource);
        }
    }

    /**
     * Gives the submit button of a field layout the theme's background; a layout without a button
     * is left alone.
     */
    public static void setupButton(Button button) {
        if (button != null) {
            applyThemeBackgroundResource(button);
        }
    }

    public static void applyThemeStyle(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bda6b2259c84187075a18e21c3121afb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bda6b2259c84187075a18e21c3121afb");
        } else if (ThemeHolder.theme.themeResource != -1) {
            context.setTheme(ThemeHolder.theme.themeResource);
        }
    }

    public static void setupStatusBar(@NonNull FragmentActivity fragmentActivity, @NonNull View rootLayout) {
        Object[] objArr = {fragmentActivity, rootLayout};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c09b08fa8cdfe3a384cef84535f34a08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c09b08fa8cdfe3a384cef84535f34a08");
            return;
        }
        // Translucent status is set on the window before the SystemBarTintManager is built from
        // the same activity. The tint color comes from the epassport_status_bar_color resource.
        enableTranslucentStatus(fragmentActivity);
        SystemBarTintManager manager = new SystemBarTintManager(fragmentActivity);
        manager.setStatusBarTintEnabled(true);
        manager.setStatusBarTintResource(R.color.epassport_status_bar_color);
        // The insets listener is attached only when the root layout fits system windows; otherwise
        // padding and tint stay as set above.
        if (ViewCompat.getFitsSystemWindows(rootLayout)) {
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new WindowInsetsListener(manager));
        }
    }

    public static void enableTranslucentStatus(@NonNull FragmentActivity fragmentActivity) {
        Object[] objArr = {fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "388fef590ee6ea75f7f0d3e658168477", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "388fef590ee6ea75f7f0d3e658168477");
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window window = fragmentActivity.getWindow();
            // The attributes are read, changed and written back, and the OR keeps every window
            // flag already set.
            WindowManager.LayoutParams attributes = window.getAttributes();
            // FLAG_TRANSLUCENT_STATUS
            attributes.flags |= 67108864;
            window.setAttributes(attributes);
        }
    }

    public static boolean isValidInput(EditText input) {
        Object[] objArr = {input};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bb8177724a9133ad2da222c0e327cc02", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bb8177724a9133ad2da222c0e327cc02")).booleanValue();
        }
        // Short-circuit order: a null field returns false before getText is touched, and empty
        // text returns false before InputValidator.isValidPhone sees it.
        return input != null && !TextUtils.isEmpty(input.getText().toString()) && InputValidator.isValidPhone(input.getText().toString());
    }

    public static void setBackgroundCompat(View view, Drawable background) {
        Object[] objArr = {view, background};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8896ba1ae7f29234f72ff8068a6b2607", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8896ba1ae7f29234f72ff8068a6b2607");
        } else if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    public static String getTextString(TextView textView) {
        Object[] objArr = {textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "560d6e07a0ec04a7b370c355ae5bcf15", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "560d6e07a0ec04a7b370c355ae5bcf15");
        } else if (textView != null) {
            return textView.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * A one-shot insets listener for setupStatusBar's root layout. It holds the tint manager only
     * through a weak reference, so the listener stored on the view does not keep the manager
     * reachable. A manager that has been collected shows up as null in onApplyWindowInsets.
     */
    public static class WindowInsetsListener implements OnApplyWindowInsetsListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<SystemBarTintManager> managerRef;

        public WindowInsetsListener(SystemBarTintManager manager) {
            Object[] objArr = {manager};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa437321663ded61024385dd814e7d1c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa437321663ded61024385dd814e7d1c");
            } else {
                this.managerRef = new WeakReference<>(manager);
            }
        }

        @Override // android.support.v4.view.OnApplyWindowInsetsListener
        public WindowInsetsCompat onApplyWindowInsets(View rootView, WindowInsetsCompat oldWindowInsets) {
            Object[] objArr = {rootView, oldWindowInsets};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "46c1af231d52b2f185f93439e7a52b14", 4611686018427387904L)) {
                return (WindowInsetsCompat) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "46c1af231d52b2f185f93439e7a52b14");
            }
            // With a top system inset of, say, 72 px, the root's top padding becomes 72 and the
            // other paddings stay. A zero top inset leaves the padding untouched.
            if (oldWindowInsets.getSystemWindowInsetTop() != 0 && rootView != null) {
                rootView.setPadding(rootView.getPaddingLeft(), oldWindowInsets.getSystemWindowInsetTop(), rootView.getPaddingRight(), rootView.getPaddingBottom());
            }
            if (this.managerRef.get() != null) {
                // The tint is enabled only when there is a top inset to cover, so an inset of zero
                // turns it off.
                this.managerRef.get().setStatusBarTintEnabled(oldWindowInsets.getSystemWindowInsetTop() != 0);
            } else {
                Logger.logInfo("window", "mManagerWeakReference is null");
            }
            // Because the listener removes itself, only the first insets dispatch after setup
            // adjusts padding and tint. The insets are returned exactly as received.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, null);
            return oldWindowInsets;
        }
    }
}
