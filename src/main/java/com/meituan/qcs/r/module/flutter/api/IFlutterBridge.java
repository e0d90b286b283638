/*
 * Declares calls from native code into Flutter: two method-channel invocations, one taking a
 * callback for the reply, and an event-channel push keyed by an event id with a parameter map.
 */
package com.meituan.qcs.r.module.flutter.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

public interface IFlutterBridge {
    void invokeMethodChannel(String method, @NonNull Object arguments);
    void invokeMethodChannel(String method, @NonNull Object arguments, @NonNull MethodResult result);
    void invokeEventChannel(String eventId, @NonNull Map<String,Object> params);
    /**
     * Receives a method-channel reply as a value, as an error with code, message and details, or
     * as not-implemented.
     */
    interface MethodResult {

        void success(@Nullable Object result);

        void error(
                String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails);

        void notImplemented();
    }
}
