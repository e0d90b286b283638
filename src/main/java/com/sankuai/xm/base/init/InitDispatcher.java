package com.sankuai.xm.base.init;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the IM SDK's init participants: the handlers that register for the dispatcher's callbacks and
 * the init tasks whose value has been bound. An init task that registers is run: its sync phase,
 * then its async phase, each with the value bound to it.
 */
public final class InitDispatcher {
    private final List<Object> registered = new CopyOnWriteArrayList<>();
    private final List<BaseInitTask> tasks = new CopyOnWriteArrayList<>();

    public static final class Holder {
        public static final InitDispatcher INSTANCE = new InitDispatcher();
    }

    public static InitDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    /** Registers a participant once and runs it when it is an init task; null is ignored. */
    public void register(Object participant) {
        if (participant != null && !registered.contains(participant)) {
            registered.add(participant);
            if (participant instanceof Initializable) {
                ((Initializable) participant).initSync();
                ((Initializable) participant).initAsync();
            }
        }
    }

    /** Records an init task whose value was bound, once. */
    public void records(BaseInitTask task) {
        if (task != null && !tasks.contains(task)) {
            tasks.add(task);
        }
    }
}
