/*
 * Reflection helpers for building objects and inspecting types. newInstance uses a no-argument
 * constructor and falls back to allocateInstance, which creates the object through sun.misc.Unsafe
 * without running constructors. isListType decides whether a class counts as a List, and
 * getListElementType reads a generic List field's element type.
 */
package com.sankuai.meituan.location.collector.utils.Json;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.List;

public final class ReflectionUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object newInstance(Class clazz) {
        if(PatchProxy.isSupport(new Object[]{clazz},null,changeQuickRedirect,true,"5ec69fa86a513d19eef0885d2d00884e", 4611686018427387904L)){
            return (Object) PatchProxy.accessDispatch(new Object[]{clazz},null,changeQuickRedirect,true,"5ec69fa86a513d19eef0885d2d00884e");
        }
        Constructor constructor;
        // Private constructors work because setAccessible is called. A class without a no-argument
        // constructor goes to allocateInstance, and an exception from the constructor itself
        // prints a stack trace and gives null.
        try {
            constructor = clazz.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            return allocateInstance(clazz);
        }
        if (constructor != null) {
            constructor.setAccessible(true);
            try {
                return constructor.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Cached on the first allocateInstance call and reused afterwards; both fields are tested, so
     * a partly filled cache is resolved again.
     */
    public static Method allocateInstanceMethod;
    public static Object unsafeInstance;

    public static Object allocateInstance(Class clazz) {
        if(PatchProxy.isSupport(new Object[]{clazz},null,changeQuickRedirect,true,"b6cb8a36fee2ce7d9c3e0ccd69a244af", 4611686018427387904L)){
            return (Object) PatchProxy.accessDispatch(new Object[]{clazz},null,changeQuickRedirect,true,"b6cb8a36fee2ce7d9c3e0ccd69a244af");
        }
        // Any failure past this check, such as an abstract class or an absent THE_ONE field, is
        // rethrown wrapped in a RuntimeException. Objects made this way skip constructors and
        // field initializers, so their fields hold default values.
        if (clazz.isInterface()) {
            throw new RuntimeException("error");
        }
        try {
            if (allocateInstanceMethod == null || unsafeInstance == null) {
                Class unsafe = Class.forName("sun.misc.Unsafe");
                Field theOne = unsafe.getDeclaredField("THE_ONE");
                theOne.setAccessible(true);
                unsafeInstance = theOne.get(null);
                allocateInstanceMethod = unsafeInstance.getClass().getDeclaredMethod("allocateInstance", Class.class);
            }
            return allocateInstanceMethod.invoke(unsafeInstance, clazz);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isListType(Class type) {
        do {
            if(PatchProxy.isSupport(new Object[]{type},null,changeQuickRedirect,true,"8a9620e10b2747016cfab8cd89c48246", 4611686018427387904L)){
                return (Boolean) PatchProxy.accessDispatch(new Object[]{type},null,changeQuickRedirect,true,"8a9620e10b2747016cfab8cd89c48246");
            }
            // Only interfaces declared directly by the class or one of its superclasses are
            // compared with List by identity. ArrayList matches, a subclass of AbstractList
            // matches through its superclass, and a class implementing only a subinterface of List
            // does not.
            for (Class i : type.getInterfaces()) {
                if (i == List.class) {
                    return true;
                }
            }
        } while ((type = type.getSuperclass()) != null);
        return false;
    }

    public static Class getListElementType(Field field) {
        if(PatchProxy.isSupport(new Object[]{field},null,changeQuickRedirect,true,"3f48a298a5ce3aa704b8bfc35b08d6c9", 4611686018427387904L)){
            return (Class) PatchProxy.accessDispatch(new Object[]{field},null,changeQuickRedirect,true,"3f48a298a5ce3aa704b8bfc35b08d6c9");
        }
        // Expects a parameterized type such as List<String>, which gives String.class; a raw List
        // field or a wildcard argument makes a cast throw ClassCastException.
        return (Class) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
    }

}
