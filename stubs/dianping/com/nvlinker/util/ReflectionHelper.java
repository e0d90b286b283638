// Stand-in for the NV linker (dianping.com.nvlinker): calls a static method by name when the class is present.
package dianping.com.nvlinker.util;

import java.lang.reflect.Method;

public final class ReflectionHelper {

    private ReflectionHelper() {
    }

    /** The result of {@code className.methodName(args)}, or null when the class or method is missing or it threw. */
    public static Object invokeStatic(String className, String methodName, Class<?>[] parameterTypes, Object[] args) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName,
                    parameterTypes == null ? new Class<?>[0] : parameterTypes);
            method.setAccessible(true);
            return method.invoke(null, args == null ? new Object[0] : args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
