/*
 * Contract for objects that keep an Activity between a bind call and the matching unbind.
 */
package com.meituan.qcs.r.module.update.inter;

import android.app.Activity;
import android.support.annotation.NonNull;

public interface ActivityBinder {
    /**
     * 绑定activity
     */
    void bind(@NonNull Activity activity);

    /**
     * 解绑activity
     */
    void unbind();
}
