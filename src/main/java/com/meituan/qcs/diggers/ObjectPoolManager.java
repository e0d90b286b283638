/*
 * Maps each class to its registered ObjectPool. obtain looks up the pool by the exact class and
 * acquires an instance, recycle releases an object to the pool of its runtime class, and dumpStats
 * reports idle counts. An unregistered class makes obtain throw, but recycle silently ignores it,
 * so a subclass needs its own registration.
 */
package com.meituan.qcs.diggers;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 对{@link ObjectPool}的管理器.
 * 同时提供两个方法对应从{@link ObjectPool}取出某个对象和归还到{@link ObjectPool}
 */
public final class ObjectPoolManager {

    Map<Class, ObjectPool> pools = new HashMap<>();

    ObjectPoolManager() {
    }

    /**
     * 从池中取出一个对象
     *
     * @param clazz 要取出的对象的类
     * @param args  初始化参数
     * @throws IllegalArgumentException 参数{@code clazz}没有注册对应的池
     */
    @NonNull
    public final <T> T obtain(@NonNull Class<T> clazz, Object... args) {
        ObjectPool pool = pools.get(clazz);

        if (pool == null) {
            throw new IllegalArgumentException("Class " + clazz.getName() + " 's SimpleInstancePool is not set.");
        }

        @SuppressWarnings("unchecked")
        T t = (T) pool.acquire(args);

        return t;
    }

    /**
     * 回收一个对象
     *
     * @param o 其类没有注册对应池的对象将被忽略
     */
    public final void recycle(@NonNull Object o) {
        ObjectPool pool = pools.get(o.getClass());
        if (pool != null) {
            pool.release(o);
        }
    }

    public final <T> void register(Class<T> clazz, ObjectPool<T> pool) {
        // Registering a class again replaces its previous pool.
        pools.put(clazz, pool);
    }

    public final void clearAll() {
        for (ObjectPool pool : pools.values()) {
            pool.clear();
        }
    }

    final Map<String, String> dumpStats() {
        final Map<String, String> map = new HashMap<>();
        for (Map.Entry<Class, ObjectPool> entry : pools.entrySet()) {
            final Class clazz = entry.getKey();
            final ObjectPool pool = entry.getValue();
            // For example, a pool registered for Event is reported under DiggersEventPool.
            map.put("Diggers" + clazz.getSimpleName() + "Pool", String.valueOf(pool.getIdleCount()));
        }
        return map;
    }
}
