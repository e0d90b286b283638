// Stand-in for the xservicekit class xservicekit.handler.MessageResult (not served by any registry).
package xservicekit.handler;

/**
 * Readable form of a reply callback; every {@link e} is one.
 */
public interface MessageResult<T> {

    void success(T result);
}
