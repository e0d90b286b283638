/*
 * Forwards method calls from Flutter on the named channel to ServiceBridge, and lets native code
 * call into Flutter over the same channel. register must run before either direction works. It
 * registers the page observer, calls PluginRegistry2.registerAll, and only then creates the static
 * MethodChannel and sets its handler. An incoming call goes through onMethodCall and
 * handleMethodCall to ServiceBridge, carried by a FlutterReplyAdapter that holds the result. Any
 * Throwable thrown on that synchronous path becomes an error reply, a log entry and a business
 * report. invokeMethod uses the same static channel.
 */
package com.meituan.qcs.dispatch.plugins;

import android.support.annotation.NonNull;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.plugins.init.FlutterPluginsInitor;
import com.meituan.qcs.r.plugins.report.ReportDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * 所有汇聚到这一个中枢，这个中枢只做消息转发，不做任何业务处理，，所有业务处理都下发到业务插件实现
 */
public class FlutterPageChannel implements MethodChannel.MethodCallHandler {
    public static ChangeQuickRedirect redirect;
    private static final String LOG_TAG = "Flutter-QcsrPageChannel";
    private static final String CHANNEL_NAME = "qcs.r.methodchannel";
    /**
     * Set only by register and shared by all instances; invokeMethod reads it and checks it for
     * null.
     */
    private static MethodChannel channel;

    /**
     * Eagerly created instance returned by getInstance.
     */
    private static FlutterPageChannel INSTANCE = new FlutterPageChannel();

    public static void register(PluginRegistry.Registrar registrar) {
        // If PatchProxy reports support for register, the patched version runs through
        // accessDispatch, and none of the registration below happens.
        if (PatchProxy.isSupport(new Object[]{registrar}, null, redirect, true, "5ed93e1e9f99d9c77c5881bc91119d61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{registrar}, null, redirect, true, "5ed93e1e9f99d9c77c5881bc91119d61");
            return;
        }

        QcsrPageObserver.getInstance().register(registrar);

        // Fills ServiceBridge with every business handler; a patch may take over this as a whole,
        // and the channel is still opened afterwards.
        PluginRegistry2.registerAll();
        // The channel is opened last, after the observer and registerAll, so incoming calls can
        // reach handleMethodCall only once those steps have run.
        channel = new MethodChannel(registrar.messenger(), CHANNEL_NAME);
        channel.setMethodCallHandler(new FlutterPageChannel());
    }

    public static FlutterPageChannel getInstance() {
        return INSTANCE;
    }

    public final void invokeMethod(@NonNull String method, Object args,
                                   @NonNull MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{method, args, result}, this, redirect, false, "56c94d419bcd1ce3c9c494721dc45067", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{method, args, result}, this, redirect, false, "56c94d419bcd1ce3c9c494721dc45067");
            return;
        }
        // Until register has set channel, the call is dropped without a trace, and the given
        // result is never invoked.
        if (channel != null) {
            Logger.trace(LOG_TAG, "invokeMethod,methodName:" + method);
            channel.invokeMethod(method, args, result);
        }
    }

    @Override // io.flutter.plugin.common.MethodChannel.MethodCallHandler
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{call, result}, this, redirect, false, "8cbbb53bdb26dc542836db8952742a5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{call, result}, this, redirect, false, "8cbbb53bdb26dc542836db8952742a5c");
            return;
        }
        // This catches any Throwable raised before ServiceBridge.onCall returns, so a failing
        // handler does not propagate out of onMethodCall. The caller gets code "error", the
        // throwable's message (which may be null) and no details. Replies delivered later are not
        // covered by this catch.
        try {
            handleMethodCall(call, result);
        } catch (Throwable t) {
            result.error("error", t.getMessage(), null);
            t.printStackTrace();
            Logger.error(LOG_TAG, "msg:" + t.getMessage());
            ReportDispatcher.logBusiness(FlutterPageChannel.class, "plugin_crash", t.getMessage());
        }
    }

    /**
     * Only routes calls to ServiceBridge by method name and does no business work. The reply comes
     * back later through FlutterReplyAdapter.
     */
    private void handleMethodCall(MethodCall call, MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{call, result}, this, redirect, false, "c3ce9b87d37f1ef864f0e857a1c7044b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{call, result}, this, redirect, false, "c3ce9b87d37f1ef864f0e857a1c7044b");
        } else if (result == null || call == null) {
            Logger.error(LOG_TAG, "onMethodCall result is error");
            GlobalSniffer.getInstance().report("qcs_r", "flutter_module_method_channel", "result_null");
        } else {
            // Method names are traced only when the host's business type equals 1.
            if (FlutterPluginsInitor.getHost().getBusinessType() == 1) {
                Logger.trace(LOG_TAG, "method:" + call.method);
            }
            // ServiceBridge chooses the handler from call.method. The FlutterReplyAdapter wrapper
            // routes that handler's reply back onto the main thread.
            ServiceBridge.getInstance().onCall(call.method, call.arguments, new FlutterReplyAdapter(this, result, call));
        }
    }

    private boolean isNotCat(@NonNull MethodCall call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, redirect, false, "2ad7f1b258f70b51d81501133e2e7bf0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{call}, this, redirect, false, "2ad7f1b258f70b51d81501133e2e7bf0")).booleanValue();
        }
        return !"cat".equalsIgnoreCase(call.method);
    }
}
