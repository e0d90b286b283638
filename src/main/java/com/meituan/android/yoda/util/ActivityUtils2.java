package com.meituan.android.yoda.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Activity, keyboard and text-measure helpers of the verification screens.
 */
public final class ActivityUtils2 {
    private ActivityUtils2() {
    }

    /** True when there is no activity or it is finishing or destroyed. */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isInvalid(Activity activity) {
        return isActivityInvalid(activity);
    }

    /** Leaves the page shown in the activity, as the back key would. */
    public static void goBack(Activity activity) {
        if (!isActivityInvalid(activity)) {
            activity.onBackPressed();
        }
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    /** A list shown again redraws its rows from the adapter's current data. */
    public static void notifyShown(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /** How a touched view is recorded: its id name (or number) and, for text views, its text. */
    public static String describeView(View view) {
        if (view == null) {
            return "";
        }
        String id;
        try {
            id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            id = String.valueOf(view.getId());
        }
        if (view instanceof TextView) {
            return id + ":" + ((TextView) view).getText();
        }
        return id;
    }

    /** Tints the text cursor drawable of the field with the given colour. */
    public static void setCursorColor(EditText editText, int color) {
        try {
            Field resField = TextView.class.getDeclaredField("mCursorDrawableRes");
            resField.setAccessible(true);
            int res = resField.getInt(editText);
            if (res == 0) {
                return;
            }
            Drawable drawable = editText.getContext().getResources().getDrawable(res).mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);
            Field drawableField = editor.getClass().getDeclaredField("mCursorDrawable");
            drawableField.setAccessible(true);
            Object current = drawableField.get(editor);
            if (current instanceof Drawable[]) {
                drawableField.set(editor, new Drawable[]{drawable, drawable});
            } else {
                drawableField.set(editor, drawable);
            }
        } catch (Exception ignored) {
            // The platform holds the cursor elsewhere: the default cursor stays.
        }
    }

    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** Height of the text's bounds; the bounds are written into rect. */
    public static int getTextHeight(TextPaint paint, String text, Rect rect) {
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /** Offset from a line's centre to its baseline, for drawing text centred vertically. */
    public static float getTextOffsetY(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent) / 2 - fm.descent;
    }
}
