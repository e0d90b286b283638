// Stand-in for the xservicekit class xservicekit.handler.b (obfuscated service gateway; not served by any registry).
package xservicekit.handler;

/**
 * Service gateway: holds the handlers and routes each call to the one that takes it.
 */
public interface b {

    /** Gives the gateway its owner; every handler added is handed it as context. */
    void a(Object owner);

    /** Adds a handler. */
    void a(c_2 handler);

    /** Removes a handler. */
    void b(c_2 handler);

    /** Routes one call; the reply goes to callback. */
    void a(xservicekit.handler.flutter.a_2 call, e callback);
}
