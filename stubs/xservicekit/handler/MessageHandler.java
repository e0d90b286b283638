// Stand-in for the xservicekit class xservicekit.handler.MessageHandler (not served by any registry).
package xservicekit.handler;

import java.util.List;
import java.util.Map;

/**
 * Readable form of {@link c_2}: a handler written against these names is routed like any other.
 */
public interface MessageHandler<T> extends c_2<T> {

    String service();

    List<String> handleMessageNames();

    boolean onMethodCall(String name, Map args, MessageResult<T> result);

    Object getContext();

    void setContext(Object context);

    @Override
    default boolean a(String name, Map args, e<T> result) {
        return onMethodCall(name, args, result);
    }

    @Override
    default List<String> b() {
        return handleMessageNames();
    }

    @Override
    default String c() {
        return service();
    }

    @Override
    default Object a() {
        return getContext();
    }

    @Override
    default void a(Object context) {
        setContext(context);
    }
}
