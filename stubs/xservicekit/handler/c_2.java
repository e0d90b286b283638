// Stand-in for the xservicekit class xservicekit.handler.c_2 (obfuscated message handler; not served by any registry).
package xservicekit.handler;

import java.util.List;
import java.util.Map;

/**
 * A handler the service kit routes calls to: it belongs to the service named by {@link #c()} and
 * takes the call names listed by {@link #b()}.
 */
public interface c_2<T> {

    /**
     * Handles one call; returns true when the call was taken, false to let another handler try.
     */
    boolean a(String name, Map args, e<T> result);

    /** Call names this handler takes. */
    List<String> b();

    /** Name of the service this handler belongs to. */
    String c();

    /** Context the kit gave this handler, or null. */
    Object a();

    /** Gives the handler its context. */
    void a(Object context);
}
