/*
 * Groups static helpers for the soft keyboard, focus and connectivity checks on Android. The
 * keyboard helpers fetch InputMethodManager from a Context or View and act on a window token or an
 * EditText. The show and toggle helpers make the field focusable and focused first so the input
 * method has a target. isKeyboardShown infers visibility from window geometry rather than asking
 * the input method, and no state is kept between calls.
 */
package com.meituan.epassport.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

public final class KeyboardUtil {

    public static final int flagOne = 1;
    public static final int flagTwo = 2;
    public static final int flagThree = 3;
    public static final int flagFour = 4;
    public static final int flagFive = 5;
    public static final int flagMinusOne = -1;
    private static final int keyboardCodeA = 0x10;
    private static final int keyboardCodeB = 0x11;
    private static final int keyboardCodeC = 0x12;

    /**
     * Returns false when no network is active; otherwise it reports whether the active network is
     * connected.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    /**
     * 通过反射设置EditText光标的Drawable资源
     */
    public static void setCursorDrawable(EditText editText, int resId){
        try {
            Class<TextView> textViewClass = TextView.class;
            Field field;
            // Writes TextView's private cursor resource field by name. Any failure, such as the
            // field being absent or inaccessible, is swallowed and leaves the cursor unchanged.
            field = textViewClass.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(editText, resId);
        } catch (Exception ignored) {
        }
    }

    /**
     * 根据Activity隐藏软键盘
     */
    public static void hideKeyboardForActivity(Activity activity){
        // peekDecorView returns null when the decor view has not been created yet, and in that
        // case nothing is hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager =(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * 根据View隐藏键盘
     */
    public static void hideKeyboardForView(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns quietly when the input method service is unavailable, unlike the Context-based
        // helpers, which call the manager unchecked.
        if (manager == null) return;
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 清除焦点并隐藏键盘
     */
    public static void clearFocusAndHide(Context context, EditText editText) {
        // Focus is cleared first so the field stops being the input target before the keyboard for
        // its window is hidden.
        editText.clearFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 获取焦点并显示键盘
     */
    public static void showKeyboard(Context context, EditText editText) {
        // requestFocus has no effect on a view that is not focusable, so both focusable flags are
        // set before asking for focus and showing the keyboard.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 切换键盘
     */
    public static void toggleKeyboard(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED toggles against the current state, so a keyboard that is already shown gets
        // hidden rather than kept open.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * 判断键盘是否显示
     */
    public static boolean isKeyboardShown(Activity activity) {
        View decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        DisplayMetrics displayMetrics = decorView.getResources().getDisplayMetrics();
        // Root height minus the visible frame height is the area covered at the bottom. Example:
        // at density 3 the threshold is 384 px, and a 2400 px root with a 1600 px visible frame
        // leaves 800, which is above 384, so it reports shown.
        int navBarHeight = decorView.getRootView().getHeight() - (outRect.bottom - outRect.top);
        int keyboardHeight = (int) (128 * displayMetrics.density);
        return navBarHeight > keyboardHeight;
    }

}
