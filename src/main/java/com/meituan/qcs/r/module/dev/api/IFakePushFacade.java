/*
 * Lets listeners register and unregister for fake push messages, and injects a message string
 * through pushMessage.
 */
package com.meituan.qcs.r.module.dev.api;

import android.support.annotation.NonNull;

public interface IFakePushFacade {
    void registerListener(@NonNull final FakePushListener onFakePushListener);

    void pushMessage(final String msg);

    void unregisterListener(@NonNull final FakePushListener onFakePushListener);
}
