/*
 * Exposes a Flutter EventChannel named "qcs.r.eventchannel" through which native code pushes map
 * events to Dart. register must run first: it creates the channel and makes this object its stream
 * handler. onListen keeps the sink while Dart listens, and onCancel drops it. sendEvent hops to
 * the main thread and forwards the event only while a sink is held.
 */
package com.meituan.qcs.dispatch.plugins;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.plugins.report.ReportDispatcher;
import com.meituan.qcs.r.plugins.utils.FlutterUtils;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.Map;

/**
 * flutter接口
 *
 */
public final class QcsrPageObserver implements EventChannel.StreamHandler {

    private static final String TAG = "Flutter-QcsrPageObserver";
    private static final String CHANNEL_NAME = "qcs.r.eventchannel";
    /**
     * Shared instance, but the constructor is public, so other instances with their own sink can
     * exist.
     */
    private static QcsrPageObserver INSTANCE = new QcsrPageObserver();
    EventChannel channel;
    /**
     * Null until Dart starts listening and again after it cancels.
     */
    private EventChannel.EventSink eventSink;

    public QcsrPageObserver() {
        Logger.trace(TAG, "QcsrPageObserver init");
    }

    public static QcsrPageObserver getInstance() {
        return INSTANCE;
    }

    public void register(@NonNull PluginRegistry.Registrar registrar) {
        // Calling register again replaces the previous channel reference.
        channel = new EventChannel(registrar.messenger(), CHANNEL_NAME);
        channel.setStreamHandler(this);
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }

    public void sendEvent(final Map<String, Object> event) {
        FlutterUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // An event sent with no listener is dropped, not queued.
                if (eventSink != null) {
                    eventSink.success(event);
                }
                // Reported on every call, whether or not the event reached Dart.
                ReportDispatcher.reportCommand("qcs.r.plugin.flutter.eventchannel", 0);
            }
        });
    }
}
