/*
 * Adopter with a fixed 60000 ms timeout that subclasses cannot override.
 */
package com.meituan.android.common.locate.loader;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class TimeoutLoader extends Adopter {
    public static ChangeQuickRedirect redirect;

    @Override
    public final long getTimeout() {
        return 60000L;
    }
}
