/*
 * Declares callbacks for start, errors by code, and messages or warnings that carry text and a
 * code.
 */
package com.meituan.qcs.r.navigation.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface NaviCallback {
    void onStart();

    void onError(int code);

    void onMessage(@Nullable String message, int code);

    void onWarning(@NonNull String message, int code);
}
