/*
 * Static factory taking an Android Context; create returns null without using it.
 */
package com.dianping.titans.service;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public final class ApiFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ApiFactory create(Context context) {
        return null;
    }

}
