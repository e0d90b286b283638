/*
 * Describes one call for the dispatch layer: channel name, method name, argument map, timeout and
 * a result callback of type e. The nested Builder gathers these values through chained setters,
 * and build() hands them to the five-argument constructor. Fields stay public and writable after
 * construction. The constructor, setTimeout and build first ask PatchProxy whether a replacement
 * body applies to changeQuickRedirect; if it does, they delegate to it and skip their own code.
 */
package com.meituan.qcs.r.plugins.dispatch.request.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import xservicekit.handler.e;

public final class ServiceRequest {
    /**
     * Static and shared by every instance; only the PatchProxy checks read it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String channelName;
    public Map<String, Object> arguments;
    public e<Map<String, Object>> callback;
    public String methodName;
    /**
     * Comes straight from the builder, so it is -1 when setTimeout was never called.
     */
    public long timeout;

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Map<String, Object> arguments;
        public e<Map<String, Object>> callback;
        public String channelName;
        public String methodName;
        public long timeout;

        /**
         * Sets the defaults: an empty HashMap, so arguments is non-null unless setArguments(null)
         * is called, and a timeout of -1.
         */
        public Builder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // When the patch check takes over, the defaults below are never assigned, so arguments
            // stays null and timeout stays 0.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0b72a8de11edff8e189f96fd6cab2131", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0b72a8de11edff8e189f96fd6cab2131");
                return;
            }
            this.arguments = new HashMap();
            this.timeout = -1;
        }

        public final Builder setChannelName(String str) {
            this.channelName = str;
            return this;
        }

        public final Builder setMethodName(String str) {
            this.methodName = str;
            return this;
        }

        /**
         * Replaces the default map reference rather than merging into it.
         */
        public final Builder setArguments(Map<String, Object> map) {
            this.arguments = map;
            return this;
        }

        public final Builder setTimeout(long j) {
            // Boxes the primitive so it can travel in the Object[] that the patch check receives.
            Object[] objArr = {new Long(j)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4be4a3d78f13139c5fb6dcb995a1c940", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4be4a3d78f13139c5fb6dcb995a1c940");
            }
            this.timeout = j;
            return this;
        }

        public final Builder setCallback(e<Map<String, Object>> resultCallback) {
            this.callback = resultCallback;
            return this;
        }

        public final ServiceRequest build() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5ef22f6955489f9fa64b38b505a269ce", 4611686018427387904L)) {
                return (ServiceRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5ef22f6955489f9fa64b38b505a269ce");
            }
            // Passes the fields by reference, so two build() calls on one builder yield requests
            // that share the same arguments map.
            return new ServiceRequest(this.channelName, this.methodName, this.arguments, this.timeout, this.callback);
        }
    }

    /**
     * Stores each value as given, with no null checks or defaults; only the Builder supplies
     * defaults.
     */
    public ServiceRequest(String channelName, String methodName, Map<String, Object> arguments, long timeout, e<Map<String, Object>> callback) {
        this.channelName = channelName;
        this.methodName = methodName;
        this.arguments = arguments;
        this.timeout = timeout;
        this.callback = callback;
    }
}
