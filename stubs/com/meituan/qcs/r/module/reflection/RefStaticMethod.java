// Stands in for the maker's reflection-mirror library: a handle on a static method of a hidden class.
package com.meituan.qcs.r.module.reflection;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class RefStaticMethod {
    private final Class<?> owner;
    private final String name;

    RefStaticMethod(Class<?> owner, String name) throws NoSuchMethodException {
        boolean found = false;
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())) {
                found = true;
                break;
            }
        }
        if (!found) {
            throw new NoSuchMethodException(owner.getName() + "." + name);
        }
        this.owner = owner;
        this.name = name;
    }

    /** Calls the static method that takes as many arguments as given; null when the call fails. */
    public Object call(Object... args) {
        int count = args == null ? 0 : args.length;
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterTypes().length == count) {
                try {
                    method.setAccessible(true);
                    return method.invoke(null, args);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
}
