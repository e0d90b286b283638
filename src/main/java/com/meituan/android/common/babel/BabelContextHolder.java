/*
 * Holds one application Context in a public static field that any code can set or read.
 */
package com.meituan.android.common.babel;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public final class BabelContextHolder {
    public static Context appContext;
    public static ChangeQuickRedirect changeQuickRedirect;
}
