/*
 * Synchronized holder of at most three scripts keyed by string, evicting the least recently used
 * one, and scoped to the user id read from JsManager. get and put first compare the current id
 * with the stored one and empty the cache when it changed; remove and clear skip that check.
 */
package com.meituan.qcs.js.core.file;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.LruCache;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.js.core.JsManager;
import com.meituan.qcs.r.js.core.tools.StringUtils;

public final class ScriptMemoryCache {

    private static final String TAG = StringUtils.safeString("JSLruCache");

    private LruCache<String, String> cache;

    private String userKey;

    public ScriptMemoryCache() {
        // Default sizeOf counts each entry as 1, so a fourth distinct put evicts the least
        // recently used script.
        cache = new LruCache<>(3);
        // May be null here, in which case the first non-null id seen later clears the cache.
        userKey = JsManager.getInstance().getAppInfo().getUserId();
    }

    @Nullable
    public synchronized String get(@NonNull String key) {
        checkUserChanged();
        return cache.get(key);
    }

    @Nullable
    public synchronized String put(@NonNull String key, @NonNull String value) {
        checkUserChanged();
        Logger.debug(TAG, "put:" + key);
        return cache.put(key, value);
    }

    public synchronized void remove(@NonNull String key) {
        Logger.debug(TAG, "remove:" + key);
        cache.remove(key);
    }

    public synchronized void clear() {
        Logger.debug(TAG, "clear");
        cache.evictAll();
    }

    // Drops cached scripts when the current user differs from the one they were cached for
    private void checkUserChanged() {
        String currentKey = JsManager.getInstance().getAppInfo().getUserId();
        // A null current id never clears, so entries survive while no user id is reported.
        if (currentKey != null && !currentKey.equals(userKey)) {
            Logger.trace(TAG, "user changed to:" + currentKey);
            clear();
            userKey = currentKey;
        }
    }
}
