// Stand-in for the Flutter embedding class io.flutter.plugin.common.BinaryMessenger (not served by any registry).
package io.flutter.plugin.common;

/**
 * Carries channel traffic inside one engine between its two ends, the platform (the app's
 * plugins) and Dart: each end has at most one handler per channel name, and a call sent on a name
 * from one end reaches the handler the other end set on that name.
 */
public interface BinaryMessenger {

    /** Sets (or, with null, clears) this end's handler of a channel. */
    void setMessageHandler(String channel, Object handler);

    /** The other end's handler of a channel, where a call sent on it from this end goes, or null. */
    Object getPeerHandler(String channel);
}
