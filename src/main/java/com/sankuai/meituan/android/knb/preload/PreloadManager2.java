/*
 * Keeps a singleton cache of preloaded web views (PreloadTask) and hands them to activities that
 * open a matching URL. collectConfigItems walks PreloadManager's per-level page entries from a
 * page name up through its parents to build a root-first chain of keys and pages.
 * createPreloadItem and refreshItem post a PreloadTask2 to the main looper to build or reload a
 * task; a successful build is stored in pageCache under the chain's last key. getOrCreate and
 * takePreloadFromIntent look tasks up, take them out of the cache, and schedule replacement builds
 * with View.postDelayed. pageCache is a plain HashMap read and written by these methods and by the
 * posted runnables.
 */
package com.sankuai.meituan.android.knb.preload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.JsWebView;
import com.sankuai.meituan.android.knb.KnbCore;
import com.sankuai.meituan.android.knb.KnbEnv;
import com.sankuai.meituan.android.knb.KnbViewFactory;
import com.sankuai.meituan.android.knb.listener.DefaultWebViewListener;
import com.sankuai.meituan.android.knb.util.KnbDebug;
import com.sankuai.meituan.android.knb.util.UriUtil;
import com.sankuai.meituan.android.knb.util.UrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class PreloadManager2 {

    /**
     * Reports either a finished task or an error message; every call made on one in this class is
     * guarded by a null check, so callers may pass null.
     */
    public interface PreloadCallback {

        void onSuccess(PreloadTaskBase preloadTaskBase);

        void onError(String message);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by the last entry of a task's key chain (see cacheIfAbsent); takePreloadFromIntent
     * looks entries up by UrlUtils.getKey(url), and removeItem looks them up by the key it is
     * given. It starts with capacity 2 and has no synchronization.
     */
    public HashMap<String, PreloadTask> pageCache;

    /**
     * A raw Comparator that casts both arguments to PreloadTaskBase and orders by key-chain
     * length, longest first. For chains of sizes 1 and 3, compare(size1, size3) returns 3 - 1 = 2,
     * which is positive, so the 3-key task sorts ahead. Sizes are never negative, so the
     * subtraction cannot overflow.
     */
    public Comparator entryComparator;

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first initialized, which happens on
     * the first getInstance call. Class initialization makes that construction happen only once.
     */
    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final PreloadManager2 INSTANCE = new PreloadManager2();
    }

    private PreloadManager2() {
        // When PatchProxy.isSupport reports a redirect for this method, PatchProxy.accessDispatch
        // runs in its place and the normal body is skipped. Every method in this class opens with
        // the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf18fd0f7abdb41eddde8f1eefa81d7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf18fd0f7abdb41eddde8f1eefa81d7c");
            return;
        }
        this.pageCache = new HashMap<>(2);
        this.entryComparator = new Comparator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.util.Comparator
            public final int compare(Object first, Object second) {
                PreloadTaskBase firstTask = (PreloadTaskBase) first;
                PreloadTaskBase secondTask = (PreloadTaskBase) second;
                if (PatchProxy.isSupport(new Object[]{firstTask, secondTask}, this, changeQuickRedirect, false, "1b996ee4530c004c61bd7739e4085b58", 5188146770730811392L)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[]{firstTask, secondTask}, this, changeQuickRedirect, false, "1b996ee4530c004c61bd7739e4085b58")).intValue();
                }
                // longer key chains sort first
                return secondTask.keys.size() - firstTask.keys.size();
            }

            // Gives the same ordering as compare, but takes typed parameters.
            public final int compareTasks(PreloadTaskBase firstTask, PreloadTaskBase secondTask) {
                if (PatchProxy.isSupport(new Object[]{firstTask, secondTask}, this, changeQuickRedirect, false, "1b996ee4530c004c61bd7739e4085b58", 5188146770730811392L)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[]{firstTask, secondTask}, this, changeQuickRedirect, false, "1b996ee4530c004c61bd7739e4085b58")).intValue();
                }
                return secondTask.keys.size() - firstTask.keys.size();
            }
        };
    }

    /**
     * Returns the final element, such as "detail" for ["home", "detail"], and null for a null
     * list. An empty list makes get(-1) throw IndexOutOfBoundsException, so callers must pass a
     * non-empty chain.
     */
    public final String getLastKey(List<String> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "590afb8386bf59815d31086c5a8cffb2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "590afb8386bf59815d31086c5a8cffb2");
        }
        if (list != null) {
            return list.get(list.size() - 1);
        }
        return null;
    }

    public static PreloadManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Only the exact string "preload" starts preloading; any other value, including null, is
     * ignored.
     */
    public final void handleEvent(String event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "c11d03013a01b3d2f1cd2a72c137668a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "c11d03013a01b3d2f1cd2a72c137668a");
        } else if (TextUtils.equals(event, "preload")) {
            KnbCore.startPreload();
        }
    }

    /**
     * Returns the first cached task, in longest-chain-first order, whose priority lies in
     * [minLevel, maxLevel] and whose key at some index equals the caller's key at the same index.
     * For example, with keys ["home", "detail"], a task with keys ["home"] at priority 2 matches
     * in the range 0..3 at index 0. If a task's chain is longer than keys and no earlier index
     * matched, keys.get throws IndexOutOfBoundsException to the caller.
     */
    private PreloadTask findMatchingItem(List<String> keys, int maxLevel, int minLevel) {
        if (PatchProxy.isSupport(new Object[]{keys, Integer.valueOf(maxLevel), Integer.valueOf(minLevel)}, this, changeQuickRedirect, false, "1d5e6631b5a6aae75bc49480b5692221", 4611686018427387904L)) {
            return (PreloadTask) PatchProxy.accessDispatch(new Object[]{keys, Integer.valueOf(maxLevel), Integer.valueOf(minLevel)}, this, changeQuickRedirect, false, "1d5e6631b5a6aae75bc49480b5692221");
        }
        if (this.pageCache.values().size() > 0) {
            // Copies the values into an array and sorts the copy, which leaves the map itself
            // untouched.
            PreloadTask[] preloadTaskArr = new PreloadTask[this.pageCache.values().size()];
            this.pageCache.values().toArray(preloadTaskArr);
            Arrays.sort(preloadTaskArr, this.entryComparator);
            for (PreloadTask preloadTask : preloadTaskArr) {
                if (preloadTask.priority >= minLevel && preloadTask.priority <= maxLevel) {
                    for (int index = 0; index < preloadTask.keys.size(); index++) {
                        if (TextUtils.equals(preloadTask.keys.get(index), keys.get(index))) {
                            return preloadTask;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks up a cached task for name's chain at priorities minLevel..level. If one is found, it
     * is returned at once. If none is found and minLevel is -1, a new task is built
     * asynchronously, the method returns null, and the result arrives only through callback. Any
     * other minLevel makes the method a pure lookup. When take is true, a found task is removed
     * from the cache and marked enabled, and a created task gets enabled = take. Exceptions become
     * callback.onError plus a null return.
     */
    public final PreloadTaskBase getOrCreate(final Context context, final int level, int minLevel, final String name, final boolean take, final JSONObject params, final PreloadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, Integer.valueOf(level), Integer.valueOf(minLevel), name, Byte.valueOf(take ? (byte) 1 : 0), params, callback}, this, changeQuickRedirect, false, "fb15ea7486213108dc19abfd12a7eaf6", 4611686018427387904L)) {
            return (PreloadTaskBase) PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(level), Integer.valueOf(minLevel), name, Byte.valueOf(take ? (byte) 1 : 0), params, callback}, this, changeQuickRedirect, false, "fb15ea7486213108dc19abfd12a7eaf6");
        }
        try {
            ArrayList<PreloadEntity.PreloadPage> pages = new ArrayList<>(4);
            ArrayList<String> keys = new ArrayList<>(4);
            // If name is not configured at level, both lists stay empty. In that case, any cached
            // task in range makes findMatchingItem throw on keys.get(0), which ends in the catch
            // below. With nothing cached, creation fails instead with "no configItems".
            collectConfigItems(pages, keys, name, level);
            PreloadTask findMatchingItem = findMatchingItem(keys, level, minLevel);
            if (findMatchingItem == null) {
                // Any minLevel other than -1 means lookup only, so a miss is reported as an error
                // and nothing is built.
                if (minLevel != -1) {
                    if (callback != null) {
                        callback.onError("no preload item and no create");
                    }
                    return null;
                }
                // The wrapper applies take to the built task's enabled flag before forwarding it,
                // because the new task never passes through the take branch below.
                createPreloadItem(context, level, name, params, new PreloadCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(PreloadTaskBase preloadTaskBase) {
                        if (PatchProxy.isSupport(new Object[]{preloadTaskBase}, this, changeQuickRedirect, false, "cdab6ad8e1694e22c247ff30cd30a221", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{preloadTaskBase}, this, changeQuickRedirect, false, "cdab6ad8e1694e22c247ff30cd30a221");
                            return;
                        }
                        preloadTaskBase.enabled = take;
                        if (callback != null) {
                            callback.onSuccess(preloadTaskBase);
                        }
                    }

                    @Override
                    public final void onError(String message) {
                        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "8d5151b0e94299c6122553dedc9e3b3a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "8d5151b0e94299c6122553dedc9e3b3a");
                        } else if (callback != null) {
                            callback.onError(message);
                        }
                    }
                });
                return null;
            }
            // The entry is removed under the task's own last key, which is what cacheIfAbsent
            // stored it under. The task is then returned to the caller and no longer cached.
            if (take) {
                findMatchingItem.enabled = true;
                this.pageCache.remove(getLastKey(findMatchingItem.keys));
            } else {
                // Without a take, a replacement is built after 300 ms, if the last key is no longer
                // cached by then, from the found task's priority, last key, enabled flag and
                // params, captured now because the task may change before the delay runs.
                final int priority = findMatchingItem.priority;
                final String lastKey = getLastKey(findMatchingItem.keys);
                final boolean enabled = findMatchingItem.enabled;
                final JSONObject taskParams = findMatchingItem.params;
                // The runnable runs on the found view's handler. callback is shared with it, so on
                // the non-take path it may receive onSuccess twice: once for the found task below,
                // and again for the replacement if one is built.
                findMatchingItem.config.getWebView().postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b5acf1db8d131bf5ae39765b30ad015b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b5acf1db8d131bf5ae39765b30ad015b");
                        } else if (!PreloadManager2.this.pageCache.containsKey(lastKey)) {
                            PreloadManager2.this.createPreloadItem(context, priority, lastKey, taskParams, new PreloadCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void onError(String str) {
                                    if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "eb32c0b42f34edfba2c583fef15d53ee", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "eb32c0b42f34edfba2c583fef15d53ee");
                                    } else if (callback != null) {
                                        callback.onError(str);
                                    }
                                }

                                @Override
                                public final void onSuccess(PreloadTaskBase preloadTaskBase) {
                                    if (PatchProxy.isSupport(new Object[]{preloadTaskBase}, this, changeQuickRedirect, false, "163c271cf0a50f0eb2b5ab1620bdcf48", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(new Object[]{preloadTaskBase}, this, changeQuickRedirect, false, "163c271cf0a50f0eb2b5ab1620bdcf48");
                                        return;
                                    }
                                    // The replacement inherits the enabled flag that the found
                                    // task had at lookup time, not the take value.
                                    preloadTaskBase.enabled = enabled;
                                    if (callback != null) {
                                        callback.onSuccess(preloadTaskBase);
                                    }
                                }
                            });
                        }
                    }
                }, 300);
            }
            final PreloadTask preloadTask = findMatchingItem;
            // A task cached at a lower priority than requested is promoted in place. For example,
            // a task at priority 1 requested with level 3 gets priority 3 and the new chain. The
            // reload is only posted, so the callback below still sees the task before it is
            // reloaded.
            if (preloadTask.priority < level) {
                refreshItem(preloadTask, level, pages, keys, (PreloadCallback) null);
            }
            if (callback != null) {
                callback.onSuccess(preloadTask);
            }
            return preloadTask;
        } catch (Exception e) {
            if (KnbDebug.InstanceHolder.INSTANCE.isEnabled()) {
                e.getMessage();
            }
            if (callback != null) {
                callback.onError(e.getMessage());
            }
            return null;
        }
    }

    /**
     * Builds a task from name's configured chain and posts its loading to the main thread. On
     * success, the task is cached under its last key and then forwarded. An empty chain is
     * reported synchronously on the caller's thread as "no configItems".
     */
    public final void createPreloadItem(final Context context, final int level, final String name, final JSONObject params, final PreloadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, Integer.valueOf(level), name, params, callback}, this, changeQuickRedirect, false, "a48be01b4f08682424e19dc7073cd4c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(level), name, params, callback}, this, changeQuickRedirect, false, "a48be01b4f08682424e19dc7073cd4c9");
            return;
        }
        if (KnbDebug.InstanceHolder.INSTANCE.isEnabled()) {
            String.format("createPreloadItem console level:%d,name:%s", new Object[]{Integer.valueOf(level), name});
        }
        PreloadCallback cachingCallback = new PreloadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(PreloadTaskBase preloadTaskBase) {
                if (PatchProxy.isSupport(new Object[]{preloadTaskBase}, this, changeQuickRedirect, false, "b581dbca0a4244681ce167f015bca601", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{preloadTaskBase}, this, changeQuickRedirect, false, "b581dbca0a4244681ce167f015bca601");
                    return;
                }
                // The cast requires the success value to be a PreloadTask, otherwise it throws
                // ClassCastException. Because cacheIfAbsent keeps any existing entry, a task built
                // for an already-cached key reaches the callback but is not stored.
                PreloadManager2.this.cacheIfAbsent(PreloadManager2.this.getLastKey(preloadTaskBase.keys), (PreloadTask) preloadTaskBase);
                if (callback != null) {
                    callback.onSuccess(preloadTaskBase);
                }
            }

            @Override
            public final void onError(String message) {
                if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "c452829a3456f515a4f463e9636bdad6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "c452829a3456f515a4f463e9636bdad6");
                    return;
                }
                if (KnbDebug.InstanceHolder.INSTANCE.isEnabled()) {
                    String.format("createPreloadItem error:%s", new Object[]{message});
                }
                if (callback != null) {
                    callback.onError(message);
                }
            }
        };
        PreloadTask newItem = newItem(name, level);
        // newItem sets only keys and pageEntries, so params must be attached here before the task
        // is posted.
        newItem.params = params;
        // collectConfigItems adds to both lists together, so in practice they are empty together;
        // either condition means name was not found at level.
        if (newItem.keys.isEmpty() || newItem.pageEntries.isEmpty()) {
            if (callback != null) {
                callback.onError("no configItems");
            }
            return;
        }
        // Posting to a main-looper Handler makes the build run on the main thread whatever thread
        // called this. -1 goes in the slot where refreshItem passes the task's previous priority.
        new Handler(Looper.getMainLooper()).post(new PreloadTask2(cachingCallback, context, -1, level, newItem));
    }

    /**
     * Updates the task's priority, keys and pages immediately on the calling thread, then posts a
     * PreloadTask2 to the main thread with the old priority and a null context and callback. The
     * task object stays in the cache under its existing map key.
     */
    public final void refreshItem(final PreloadTask preloadTask, final int level, List<PreloadEntity.PreloadPage> pages, List<String> keys, final PreloadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{preloadTask, Integer.valueOf(level), pages, keys, null}, this, changeQuickRedirect, false, "783ce3a9459839062924911ab745b7be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{preloadTask, Integer.valueOf(level), pages, keys, null}, this, changeQuickRedirect, false, "783ce3a9459839062924911ab745b7be");
            return;
        }
        int oldPriority = preloadTask.priority;
        preloadTask.priority = level;
        preloadTask.keys = keys;
        preloadTask.pageEntries = pages;
        new Handler(Looper.getMainLooper()).post(new PreloadTask2((PreloadCallback) null, (Context) null, oldPriority, level, preloadTask));
    }

    /**
     * Returns a task with only keys and pageEntries set from name's chain at level; both lists are
     * empty if name is not configured there.
     */
    public final PreloadTask newItem(String name, int level) {
        if (PatchProxy.isSupport(new Object[]{name, Integer.valueOf(level)}, this, changeQuickRedirect, false, "d677a8555fd32f406e32df9b548a849b", 4611686018427387904L)) {
            return (PreloadTask) PatchProxy.accessDispatch(new Object[]{name, Integer.valueOf(level)}, this, changeQuickRedirect, false, "d677a8555fd32f406e32df9b548a849b");
        }
        PreloadTask preloadTask = new PreloadTask();
        ArrayList<PreloadEntity.PreloadPage> pages = new ArrayList<>(4);
        ArrayList<String> keys = new ArrayList<>(4);
        collectConfigItems(pages, keys, name, level);
        preloadTask.keys = keys;
        preloadTask.pageEntries = pages;
        return preloadTask;
    }

    /**
     * The first writer wins. If key is already present, the existing task stays and preloadTask is
     * dropped from the cache without being destroyed.
     */
    private void cacheIfAbsent(String key, PreloadTask preloadTask) {
        if (PatchProxy.isSupport(new Object[]{key, preloadTask}, this, changeQuickRedirect, false, "01a6d835302f951d0e5a2511f23dc867", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, preloadTask}, this, changeQuickRedirect, false, "01a6d835302f951d0e5a2511f23dc867");
            return;
        }
        if (!this.pageCache.containsKey(key)) {
            KnbDebug.InstanceHolder.INSTANCE.isEnabled();
            this.pageCache.put(key, preloadTask);
        }
    }

    /**
     * level and key arrive as strings. With both non-empty, the entry for key is removed and its
     * view destroyed only when its priority equals the parsed level; for example, removeItem("2",
     * "detail") leaves a priority-3 entry alone. A non-numeric level prints a stack trace and
     * removes nothing. If either argument is empty or null, every cached view is destroyed and the
     * cache is cleared.
     */
    public final void removeItem(String level, String key) {
        if (PatchProxy.isSupport(new Object[]{level, key}, this, changeQuickRedirect, false, "8171160e6b4bc469d80ec157f138995d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{level, key}, this, changeQuickRedirect, false, "8171160e6b4bc469d80ec157f138995d");
        } else if (!TextUtils.isEmpty(level) && !TextUtils.isEmpty(key)) {
            PreloadTaskBase preloadTaskBase = this.pageCache.get(key);
            try {
                int parseInt = Integer.parseInt(level);
                if (preloadTaskBase != null && preloadTaskBase.priority == parseInt) {
                    this.pageCache.remove(key);
                    destroyView(preloadTaskBase.config);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // Views are destroyed before clear() while the tasks are still reachable through the
            // map.
            for (PreloadTaskBase task : this.pageCache.values()) {
                destroyView(task.config);
            }
            this.pageCache.clear();
        }
    }

    /**
     * Finds the cached task whose web view is this exact instance (reference equality), removes it
     * and destroys it. A null view, or one that is not cached, leaves the cache unchanged.
     */
    public final void removeByView(WebView webView) {
        if (PatchProxy.isSupport(new Object[]{webView}, this, changeQuickRedirect, false, "e0e8a4983ad682de90b6926daa5ae185", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{webView}, this, changeQuickRedirect, false, "e0e8a4983ad682de90b6926daa5ae185");
            return;
        }
        if (webView != null) {
            for (String key : this.pageCache.keySet()) {
                PreloadTask preloadTask = this.pageCache.get(key);
                if (preloadTask != null && preloadTask.config != null && preloadTask.config.getWebView() == webView) {
                    // Removing during keySet iteration is only possible because the method returns
                    // right after. Continuing the loop would make the iterator throw
                    // ConcurrentModificationException.
                    this.pageCache.remove(key);
                    destroyView(preloadTask.config);
                    return;
                }
            }
        }
    }

    /**
     * Exceptions from destroy, including a NullPointerException for a null jsWebView, are
     * swallowed and printed only in debug mode.
     */
    public final void destroyView(JsWebView jsWebView) {
        if (PatchProxy.isSupport(new Object[]{jsWebView}, this, changeQuickRedirect, false, "3976a62d69609fa98dea5d3a022fea4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsWebView}, this, changeQuickRedirect, false, "3976a62d69609fa98dea5d3a022fea4d");
            return;
        }
        try {
            jsWebView.destroy();
        } catch (Exception e) {
            if (KnbEnv.isDebugMode()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends name's chain to pages and keys, root first. It looks up name among the entries of
     * "level" + level, recurses into the parent at level - 1 first, then appends itself. For
     * example, "detail" at level 2 with parent "list" at level 1, whose parent is "home" at level
     * 0, yields keys ["home", "list", "detail"]. Each recursion lowers level, so depth is at most
     * level + 1. A negative level, or a name or parent missing at its level, ends the chain there.
     */
    public final void collectConfigItems(List<PreloadEntity.PreloadPage> pages, List<String> keys, String name, int level) {
        if (PatchProxy.isSupport(new Object[]{pages, keys, name, Integer.valueOf(level)}, this, changeQuickRedirect, false, "ef751d7aaa124b1b2eb21eacf2f3a5ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pages, keys, name, Integer.valueOf(level)}, this, changeQuickRedirect, false, "ef751d7aaa124b1b2eb21eacf2f3a5ac");
            return;
        }
        if (level >= 0) {
            List<PreloadEntity.PreloadPage> entriesForLevel = PreloadManager.InstanceHolder.INSTANCE.getEntriesForLevel("level" + level);
            if (entriesForLevel != null) {
                Iterator<PreloadEntity.PreloadPage> it = entriesForLevel.iterator();
                while (it.hasNext()) {
                    PreloadEntity.PreloadPage next = it.next();
                    if (TextUtils.equals(name, next.pageName)) {
                        // parents are collected first, so the chain runs from the top level down
                        if (!TextUtils.isEmpty(next.parentName)) {
                            collectConfigItems(pages, keys, next.parentName, level - 1);
                        }
                        keys.add(next.pageName);
                        pages.add(next);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds and starts loading a JsWebView for url. Returns null if url fails to parse or is
     * opaque (a URI with no '/' after the scheme). The init bundle holds params as strings, and
     * UriUtil then adds the URL's query parameters. valueCallback receives finished page URLs.
     */
    public final JsWebView loadView(Context context, String url, JSONObject params, final ValueCallback<String> valueCallback) {
        Uri uri;
        if (PatchProxy.isSupport(new Object[]{context, url, params, valueCallback}, this, changeQuickRedirect, false, "6d47e47189fb4292c44858d6b408102c", 4611686018427387904L)) {
            return (JsWebView) PatchProxy.accessDispatch(new Object[]{context, url, params, valueCallback}, this, changeQuickRedirect, false, "6d47e47189fb4292c44858d6b408102c");
        }
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            if (KnbEnv.isDebugMode()) {
                e.printStackTrace();
            }
            uri = null;
        }
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        JsWebView jsWebView = KnbViewFactory.create(3);
        Bundle bundle = new Bundle();
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                bundle.putString(next, params.optString(next));
            }
        }
        UriUtil.fillQueryParameterInBundle(uri, bundle);
        // Wrapping the context lets takePreloadFromIntent later swap the base context to the
        // activity that takes the view.
        MutableContextWrapper mutableContextWrapper = new MutableContextWrapper(context);
        jsWebView.init(mutableContextWrapper, bundle);
        jsWebView.inflate(LayoutInflater.from(mutableContextWrapper), null);
        jsWebView.setListener(new DefaultWebViewListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // The URL last passed to valueCallback; it starts as null.
            public String lastUrl;

            private boolean isSameUrl(String str) {
                if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "f29de0445a2699de14ad12ada443f3c1", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "f29de0445a2699de14ad12ada443f3c1")).booleanValue();
                }
                return TextUtils.equals(str, this.lastUrl);
            }

            @Override
            public final void onPageStarted(String str, Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{str, bitmap}, this, changeQuickRedirect, false, "8c186bbf4a8b573df8c2e231adecfab1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{str, bitmap}, this, changeQuickRedirect, false, "8c186bbf4a8b573df8c2e231adecfab1");
                    return;
                }
                super.onPageStarted(str, bitmap);
                KnbDebug.InstanceHolder.INSTANCE.isEnabled();
            }

            @Override
            public final void onPageFinished(String str) {
                if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "103760005a0e0a92c1dedbd05eaf2f25", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "103760005a0e0a92c1dedbd05eaf2f25");
                    return;
                }
                KnbDebug.InstanceHolder.INSTANCE.isEnabled();
                // Only consecutive repeats are suppressed. For example, finishes A, A, B, A report
                // A, B, A.
                if (!isSameUrl(str)) {
                    valueCallback.onReceiveValue(str);
                    this.lastUrl = str;
                }
            }
        });
        jsWebView.load((Bundle) null);
        return jsWebView;
    }

    /**
     * Hands a preloaded view to an activity whose intent targets a preload URL. The target URL is
     * the "url" query parameter of the intent data, or the whole data string if that parameter is
     * absent. It must carry preload=1 or preload=2. A non-numeric preload value throws
     * NumberFormatException, which the catch turns into null. Any other number also returns null.
     */
    public final JsWebView takePreloadFromIntent(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "01e64ea46551a78059f2f28c2a37ac19", 4611686018427387904L)) {
            return (JsWebView) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "01e64ea46551a78059f2f28c2a37ac19");
        } else if (!PreloadManager.isPreloadEnabled()) {
            return null;
        } else {
            try {
                Intent intent = activity.getIntent();
                if (intent.getData() == null) {
                    return null;
                }
                String queryParameter = intent.getData().getQueryParameter("url");
                if (TextUtils.isEmpty(queryParameter)) {
                    queryParameter = intent.getData().toString();
                }
                if (TextUtils.isEmpty(queryParameter)) {
                    return null;
                }
                Uri uri = Uri.parse(queryParameter);
                String preloadParam = uri.getQueryParameter("preload");
                if (TextUtils.isEmpty(preloadParam)) {
                    return null;
                }
                int parseInt = Integer.parseInt(preloadParam);
                if (parseInt == 1 || parseInt == 2) {
                    String key = UrlUtils.getKey(queryParameter);
                    // A cache hit is taken out of the map. On a miss, getOrCreate searches
                    // priorities 0..3 with take = true. Because minLevel is 0, it never builds a
                    // new task, and it returns null when nothing is found.
                    PreloadTaskBase preloadTaskBase = this.pageCache.get(key);
                    if (preloadTaskBase == null) {
                        preloadTaskBase = getOrCreate(activity.getApplicationContext(), 3, 0, key, true, (JSONObject) null, (PreloadCallback) null);
                    } else {
                        this.pageCache.remove(key);
                    }
                    if (preloadTaskBase != null) {
                        View view = preloadTaskBase.config.getWebView();
                        // The view was built with a MutableContextWrapper by loadView; pointing
                        // its base context at the activity makes the view's context calls resolve
                        // through the activity from here on.
                        if (view.getContext() instanceof MutableContextWrapper) {
                            ((MutableContextWrapper) view.getContext()).setBaseContext(activity);
                        }
                        preloadTaskBase.config.setActivity(activity);
                        if (parseInt == 2) {
                            // mode 2 prepares a fresh copy of the taken page for the next visit
                            final Context applicationContext = activity.getApplicationContext();
                            final int priority = preloadTaskBase.priority;
                            final String lastKey = getLastKey(preloadTaskBase.keys);
                            // params is read only from PreloadTask instances; other
                            // PreloadTaskBase types rebuild with null params.
                            final JSONObject taskParams = preloadTaskBase instanceof PreloadTask ? ((PreloadTask) preloadTaskBase).params : null;
                            preloadTaskBase.config.getWebView().postDelayed(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "848e3c5074e96431c7c2aa1765910048", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "848e3c5074e96431c7c2aa1765910048");
                                    } else {
                                        // The rebuild uses the application context captured above
                                        // and has no callback. Its result is stored only through
                                        // cacheIfAbsent, under the same last key that was just
                                        // taken out.
                                        PreloadManager2.this.createPreloadItem(applicationContext, priority, lastKey, taskParams, (PreloadCallback) null);
                                    }
                                }
                            }, 300);
                        }
                        // query parameters added by the URL rewriter that the raw URL lacks
                        StringBuilder sb = new StringBuilder();
                        if (KnbEnv.getUrlRewriter() != null) {
                            Uri rewrittenUri = Uri.parse(KnbEnv.getUrlRewriter().rewrite(queryParameter));
                            if (!TextUtils.equals(rewrittenUri.toString(), queryParameter)) {
                                // Collects parameters present in the rewritten URL but not in the
                                // raw one as name=value pairs joined by "&". For example, raw
                                // "?preload=1" rewritten to "?preload=1&a=2" gives "a=2". Values
                                // come from getQueryParameter, so they are decoded and not
                                // re-encoded.
                                Set<String> queryParameterNames = uri.getQueryParameterNames();
                                for (String next : rewrittenUri.getQueryParameterNames()) {
                                    if (!queryParameterNames.contains(next)) {
                                        if (sb.length() > 0) {
                                            sb.append("&");
                                        }
                                        sb.append(next).append("=").append(rewrittenUri.getQueryParameter(next));
                                    }
                                }
                            }
                        }
                        // JSONObject.quote turns both strings into quoted JavaScript string
                        // literals. The script sets the two fields only when window.TitansLoader
                        // exists, then logs the object.
                        preloadTaskBase.config.loadUrl(String.format("javascript:if (window.TitansLoader) {window.TitansLoader.rawURL = %s;window.TitansLoader.titansQuery = %s;} console.log('window.TitansLoader=' + JSON.stringify(window.TitansLoader))", new Object[]{JSONObject.quote(queryParameter), JSONObject.quote(sb.toString())}));
                        // The returned view is no longer in pageCache; in mode 2, only the delayed
                        // rebuild puts a task back under its key.
                        return preloadTaskBase.config;
                    }
                }
                return null;
            } catch (Exception e) {
                if (KnbEnv.isDebugMode()) {
                    e.printStackTrace();
                }
                return null;
            }
        }
    }
}
