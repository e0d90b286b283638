/*
 * Owns one session's method channel, named by the caller, and forwards the Dart session#dispose
 * call to the QcsMap2 session given at construction. During init it sends
 * session#setReloadMapWhenResume to Dart with a flag that is true only on Android API 22 with
 * release string 5.1.1. It then stores the opposite value in reloadMapWhenResume, and a later
 * dispose call sets that field to true. uninit detaches the handler and clears context but keeps
 * the session reference.
 */
package com.meituan.qcs.qcsfluttermap;

import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

public final class QcsSessionMethodChannel implements MethodChannel.MethodCallHandler {
    public static ChangeQuickRedirect quickRedirect;
    protected MethodChannelProxy channel;
    /**
     * Starts as the negation of the flag sent to Dart during init and becomes true once
     * session#dispose arrives.
     */
    protected boolean reloadMapWhenResume;

    private Context context;
    private QcsMap2 session;

    public QcsSessionMethodChannel(Context context, QcsMap2 session) {
        if (PatchProxy.isSupport(new Object[]{context, session}, this, quickRedirect, false, "b98a4a1813169f6d64b2c1f0e622ebb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, session}, this, quickRedirect, false, "b98a4a1813169f6d64b2c1f0e622ebb0");
            return;
        }

        this.context = context;
        this.session = session;
    }

    public void init(PluginRegistry.Registrar registrar, String channelName, Map<String, Object> options) {
        if (PatchProxy.isSupport(new Object[]{registrar, channelName, options}, this, quickRedirect, false, "e407aaee85541b67038d14392441531d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{registrar, channelName, options}, this, quickRedirect, false, "e407aaee85541b67038d14392441531d");
            return;
        }

        FlutterLogger.debug("[QcsSessionMethodChannel] init");
        // The channel must exist before sendReloadMapWhenResume runs, because that method invokes
        // on this.channel and would throw NullPointerException otherwise.
        this.channel = new MethodChannelProxy(new MethodChannel(registrar.messenger(), channelName));
        this.channel.setMethodCallHandler(this);

        sendReloadMapWhenResume();
        // On API 22 with release 5.1.1, Dart receives true and the field becomes false; on any
        // other device, Dart receives false and the field becomes true.
        this.reloadMapWhenResume = !isReloadMapWhenResume();
    }

    public void uninit() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "47a6f8035769f5de9c81de5224c2dd8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "47a6f8035769f5de9c81de5224c2dd8d");
            return;
        }

        FlutterLogger.debug("[QcsSessionMethodChannel] uninit");
        // The null check lets uninit run twice, or before init, without throwing.
        if (this.channel != null) {
            this.channel.setMethodCallHandler(null);
            this.channel = null;
        }

        this.context = null;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{methodCall, result}, this, quickRedirect, false, "b8621104147cf17492d82c1437165820", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall, result}, this, quickRedirect, false, "b8621104147cf17492d82c1437165820");
            return;
        }

        FlutterLogger.debug("[QcsSessionMethodChannel] onMethodCall " + methodCall.method);
        // Only session#dispose is handled: it marks the field, disposes the session, then replies
        // success; every other method gets notImplemented.
        if ("session#dispose".equals(methodCall.method)) {
            FlutterLogger.debug("[QcsSessionMethodChannel] onMethodCall > dispose");
            this.reloadMapWhenResume = true;
            // A null session passed to the constructor would throw here.
            this.session.dispose();
            result.success(null);
            return;
        }
        result.notImplemented();
    }

    private void sendReloadMapWhenResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "721befa02a3930639f092f47b887835c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "721befa02a3930639f092f47b887835c");
            return;
        }

        FlutterLogger.debug("[QcsSessionMethodChannel] setReloadMapWhenResume");
        boolean isReloadMapWhenResume = isReloadMapWhenResume();
        FlutterLogger.debug("[QcsSessionMethodChannel] setReloadMapWhenResume > tIsReloadMapWhenResume: " + isReloadMapWhenResume);
        // The flag goes into a one-entry map under isReloadMapWhenResume, and no result callback
        // is passed, so Dart's answer is not observed.
        Map<String, Object> arguments = new HashMap<>(1);
        arguments.put("isReloadMapWhenResume", isReloadMapWhenResume);
        this.channel.invokeMethod("session#setReloadMapWhenResume", arguments);
    }

    private boolean isReloadMapWhenResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "76ff508b1978349cff03475277f3e13b", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "76ff508b1978349cff03475277f3e13b");
        }

        FlutterLogger.debug("[QcsSessionMethodChannel] isReloadMapWhenResume -> sdk_int: " + Build.VERSION.SDK_INT + ", release: " + Build.VERSION.RELEASE);
        // True only when both checks hold: SDK_INT is LOLLIPOP_MR1 (API 22) and RELEASE is exactly
        // 5.1.1. For example, API 22 reporting 5.1 gives false.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 && "5.1.1".equals(Build.VERSION.RELEASE);
    }
}
