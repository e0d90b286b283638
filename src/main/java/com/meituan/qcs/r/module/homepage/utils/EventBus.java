/*
 * Process-wide wrapper around a single Otto Bus. getInstance hands out one lazily created
 * EventBus, and register, unregister and post forward straight to its bus. The bus is built with
 * ThreadEnforcer.MAIN, so Otto throws if any of these is called off the main thread. Only objects
 * registered before a post receive that event.
 */
package com.meituan.qcs.r.module.homepage.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class EventBus {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned once in the private constructor and never replaced.
     */
    private Bus bus;

    private EventBus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a0961da7e946c8be75c67aa50414477c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a0961da7e946c8be75c67aa50414477c");
        } else {
            this.bus = new Bus(ThreadEnforcer.MAIN);
        }
    }

    /**
     * Holder idiom: the JVM initializes this class, creating the instance, only when it is first
     * touched. Class initialization runs once even across threads.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        private static final EventBus instance = new EventBus();

        public InstanceHolder() {
        }

        public static EventBus getInstance() {
            return instance;
        }
    }

    public static EventBus getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ef8e400901d8507840890a9d62592246", 4611686018427387904L)) {
            return (EventBus) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ef8e400901d8507840890a9d62592246");
        }
        // Going through the holder creates the EventBus on the first call rather than when this
        // class loads.
        return InstanceHolder.getInstance();
    }

    public final void register(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0088172d4fcf319f1e98c98517a5190", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0088172d4fcf319f1e98c98517a5190");
            return;
        }
        this.bus.register(obj);
    }

    public final void unregister(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5ede457663a6c61c8be74cbf82ee403", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5ede457663a6c61c8be74cbf82ee403");
            return;
        }
        // Otto throws when asked to unregister subscriber methods that were never registered, so
        // pair each call with an earlier register.
        this.bus.unregister(obj);
    }

    public final void post(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "03d90ea5da23ed6598c8471a1c21c2fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "03d90ea5da23ed6598c8471a1c21c2fb");
            return;
        }
        // Delivered synchronously to handlers subscribed to the event's type. Otto wraps an event
        // with no subscriber in a DeadEvent.
        this.bus.post(obj);
    }
}
