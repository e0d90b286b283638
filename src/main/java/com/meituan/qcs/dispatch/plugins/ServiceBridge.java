/*
 * Wraps one handler, created in the constructor, behind a shared instance. add/remove pass
 * handlers through to it. callMethod and onCall both pack a name and arguments with a target built
 * from SERVICE_NAME, then hand that and the callback to the handler.
 */
package com.meituan.qcs.dispatch.plugins;

import xservicekit.handler.e;

public final class ServiceBridge {

    /**
     * Shared instance; the public constructor still allows separate instances, each with its own
     * handler.
     */
    private static ServiceBridge INSTANCE = new ServiceBridge();
    xservicekit.handler.b handler;

    public ServiceBridge() {
        handler = new xservicekit.handler.flutter.b();
        handler.a(this);
    }

    public static ServiceBridge getInstance() {
        return INSTANCE;
    }

    public void addHandler(xservicekit.handler.c_2 handler) {
        this.handler.a(handler);
    }

    public void removeHandler(xservicekit.handler.c_2 handler) {
        this.handler.b(handler);
    }

    public void callMethod(String name, Object arguments, e callback) {
        // A new target and call object are built on every invocation; nothing is cached.
        xservicekit.handler.flutter.c_2 serviceTarget = new xservicekit.handler.flutter.c_2(ServiceNames.SERVICE_NAME);
        xservicekit.handler.flutter.a_2 serviceCall =
            new xservicekit.handler.flutter.a_2(name, arguments, serviceTarget);
        handler.a(serviceCall, callback);
    }

    /**
     * Routes one call coming from Dart to the handler of QcsrService that lists its name; the
     * reply goes to callback.
     */
    public void onCall(String name, Object arguments, e callback) {
        // Builds the same call as callMethod, with the same fixed service name.
        handler.a(new xservicekit.handler.flutter.a_2(name, arguments,
            new xservicekit.handler.flutter.c_2(ServiceNames.SERVICE_NAME)), callback);
    }

    public interface ServiceNames {
        /**
         * The only service name either call path uses.
         */
        String SERVICE_NAME = "QcsrService";
    }
}
