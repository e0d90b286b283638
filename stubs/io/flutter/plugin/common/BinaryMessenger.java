// Stand-in for the Flutter embedding class io.flutter.plugin.common.BinaryMessenger (not served by any registry).
package io.flutter.plugin.common;

/**
 * Carries channel traffic inside one engine: each channel name has at most one handler, and a
 * call sent on a name reaches the handler set on that name of the same messenger.
 */
public interface BinaryMessenger {

    /** Sets (or, with null, clears) the handler of a channel. */
    void setMessageHandler(String channel, Object handler);

    /** The handler set on a channel, or null. */
    Object getMessageHandler(String channel);
}
