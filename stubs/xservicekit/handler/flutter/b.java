// Stand-in for the xservicekit class xservicekit.handler.flutter.b (obfuscated gateway used by Flutter pages; not served by any registry).
package xservicekit.handler.flutter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

/**
 * Gateway that keeps its handlers in the order they were added and routes a call to those of the
 * addressed service that list its name, until one takes it; when none does, the reply is
 * "not implemented".
 */
public final class b implements xservicekit.handler.b {

    private final List<c_2> handlers = new CopyOnWriteArrayList<>();
    private Object owner;

    @Override
    public void a(Object owner) {
        this.owner = owner;
        for (c_2 handler : handlers) {
            handler.a(owner);
        }
    }

    @Override
    public void a(c_2 handler) {
        if (handler == null) {
            return;
        }
        if (owner != null) {
            handler.a(owner);
        }
        handlers.add(handler);
    }

    @Override
    public void b(c_2 handler) {
        handlers.remove(handler);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void a(a_2 call, e callback) {
        String service = call.c() == null ? null : call.c().a();
        Object args = call.b();
        Map map = args instanceof Map ? (Map) args : new HashMap();
        for (c_2 handler : new ArrayList<>(handlers)) {
            if (service != null && !service.equals(handler.c())) {
                continue;
            }
            List<String> names = handler.b();
            if (names == null || !names.contains(call.a())) {
                continue;
            }
            if (handler.a(call.a(), map, callback)) {
                return;
            }
        }
        if (callback != null) {
            callback.a();
        }
    }
}
