// Stands in for the maker's reflection-mirror library: a handle on an instance field of a hidden class.
package com.meituan.qcs.r.module.reflection;

import java.lang.reflect.Field;

public final class RefObject<T> {
    private final Field field;

    RefObject(Class<?> owner, String name) throws NoSuchFieldException {
        this.field = RefClass.findField(owner, name);
    }

    /** @return the field's value in obj, or null when it cannot be read */
    @SuppressWarnings("unchecked")
    public T get(Object obj) {
        try {
            return (T) field.get(obj);
        } catch (Exception e) {
            return null;
        }
    }

    /** Sets the field's value in obj; does nothing when it cannot be written. */
    public void set(Object obj, T value) {
        try {
            field.set(obj, value);
        } catch (Exception e) {
            // not writable here
        }
    }
}
