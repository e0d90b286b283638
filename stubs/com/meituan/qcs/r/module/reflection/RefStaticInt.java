// Stands in for the maker's reflection-mirror library: a handle on a static int field of a hidden class.
package com.meituan.qcs.r.module.reflection;

import java.lang.reflect.Field;

public final class RefStaticInt {
    private final Field field;

    RefStaticInt(Class<?> owner, String name) throws NoSuchFieldException {
        this.field = RefClass.findField(owner, name);
    }

    /** @return the field's value, or 0 when it cannot be read */
    public int get() {
        try {
            return field.getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
