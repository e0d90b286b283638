package com.meituan.android.yoda.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.qcs.module.toolkit.AppContextHolder;

import org.json.JSONArray;

/**
 * Resource, size and message helpers of the verification screens; resources are read through the
 * application context.
 */
public final class YodaUtils {
    private static final String VERSION = "1.21.0";

    private YodaUtils() {
    }

    private static Context context() {
        return AppContextHolder.getAppContext();
    }

    private static DisplayMetrics metrics() {
        Context context = context();
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    public static float dp2pxFloat(float dp) {
        return dp2px(dp);
    }

    public static float dpToPx(float dp) {
        return dp2px(dp);
    }

    public static float toPx(float dp) {
        return dp2px(dp);
    }

    /** Whole pixels for a dp size, rounded as a dimension pixel size is. */
    public static int dpToPixelSize(float dp) {
        return (int) (dp2px(dp) + 0.5f);
    }

    public static float adjustSize(float dp) {
        return dp2px(dp);
    }

    public static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    public static float spToPx(float sp) {
        return sp2px(sp);
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    public static float getDimension(int resId) {
        return context().getResources().getDimension(resId);
    }

    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }

    /** Shows the message in the view when it is a caption (a text view, not a button), otherwise as a toast. */
    public static void showMessage(View view, String message) {
        if (view == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (view instanceof TextView && !(view instanceof Button)) {
            ((TextView) view).setText(message);
            view.setVisibility(View.VISIBLE);
        } else {
            showToast(view.getContext(), message);
        }
    }

    public static void showMessage(View view, int resId) {
        if (view != null) {
            showMessage(view, view.getContext().getString(resId));
        }
    }

    public static void setErrorText(TextView view, int resId) {
        if (view != null) {
            setErrorMessage(view, view.getContext().getString(resId));
        }
    }

    public static void setErrorMessage(TextView view, String message) {
        if (view == null) {
            return;
        }
        view.setText(message);
        view.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** A phone number the code screens accept: digits only; for country code 86 a mainland mobile (1 and ten digits). */
    public static boolean isValidPhone(String countryCode, String phone) {
        if (TextUtils.isEmpty(phone) || !phone.matches("\\d+")) {
            return false;
        }
        return "86".equals(countryCode) ? phone.matches("1\\d{10}") : phone.length() >= 5 && phone.length() <= 15;
    }

    public static int parseInt(String text) {
        return parseInt(text, 0);
    }

    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseIntOrDefault(String text, int defaultValue) {
        return parseInt(text, defaultValue);
    }

    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * HTTP header names and values take printable ASCII only: other characters are URL-encoded, a
     * null becomes the empty string.
     */
    public static String normalizeHeader(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c > 0x1f && c < 0x7f) {
                sb.append(c);
            } else {
                sb.append(android.net.Uri.encode(String.valueOf(c)));
            }
        }
        return sb.toString();
    }

    /** The error shown when a request fails without an answer from the server. */
    public static Error getDefaultError() {
        Context context = context();
        return new Error(-1, context != null ? context.getString(R.string.yoda_error_net) : "network error");
    }

    public static String getVersion() {
        return VERSION;
    }

    public static String getFeVersion() {
        return VERSION;
    }

    /**
     * True when the layout gives the view no background of its own.
     */
    public static boolean needsDefaultBackground(Context context, AttributeSet attributeSet) {
        return attributeSet == null
                || attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null;
    }

    /** Basic facts about the page the user is on: its class and the window size in pixels. */
    public static JSONArray collectInfo(Activity activity) {
        JSONArray info = new JSONArray();
        info.put(activity.getClass().getName());
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        info.put(dm.widthPixels);
        info.put(dm.heightPixels);
        return info;
    }
}
