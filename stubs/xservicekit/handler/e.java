// Stand-in for the xservicekit class xservicekit.handler.e (obfuscated reply callback; not served by any registry).
package xservicekit.handler;

/**
 * Reply to one call routed by the service kit: a result, an error, or "not implemented".
 * Its readable methods ({@link MessageResult}) forward to the obfuscated ones.
 */
public interface e<T> extends MessageResult<T> {

    /** Success, with a result that may be null. */
    void a(T result);

    /** Error: code, message and details. */
    void a(String code, String message, Object details);

    /** No handler took the call. */
    void a();

    @Override
    default void success(T result) {
        a(result);
    }
}
