/*
 * Deep-copies a Map for the cloning core. copy gets a copy of the source from the subclass's
 * cloneMap and an empty map of the same kind from newEmpty. It then runs every key and value
 * through the CloneContext and puts the results into that empty map. Subclasses supply only those
 * two hooks, and copy is final, so the entry loop and the null rules are the same for every map
 * type.
 */
package com.meituan.android.common.holmes.cloner.core.fast.map;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.holmes.cloner.core.CloneContext;
import com.meituan.android.common.holmes.cloner.core.CloneStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Map 克隆的基类：先复制原 Map，再把每个键值深拷贝后放入同类型的新 Map。
 */
public abstract class AbstractMapCloner<T extends Map> implements CloneStrategy {
    public static ChangeQuickRedirect patchRedirect;

    public AbstractMapCloner() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object copy(@NonNull Object object, @NonNull CloneContext context, @NonNull Map<Object, Object> processingStack) throws IllegalAccessException, InstantiationException {
        // When a patch is registered through patchRedirect for this method, PatchProxy runs it,
        // and its result replaces the whole body below.
        if (PatchProxy.isSupport(new Object[]{object, context, processingStack}, this, patchRedirect, false, "480705b2ee0b113e66c64e6c6727bee8", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{object, context, processingStack}, this, patchRedirect, false, "480705b2ee0b113e66c64e6c6727bee8");
        }
        // The loop walks this copy rather than the caller's map, so the set of entries is fixed
        // when cloneMap returns.
        final T source = cloneMap((T) object);
        final T clone = newEmpty(source);

        for (Map.Entry entry : (Set<Map.Entry>) source.entrySet()) {
            // Keys and values are copied with the same processingStack that copy received, so
            // every nested copy shares one map.
            final Object k = context.copy(entry.getKey(), processingStack);
            final Object v = context.copy(entry.getValue(), processingStack);
            // ConcurrentHashMap 不接受 null 键或值；其他 Map 只跳过 null 键
            if (source instanceof ConcurrentHashMap) {
                if (k != null && v != null) {
                    clone.put(k, v);
                }
            } else {
                // Outside ConcurrentHashMap, a null value is kept but a null key drops the entry.
                // For example, a HashMap entry a→null gives a′→null in the clone, while an entry
                // keyed null is left out.
                if (k != null) {
                    if (k instanceof String && !TextUtils.isEmpty((CharSequence) k)) {
                        clone.put(k, v);
                    } else {
                        clone.put(k, v);
                    }
                }
            }
        }
        return clone;
    }

    /**
     * 返回输入 Map 的副本。
     */
    public abstract T cloneMap(@NonNull T input);

    /**
     * 返回与输入同类型的空 Map。
     */
    public abstract T newEmpty(@NonNull T input);
}
