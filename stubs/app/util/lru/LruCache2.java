// Stand-in for the Tencent navigation SDK's in-memory cache app.util.lru.LruCache2 (SDK not in the tree).
package app.util.lru;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps at most maxSize entries; the least recently used one goes first. */
public class LruCache2<K, V> {

    private final LinkedHashMap<K, V> map;

    public LruCache2(final int maxSize) {
        this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }

    public synchronized void clear() {
        map.clear();
    }
}
