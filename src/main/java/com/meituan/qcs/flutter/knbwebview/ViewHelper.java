package com.meituan.qcs.flutter.knbwebview;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** View helpers of the embedded web view. */
final class ViewHelper {

    private ViewHelper() {
    }

    /** Takes the view out of its parent, if it has one. */
    static void removeSelf(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
