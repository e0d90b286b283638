/*
 * A BaseOptions subclass whose getOriginalObj returns null whatever type T the caller expects.
 */
package com.meituan.qcs.android.map.model;

import com.meituan.robust.ChangeQuickRedirect;

public final class EmptyOverlayOptions extends BaseOptions {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final <T> T getOriginalObj() {
        return null;
    }
}
