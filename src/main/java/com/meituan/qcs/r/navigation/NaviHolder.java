/*
 * Process-wide, eagerly created holder for one optional CountProvider that any caller can set or
 * read. The field is public and unsynchronized, so setProvider and a direct field write have the
 * same effect.
 */
package com.meituan.qcs.r.navigation;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public final class NaviHolder {
    public static ChangeQuickRedirect quickRedirect;
    private static NaviHolder instance = new NaviHolder();

    public static NaviHolder getInstance() {
        return instance;
    }

    @Nullable
    public CountProvider provider;

    public final void setProvider(CountProvider provider) {
        this.provider = provider;
    }

    @Nullable
    public final CountProvider getProvider() {
        return this.provider;
    }
}
