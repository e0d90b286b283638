/*
 * Wraps Java reflection to read fields, build objects and call methods named by strings. Each
 * member is looked up and then made accessible with setAccessible before use, so private targets
 * work wherever the runtime allows it. The varargs helpers derive parameter types from the runtime
 * classes of the arguments, with Integer mapped to int, while invokeStaticMethod takes explicit
 * types. Lookup, access and invocation failures propagate to the caller as checked exceptions.
 */
package com.sankuai.meituan.location.collector.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectionUtils {
    // Set by the Robust hotfix framework to redirect calls to a patch.
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Loads the class by name and reads a public field through getField, which also finds public
     * fields inherited from supertypes. Non-public fields fail with NoSuchFieldException.
     */
    public static Object getStaticFieldValue(String className, String fieldName) throws Exception {
        Object[] objArr = {className, fieldName};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a54ef3f2881726c39d5bf016717add0f",
                4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "a54ef3f2881726c39d5bf016717add0f");
        }

        Class<?> cls = Class.forName(className);
        Field field = cls.getField(fieldName);
        field.setAccessible(true);
        // For a static field the object argument of get is ignored, so passing the Class itself
        // works like passing null.
        return field.get(cls);
    }

    /**
     * Unboxes the value read by getStaticFieldValue. A field that is not an Integer throws
     * ClassCastException, and a null value throws NullPointerException.
     */
    public static int getStaticIntField(String className, String fieldName) throws Exception {
        Object[] objArr = {className, fieldName};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "09b4f0e96ba15974325a2f2a1b111fed",
                4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "09b4f0e96ba15974325a2f2a1b111fed");
        }

        return ((Integer) getStaticFieldValue(className, fieldName)).intValue();
    }

    /**
     * Looks only at fields declared on the object's own runtime class, of any visibility. A field
     * declared in a superclass fails with NoSuchFieldException.
     */
    public static <T> T getFieldValue(Object obj, String fieldName) throws Exception {
        Object[] objArr = {obj, fieldName};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "829e12870cff04e1b5e91aa9de343d81",
                4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "829e12870cff04e1b5e91aa9de343d81");
        }

        Field declaredField = obj.getClass().getDeclaredField(fieldName);
        declaredField.setAccessible(true);
        // The cast to T is unchecked, so a wrong type argument surfaces as ClassCastException at
        // the caller's assignment, not here.
        return (T) declaredField.get(obj);
    }

    /**
     * The public constructor is looked up with parameter types derived from args the same way as
     * in invokeMethod.
     */
    public static Object newInstance(String className, Object... args) throws Exception {
        Object[] objArr = {className, args};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f161a5f7a43a455da676798075f04eb7",
                4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "f161a5f7a43a455da676798075f04eb7");
        }

        Class<?>[] paramTypes = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            // A null argument throws NullPointerException here. Types must match exactly:
            // newInstance(name, 5, "a") looks for a public constructor taking (int, String), and a
            // constructor declaring Object or Integer for those slots is not found.
            paramTypes[i] = args[i].getClass();

            // Integer arguments are matched against int parameters
            if (paramTypes[i] == Integer.class) {
                paramTypes[i] = Integer.TYPE;
            }
        }
        // Empty args select the public no-argument constructor. getConstructor sees only public
        // constructors.
        return Class.forName(className).getConstructor(paramTypes).newInstance(args);
    }

    /**
     * Calls an instance method declared directly on the object's runtime class, of any visibility,
     * matching parameter types the same way as newInstance. Inherited methods are not found.
     */
    public static Object invokeMethod(Object obj, String methodName, Object... args) throws Exception {
        Object[] objArr = {obj, methodName, args};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e3b91913993e38d5071188adc2b7d909",
                4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "e3b91913993e38d5071188adc2b7d909");
        }

        Class<?> cls = obj.getClass();
        Class<?>[] paramTypes = new Class[args.length];
        int length = args.length;

        for (int i = 0; i < length; i++) {
            // Only Integer is mapped to a primitive. A Long or Boolean argument still requires a
            // Long or Boolean parameter, not long or boolean.
            paramTypes[i] = args[i].getClass();

            // Integer arguments are matched against int parameters
            if (paramTypes[i] == Integer.class) {
                paramTypes[i] = Integer.TYPE;
            }
        }

        Method declaredMethod = cls.getDeclaredMethod(methodName, paramTypes);
        if (!declaredMethod.isAccessible()) {
            declaredMethod.setAccessible(true);
        }
        // An exception thrown by the target method reaches the caller wrapped in
        // InvocationTargetException.
        return declaredMethod.invoke(obj, args);
    }

    /**
     * Same lookup and invocation as invokeMethod, then unboxes the result. A non-Integer or null
     * return throws ClassCastException or NullPointerException.
     */
    public static int invokeIntMethod(Object obj, String methodName, Object... args) throws Exception {
        Object[] objArr = {obj, methodName, args};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3c37ad782f9f5fa8eb2e295a9355836c",
                4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "3c37ad782f9f5fa8eb2e295a9355836c");
        }

        Class<?> cls = obj.getClass();
        Class<?>[] paramTypes = new Class[args.length];
        int length = args.length;

        for (int i = 0; i < length; i++) {
            paramTypes[i] = args[i].getClass();

            // Integer arguments are matched against int parameters
            if (paramTypes[i] == Integer.class) {
                paramTypes[i] = Integer.TYPE;
            }
        }

        Method declaredMethod = cls.getDeclaredMethod(methodName, paramTypes);
        if (!declaredMethod.isAccessible()) {
            declaredMethod.setAccessible(true);
        }
        return ((Integer) declaredMethod.invoke(obj, args)).intValue();
    }

    /**
     * Because paramTypes is supplied explicitly, this can reach static methods with primitive or
     * supertype parameters that the derived-type helpers cannot match. args must line up with
     * paramTypes in count and type.
     */
    public static Object invokeStaticMethod(String className, String methodName, Object[] args,
            Class<?>[] paramTypes) throws Exception {
        Object[] objArr = {className, methodName, args, paramTypes};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1e2e9ba9ba25d73de9852b234038f9c4",
                4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "1e2e9ba9ba25d73de9852b234038f9c4");
        }

        Method declaredMethod = Class.forName(className).getDeclaredMethod(methodName, paramTypes);
        if (!declaredMethod.isAccessible()) {
            declaredMethod.setAccessible(true);
        }
        // The null receiver is what makes this a static call.
        return declaredMethod.invoke(null, args);
    }
}
