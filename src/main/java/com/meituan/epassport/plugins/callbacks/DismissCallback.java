/*
 * Supplies a dismiss hook with an empty body, so calling it has no effect.
 */
package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;

public final class DismissCallback {
    public static ChangeQuickRedirect patchRedirect;


    public final void onDismiss(FragmentActivity fragmentActivity) {

    }
}
