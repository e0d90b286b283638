/*
 * Reflection helpers that read fields, create instances and call methods by name, turning off
 * access checks with setAccessible(true). Classes are found by name through Class.forName, or from
 * the runtime class of the object passed in. newInstance, invokeMethod and invokeIntMethod infer
 * parameter types from the argument objects, while invokeStaticMethod takes them explicitly.
 * Lookup and invocation failures are thrown to the caller, not caught. Each method first checks
 * PatchProxy for a redirect through changeQuickRedirect and returns the dispatched result when one
 * applies.
 */
package com.meituan.android.common.locate.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectUtils {
    
    /**
     * The redirect looked up by every method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object getStaticFieldValue(String className, String fieldName) throws Exception {
        Object[] objArr = {className,fieldName};
        ChangeQuickRedirect changeQuickRedirect = ReflectUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7cffd669cf3f6e12e34ff8ede4f67e3c", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7cffd669cf3f6e12e34ff8ede4f67e3c");
        } else {
            // Class.forName resolves through this class's loader and initializes the class, so its
            // static initializers run on first lookup.
            Class<?> cls = Class.forName(className);
            // getField finds only public fields, searching superclasses and interfaces too. A
            // non-public field throws NoSuchFieldException even though setAccessible follows.
            Field field = cls.getField(fieldName);
            field.setAccessible(true);
            // For a static field the object passed to get is ignored, so passing the Class works.
            // Primitive values come back boxed.
            return field.get(cls);
        }
    }

    /**
     * 用classLoader反射静态成员变量的值
     */
    public static Object getStaticFieldValueFromLoader(ClassLoader classLoader, String className,
            String fieldName) throws Exception {
        Object[] objArr = new Object[] {classLoader, className, fieldName};
        ChangeQuickRedirect changeQuickRedirect = ReflectUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b9e5b6a9e57c96efe2d416cdfcb4a75b", 4611686018427387904L)) {
            return (PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b9e5b6a9e57c96efe2d416cdfcb4a75b"));
        }
        // The true flag initializes the class in the given loader, running its static initializers
        // if they have not run yet.
        Class<?> cls = Class.forName(className, true, classLoader);
        // getDeclaredField reaches private fields, but only those declared on this exact class,
        // not inherited ones.
        Field fld = cls.getDeclaredField(fieldName);
        fld.setAccessible(true);
        return fld.get(cls);
    }
    
    public static <T> T getDeclaredFieldValue(Object obj, String fieldName) throws Exception {
        Object[] objArr = new Object[] {obj, fieldName};
        ChangeQuickRedirect changeQuickRedirect = ReflectUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f0d9d5ee8755b5fb2fd86d69a73c55ab", 4611686018427387904L)) {
            return ((T) (PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f0d9d5ee8755b5fb2fd86d69a73c55ab")));
        }
        // Lookup uses the runtime class, so a field declared only in a superclass is not found.
        Class<?> cls = obj.getClass();
        Field field = cls.getDeclaredField(fieldName);
        field.setAccessible(true);
        // The cast to T is unchecked here. A wrong T surfaces as a ClassCastException where the
        // caller uses the result.
        return (T) field.get(obj);
    }

    public static int getStaticIntFieldValue(String className, String fieldName) throws Exception {
        Object[] objArr = new Object[] {className, fieldName};
        ChangeQuickRedirect changeQuickRedirect = ReflectUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ea0668e224008225ff106293ec7cf8ab", 4611686018427387904L)) {
            return ((Integer) (PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "ea0668e224008225ff106293ec7cf8ab")))
                            .intValue();
        }
        // An int field is boxed to Integer by Field.get and unboxed here. A field of any other
        // type fails the cast with ClassCastException.
        return ((Integer) getStaticFieldValue(className, fieldName)).intValue();
    }
    
    public static Object newInstance(String className, Object ... objects) throws Exception {
        Object[] objArr = new Object[] {className, objects};
        ChangeQuickRedirect changeQuickRedirect = ReflectUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0d19f467fe52c6bea851e7791576a12d", 4611686018427387904L)) {
            return (PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0d19f467fe52c6bea851e7791576a12d"));
        }
        Class<?> clz = Class.forName(className);
        //注意这里用getConstructor是获取公共构造函数，而getDeclaredConstructor可获取所有声明的构造函数
        //getDeclaredConstructors返回全部构造，getConstructors返回公共
        Class[] types = new Class[objects.length];
        for (int i = 0, len = objects.length; i < len; ++i) {
            types[i] = objects[i].getClass();
        }
        // The lookup needs exact types, so an argument whose class is a subclass of the declared
        // parameter type does not match.
        Constructor<?> constructor = clz.getConstructor(types);
        //setAccessible(true)表示取消Java的权限检查
        boolean isAccess = constructor.isAccessible();
        if (!isAccess) {
            constructor.setAccessible(true);
        }
        return constructor.newInstance(objects);
    }

    public static Object invokeMethod(Object obj, String mdName, Object ... objects) throws Exception {
        Object[] objArr = new Object[] {obj, mdName, objects};
        ChangeQuickRedirect changeQuickRedirect = ReflectUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "36440d29bbd1be9c94f9725e8430bf6a", 4611686018427387904L)) {
            return (PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "36440d29bbd1be9c94f9725e8430bf6a"));
        }
        Class<?> cls = obj.getClass();
        Class[] types = new Class[objects.length];
        for (int i = 0, len = objects.length; i < len; ++i) {
            types[i] = objects[i].getClass();
            // Integer and Long arguments are looked up as int and long, so a method declaring
            // (int, long) matches the arguments 1 and 2L. A method declaring Integer or Long
            // parameters is not found. Other wrapper types stay as they are.
            if (types[i] == Integer.class) {
                types[i] = int.class;
            }
            if (types[i] == Long.class) {
                types[i] = long.class;
            }
        }
        // getDeclaredMethod searches only the runtime class, so inherited methods are not found.
        // invoke unboxes the arguments back into the primitive parameters.
        Method md = cls.getDeclaredMethod(mdName, types);
        boolean isAccess = md.isAccessible();
        if (!isAccess) {
            md.setAccessible(true);
        }
        return md.invoke(obj, objects);
    }

    public static int invokeIntMethod(Object obj, String mdName, Object ... objects) throws Exception {
        Object[] objArr = new Object[] {obj, mdName, objects};
        ChangeQuickRedirect changeQuickRedirect = ReflectUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "97f83e31b1ab4a7d14c02b1356097e3f", 4611686018427387904L)) {
            return ((Integer) (PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "97f83e31b1ab4a7d14c02b1356097e3f")))
                            .intValue();
        }
        Class<?> cls = obj.getClass();
        Class[] types = new Class[objects.length];
        // Unlike invokeMethod, only Integer is mapped to a primitive here. A Long argument still
        // looks for a Long parameter.
        for (int i = 0, len = objects.length; i < len; ++i) {
            types[i] = objects[i].getClass();
            if(types[i] == Integer.class){
                types[i] = int.class;// Integer参数按基本类型int查找方法
            }
        }
        Method md = cls.getDeclaredMethod(mdName, types);
        //setAccessible(true)表示取消Java的权限检查
        boolean isAccess = md.isAccessible();
        if (!isAccess) {
            md.setAccessible(true);
        }
        // The result is cast to Integer and unboxed. A null return throws NullPointerException; a
        // non-Integer return throws ClassCastException.
        return (Integer)(md.invoke(obj, objects));
    }
    
    public static Object invokeStaticMethod(String className, String mdName, Object[] params, Class<?>[] parameterTypes)
            throws Exception {
        Object[] objArr = new Object[] {className, mdName, params, parameterTypes};
        ChangeQuickRedirect changeQuickRedirect = ReflectUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "66504221828cd66d56e37c6032be8eeb", 4611686018427387904L)) {
            return (PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "66504221828cd66d56e37c6032be8eeb"));
        }
        Class<?> cls = Class.forName(className);
        // Explicit parameterTypes allow primitive parameters and null arguments, which the
        // inferring methods cannot handle. Invoking with a null receiver works only for static
        // methods.
        Method md = cls.getDeclaredMethod(mdName, parameterTypes);
        boolean isAccess = md.isAccessible();
        if (!isAccess) {
            md.setAccessible(true);
        }
        return md.invoke(null, params);
    }
    
    /**
     * 反射读取对象中属性
     */
    public static Object readDeclaredField(Object obj, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Object[] objArr = new Object[] {obj, fieldName};
        ChangeQuickRedirect changeQuickRedirect = ReflectUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0f9499a0b0524a09e4c36ed9e693b142", 4611686018427387904L)) {
            return (PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0f9499a0b0524a09e4c36ed9e693b142"));
        }
        // Same lookup as getDeclaredFieldValue, but it returns Object and declares only the two
        // checked reflection exceptions.
        Class<?> cls = obj.getClass();
        Field field = cls.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(obj);
    }
}
