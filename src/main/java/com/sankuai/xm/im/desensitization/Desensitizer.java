package com.sankuai.xm.im.desensitization;

/**
 * Masks what must not be shown of a value (phone numbers, names, ...) before it is handed out.
 *
 * @param <T> the value
 * @param <K> what the value is of
 */
public interface Desensitizer<T, K> {
    /** The value as it may be shown. */
    T desensitize(K key, T value);
}
