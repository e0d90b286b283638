// Stands in for the maker's reflection-mirror library: a mirror class declares static Ref* fields named like members of a hidden class.
package com.meituan.qcs.r.module.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class RefClass {

    private RefClass() {
    }

    /**
     * Loads the class named realName and fills each static Ref* field of the mirror with a handle
     * on the member of that class with the field's name (left null when the member is missing).
     *
     * @return the loaded class, or null when it does not exist
     */
    public static Class<?> load(Class<?> mirror, String realName) {
        Class<?> real;
        try {
            real = Class.forName(realName, false, RefClass.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
        for (Field field : mirror.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Class<?> type = field.getType();
            if (type != RefObject.class && type != RefStaticInt.class && type != RefStaticMethod.class) {
                continue;
            }
            try {
                Constructor<?> constructor = type.getDeclaredConstructor(Class.class, String.class);
                constructor.setAccessible(true);
                field.setAccessible(true);
                field.set(null, constructor.newInstance(real, field.getName()));
            } catch (Exception e) {
                // The member is missing from this platform version: the handle stays null.
            }
        }
        return real;
    }

    static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }
}
