package com.meituan.android.common.moon;

import android.content.Context;

import com.meituan.android.singleton.AppContextHolder;

/**
 * The application context the Moon functions (memory dumps, file upload) run with: the one the app
 * hands to the shared context holder, null until it has done so.
 */
public final class ContextProvider {

    private ContextProvider() {
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
