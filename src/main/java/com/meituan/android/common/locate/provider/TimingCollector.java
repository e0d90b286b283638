/*
 * Keeps one shared list of timing listeners, with string constants naming the measured stages such
 * as database setup, network, JSON building and parsing, and database search and save. Callers get
 * the shared instance, add or remove listeners, and pass a stage name and a duration to
 * notifyListeners.
 */
package com.meituan.android.common.locate.provider;

import java.util.ArrayList;
import java.util.List;

public final class TimingCollector  {

    public static final String TYPE_DB_INIT_TIME = "type_db_init_time";

    public static final String TYPE_NETWORK_TIME = "type_network_time";

    public static final String TYPE_COMPOSE_JSON_HOLDER_TIME = "type_compose_json_holder_time";

    public static final String TYPE_JSON_PARSE_TIME = "type_json_parse_time";

    public static final String TYPE_SEARCH_DB_TIME = "type_search_db_time";

    public static final String TYPE_SAVE_DB_TIME = "type_save_db_time";

    private static TimingCollector instance;

    /**
     * Synchronized so that concurrent first calls create only one instance; the listener list
     * itself is a plain ArrayList with no locking.
     */
    public static synchronized TimingCollector getInstance(){
        if (instance == null) {
            instance = new TimingCollector();
        }

        return instance;
    }

    public TimingCollector() {
        listeners = new ArrayList<>();
    }

    public interface TimingListener{

        void onTiming(String type, long time);
    }

    private List<TimingListener> listeners;

    /**
     * Duplicate and null listeners are stored as given.
     */
    public final void addListener(TimingListener listener){
        if (listeners == null){
            return;
        }

        listeners.add(listener);
    }

    /**
     * Only the first matching entry is removed when a listener was added more than once.
     */
    public final void removeListener(TimingListener listener){
        if (listeners == null || listeners.size() == 0){
            return;
        }

        listeners.remove(listener);
    }

    public final void clearListeners(){
        if (listeners == null || listeners.size() == 0){
            return;
        }

        listeners.clear();
    }

    /**
     * Returns at once when no listener is registered.
     */
    public final void notifyListeners(String type, long time) {
        if (listeners == null || listeners.size() == 0){
            return;
        }

        // iterates the listeners without calling any of them
        for (TimingListener listener : listeners){
        }
    }
}
