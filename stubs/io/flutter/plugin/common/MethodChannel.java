// Stand-in for the Flutter embedding class io.flutter.plugin.common.MethodChannel (not served by any registry).
package io.flutter.plugin.common;

/**
 * A named method channel on a messenger. invokeMethod routes the call to the handler the other
 * end of the messenger registered under the same channel name; with no handler there the reply is
 * "not implemented".
 */
public class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        Object handler = messenger.getPeerHandler(name);
        if (handler instanceof MethodCallHandler) {
            ((MethodCallHandler) handler).onMethodCall(new MethodCall(method, arguments),
                    callback != null ? callback : new DroppedReply());
        } else if (callback != null) {
            callback.notImplemented();
        }
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    /** Reply of a call whose caller asked for none. */
    private static final class DroppedReply implements Result {
        @Override
        public void success(Object result) {
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        @Override
        public void notImplemented() {
        }
    }
}
