// Stand-in for the Flutter embedding class io.flutter.plugin.common.StandardMessageCodec (not served by any registry).
package io.flutter.plugin.common;

/**
 * The default codec of channel messages.
 */
public class StandardMessageCodec implements MessageCodec<Object> {

    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
