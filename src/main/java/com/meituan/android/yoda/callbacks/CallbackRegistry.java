/*
 * Declares a registry contract: callers add and remove YodaActivityCallback instances, add and
 * remove ViewConfigurable messengers, and read the messengers back as a set; remove returns a
 * boolean.
 */
package com.meituan.android.yoda.callbacks;

import android.support.annotation.NonNull;

import com.meituan.android.yoda.interfaces.ViewConfigurable;
import com.meituan.android.yoda.interfaces.YodaActivityCallback;

import java.util.Set;

public interface CallbackRegistry {
    void add(@NonNull final YodaActivityCallback B);

    boolean remove(@NonNull final YodaActivityCallback Callback);

    void addMessenger(@NonNull final ViewConfigurable B);

    void removeMessenger(@NonNull final ViewConfigurable B);

    Set<? extends ViewConfigurable> getMessengers();
}
