// Stand-in for the Flutter embedding class io.flutter.plugin.common.MethodCall (not served by any registry).
package io.flutter.plugin.common;

import org.json.JSONObject;

import java.util.Map;

/**
 * One method call on a channel: its name and its arguments.
 */
public final class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * The argument under key when the arguments are a map (or JSON object); null when there are
     * no arguments. Other argument types cannot be looked up by key.
     */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            return (T) ((JSONObject) arguments).opt(key);
        }
        throw new ClassCastException();
    }
}
