// Stands in for the IM SDK's listener service (com.sankuai.xm.base.service.BottomEdgeUpdater): listeners kept per
// listener type, and events handed to each of them.
package com.sankuai.xm.base.service;

import com.sankuai.xm.base.util.CollectionUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BottomEdgeUpdater {
    private final Map<Class<?>, List<Object>> listeners = new ConcurrentHashMap<>();

    public final class Registry<L> {
        private final List<Object> list;

        Registry(List<Object> list) {
            this.list = list;
        }

        public void register(L listener) {
            if (listener != null && !list.contains(listener)) {
                list.add(listener);
            }
        }

        public void unregister(L listener) {
            list.remove(listener);
        }
    }

    public final class Dispatcher<L> {
        private final List<Object> list;

        Dispatcher(List<Object> list) {
            this.list = list;
        }

        /** Hands each listener (in registration order) to the visitor until it returns true. */
        @SuppressWarnings("unchecked")
        public void dispatch(CollectionUtils.Visitor<L> visitor) {
            for (Object listener : list) {
                if (visitor.visit((L) listener)) {
                    return;
                }
            }
        }
    }

    private List<Object> of(Class<?> type) {
        synchronized (listeners) {
            List<Object> list = listeners.get(type);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                listeners.put(type, list);
            }
            return list;
        }
    }

    public <L> Registry<L> registry(Class<L> type) {
        return new Registry<>(of(type));
    }

    public <L> Dispatcher<L> dispatcher(Class<L> type) {
        return new Dispatcher<>(of(type));
    }
}
