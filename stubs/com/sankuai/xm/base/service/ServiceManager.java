// Stands in for the IM SDK's service registry (com.sankuai.xm.base.service.ServiceManager): one instance per
// service type, registered by the module that offers it or, for a concrete class, made on first use.
package com.sankuai.xm.base.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static <T> void registerService(Class<T> type, T service) {
        if (service == null) {
            SERVICES.remove(type);
        } else {
            SERVICES.put(type, service);
        }
    }

    /** The service of the type; null for an interface nobody registered. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null && !type.isInterface() && !java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
            synchronized (SERVICES) {
                service = SERVICES.get(type);
                if (service == null) {
                    try {
                        service = type.getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot make " + type.getName(), e);
                    }
                    SERVICES.put(type, service);
                }
            }
        }
        return (T) service;
    }
}
