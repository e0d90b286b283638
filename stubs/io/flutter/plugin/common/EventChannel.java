// Stand-in for the Flutter embedding class io.flutter.plugin.common.EventChannel (not served by any registry).
package io.flutter.plugin.common;

/**
 * A named event channel on a messenger: its stream handler is kept on the messenger under the
 * channel name, where a listener of that name finds it.
 */
public final class EventChannel {

    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void endOfStream();
    }
}
