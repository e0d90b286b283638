package com.meituan.android.common.holmes.cloner.core;

import android.support.annotation.NonNull;

import java.util.Map;

/**
 * A strategy which is used to clone for the specified type.
 */
public interface CloneStrategy {
    /**
     * Generates a copy for <code>original</code>.
     *
     * @param original  object to be copied.
     * @param context   clone context.
     * @param referenceCache  object cache.
     * @return  a copy of <code>original</code>.
     * @throws InstantiationException when instantiation fails.
     * @throws IllegalAccessException when access is denied.
     */
    Object copy(@NonNull Object original, @NonNull CloneContext context,
                @NonNull Map<Object, Object> referenceCache) throws IllegalAccessException, InstantiationException;
}
