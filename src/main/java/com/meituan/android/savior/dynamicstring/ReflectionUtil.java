/*
 * Reflection helpers that find a field or method on a class, make it accessible, and then read,
 * write or call it. The usual checked failures become null results or silent no-ops. Callers get a
 * Field or Method from a find method and pass it to the matching get, set or invoke method.
 * getFieldValue and invokeMethod tolerate a null Field or Method, while setFieldValue needs a
 * non-null one. Each method is static and guarded by PatchProxy.
 */
package com.meituan.android.savior.dynamicstring;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtil {

    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "h";
    public static Field findField(Class objectClass, String fieldName) {
        if (PatchProxy.isSupport(new Object[]{objectClass, fieldName}, null, patchRedirect, true, "1bc67ccb4fa68ba99d9e32da1847b9ad", 4611686018427387904L)) {
            return (Field)PatchProxy.accessDispatch(new Object[]{objectClass, fieldName}, null, patchRedirect, true, "1bc67ccb4fa68ba99d9e32da1847b9ad");
        }
        try {
            // getDeclaredField sees only fields declared by objectClass itself, private ones
            // included, and not inherited ones; a missing name gives null.
            Field field = objectClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    public static Object getFieldValue(Field field, Object instance) {
        if (PatchProxy.isSupport(new Object[]{field, instance}, null, patchRedirect, true, "480d55c45f7517c4d486bb7c6f7ca597", 4611686018427387904L)) {
            return (Object)PatchProxy.accessDispatch(new Object[]{field, instance}, null, patchRedirect, true, "480d55c45f7517c4d486bb7c6f7ca597");
        }
        try {
            // Any failure, including a null Field, a wrong instance type or a null instance for a
            // non-static field, is caught and gives null, so null here cannot be told apart from a
            // field that holds null.
            return field.get(instance);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setFieldValue(Field field, Object instance, Object value) {
        if (PatchProxy.isSupport(new Object[]{field, instance, value}, null, patchRedirect, true, "5063eaf8725cda4b3d9c5d75cb74b632", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{field, instance, value}, null, patchRedirect, true, "5063eaf8725cda4b3d9c5d75cb74b632");
        } else {
            try {
                // Only IllegalAccessException is swallowed; IllegalArgumentException from a
                // mismatched instance or value type still propagates.
                field.set(instance, value);
            } catch (IllegalAccessException e) {
            }
        }
    }

    public static Method findMethod(Class objectClass, String methodName) {
        if (PatchProxy.isSupport(new Object[]{objectClass, methodName}, null, patchRedirect, true, "13056a7df897acde579c894659dfbfcb", 4611686018427387904L)) {
            return (Method)PatchProxy.accessDispatch(new Object[]{objectClass, methodName}, null, patchRedirect, true, "13056a7df897acde579c894659dfbfcb");
        }
        // getMethods lists public methods, inherited ones included, and the first one whose name
        // matches is returned whatever its parameters, so with overloads such as
        // setText(CharSequence) and setText(int) either may come back.
        Method[] methods = objectClass.getMethods();
        Method[] methodArr = methods;
        int length = methods.length;

        for(int i = 0; i < length; ++i) {
            Method method = methodArr[i];
            if (method.getName().equals(methodName)) {
                method.setAccessible(true);
                return method;
            }
        }

        return null;
    }

    public static void invokeMethod(Object instance, Method method, Object... args) {
        if (PatchProxy.isSupport(new Object[]{instance, method, args}, null, patchRedirect, true, "e80bd3069059d20252f0778277d3738a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{instance, method, args}, null, patchRedirect, true, "e80bd3069059d20252f0778277d3738a");
        } else if (method != null) {
            try {
                // The return value is discarded; access errors and exceptions thrown by the target
                // are swallowed, while IllegalArgumentException for wrong arguments still
                // propagates.
                method.invoke(instance, args);
            } catch (IllegalAccessException | InvocationTargetException e) {
            }

        }
    }
}
