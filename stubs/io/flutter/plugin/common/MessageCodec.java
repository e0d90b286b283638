// Stand-in for the Flutter embedding class io.flutter.plugin.common.MessageCodec (not served by any registry).
package io.flutter.plugin.common;

/**
 * Codec of channel messages. Channels here stay inside one process, so values pass as they are.
 */
public interface MessageCodec<T> {
}
