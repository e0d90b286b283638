/*
 * Small UI and argument helpers: showing and hiding the soft keyboard, checking whether a view's
 * activity is still usable, testing strings for emptiness, and requiring the main thread.
 */
package com.meituan.epassport.core.extra;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meituan.epassport.core.basis.PostView;

public final class KeyboardUtils {

    public static void hideKeyboard(Activity activity, EditText editText) {
        if (activity == null) {
            return;
        }
        // Hides the keyboard using the decor view's window token, so it works for the whole window
        // whichever field holds focus; a null activity does nothing.
        InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputmanger != null) {
            inputmanger.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, EditText editText) {
        if (editText == null || context == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even when the user has not requested it; any exception
        // from the call is swallowed.
        try {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
        }
    }

    public static boolean isActivityAlive(PostView<?> iview) {
        // True only for a non-null view whose activity exists and is not finishing.
        return iview != null && iview.getActivity() != null && !iview.getActivity().isFinishing();
    }

    public static boolean anyEmpty(String... strings) {
        // Both null and "" count as empty; with no arguments the result is false.
        for (String str : strings) {
            if (TextUtils.isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    public static void checkMainThread() {
        // On a thread without a looper, myLooper() is null, which also differs from the main
        // looper and throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("the login method must be invoked in main thread. the current thread is " + Thread.currentThread().getName());
        }
    }

    /**
     * 前两个参数中任一为空时返回true
     */
    public static boolean anyEmptyChars(CharSequence... charSequences) {
        // Needs at least two arguments, or the indexing throws ArrayIndexOutOfBoundsException.
        // Elements after the second are ignored, so ("a", "", null) checks only "a" and "" and
        // returns true.
        for (int i = 0; i < 2; ++i) {
            if (TextUtils.isEmpty(charSequences[i])) {
                return true;
            }
        }
        return false;
    }

    public static void hideKeyboardFromActivity(@NonNull Activity activity) {
        // No edit text is needed because hiding works from the activity's window token.
        hideKeyboard(activity, null);
    }
}
