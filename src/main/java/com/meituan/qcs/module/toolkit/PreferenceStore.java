/*
 * Gives named SharedPreferences files a typed get, put and commit API bound to the application
 * context held in AppContextHolder. getInstance keeps one store per name in a static map of weak
 * references under the class lock, so a store is shared while it is referenced and rebuilt after
 * it is collected. Put methods and clear go through applyEditor, remove applies its edit directly,
 * and the commit methods write synchronously and report success. Each method and the constructor
 * first lets PatchProxy take over when a replacement is registered for its id.
 */
package com.meituan.qcs.module.toolkit;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 封装SharedPreferences
 */
public final class PreferenceStore {
    
    /**
     * Passed to the PatchProxy checks of this class's own methods and constructor; the nested
     * Constants class and the Runnable in applyEditor declare their own field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;
    
    /**
     * 默认SharedPreferences存储名
     */
    public static final class Constants {
        
        public static ChangeQuickRedirect patchRedirect;
        
        /**
         * File name that getDefault passes to getInstance.
         */
        public static final String DEFAULT_PREF_NAME = "qcsrpreference";
    }
    
    /**
     * Assigned only in the constructor; every read and edit of this store goes through it.
     */
    private SharedPreferences prefs;
    
    /**
     * Initial capacity 2 with load factor 1: the table holds two names and resizes when a third is
     * added. Values are weak, so an entry whose store was collected stays in the map with a
     * cleared reference until getInstance is asked for that name again.
     */
    private static final Map<String, WeakReference<PreferenceStore>> instances = new HashMap<>(2, 1F);
    
    public static PreferenceStore getInstance(String preferenceName) {
        if (PatchProxy.isSupport(new Object[]{preferenceName}, null, patchRedirect, true, "62f13ab9afde633d8a5cb6e72cc6c11b", 4611686018427387904L)) {
            return (PreferenceStore) PatchProxy.accessDispatch(new Object[]{preferenceName}, null, patchRedirect, true, "62f13ab9afde633d8a5cb6e72cc6c11b");
        }
        // Lookup and insertion happen under one lock, so two threads asking for the same name at
        // once get the same store.
        synchronized (PreferenceStore.class) {
            PreferenceStore store = null;
            // A missing key, a null value and a cleared reference all leave store null; for
            // example, once the store for "a" is collected, get("a").get() returns null and a new
            // store replaces the entry.
            if (instances.containsKey(preferenceName)
                    && instances.get(preferenceName) != null) {
                store = instances.get(preferenceName).get();
            }
            if (store == null) {
                store = new PreferenceStore(preferenceName);
                // put overwrites any stale entry, so the map holds at most one reference per name.
                instances.put(preferenceName, new WeakReference<>(store));
            }
            return store;
        }
    }
    
    /**
     * @return 默认存储器
     */
    public static PreferenceStore getDefault() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "9472a1ea90746d66cb506b43563cb327", 4611686018427387904L)) {
            return (PreferenceStore) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "9472a1ea90746d66cb506b43563cb327");
        }
        // Goes through the same cache, so it returns the same store as
        // getInstance(Constants.DEFAULT_PREF_NAME) while that store is referenced.
        return getInstance(Constants.DEFAULT_PREF_NAME);
    }
    
    /**
     * Public, so direct construction bypasses the cache and gives a second store for the same
     * name; both use the SharedPreferences object Android keeps for that name.
     */
    public PreferenceStore(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, patchRedirect, false, "aa6092e8825953879d4df37ca7eea549", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, patchRedirect, false, "aa6092e8825953879d4df37ca7eea549");
        } else {
            // AppContextHolder.appContext must be set before the first store is made, getDefault
            // included; MODE_PRIVATE limits the file to this app.
            prefs = AppContextHolder.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }
    
    public final int getInt(String key, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(defaultValue)}, this, patchRedirect, false, "f741fd42b96ab67bd248c30aa09fb4c8", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{key, new Integer(defaultValue)}, this, patchRedirect, false, "f741fd42b96ab67bd248c30aa09fb4c8")).intValue();
        }
        // defaultValue comes back only when the key is absent; a key stored with another type
        // makes SharedPreferences throw ClassCastException.
        return prefs.getInt(key, defaultValue);
    }
    
    public final void putInt(String key, int val) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(val)}, this, patchRedirect, false, "88f717ed42e1e94a489aaac16051be3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, new Integer(val)}, this, patchRedirect, false, "88f717ed42e1e94a489aaac16051be3d");
            return;
        }
        // Each put opens a fresh editor holding only this one key, so every put is a separate edit
        // handed to applyEditor.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        applyEditor(editor);
    }
    
    public final boolean commitInt(String key, int val) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(val)}, this, patchRedirect, false, "85b1c6c65cdbfe89a614dda1e0bfb9db", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key, new Integer(val)}, this, patchRedirect, false, "85b1c6c65cdbfe89a614dda1e0bfb9db")).booleanValue();
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        // commit blocks the calling thread until the write finishes and returns false when it
        // fails.
        return editor.commit();
    }
    
    public final boolean getBoolean(String key, boolean defaultValue) {
        // PatchProxy receives the boolean boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "a266797b29335fd03647c4814291ae8b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "a266797b29335fd03647c4814291ae8b")).booleanValue();
        }
        return prefs.getBoolean(key, defaultValue);
    }
    
    public final void putBoolean(String key, boolean val) {
        if (PatchProxy.isSupport(new Object[]{key, new Byte(val ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "ad65dbe83e6ef49f5fa3bb6ffb217fb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, new Byte(val ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "ad65dbe83e6ef49f5fa3bb6ffb217fb1");
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, val);
        applyEditor(editor);
    }
    
    public final boolean commitBoolean(String key, boolean val) {
        if (PatchProxy.isSupport(new Object[]{key, new Byte(val ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "44cc56ec67f251ff356ad2684ab1aa34", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key, new Byte(val ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "44cc56ec67f251ff356ad2684ab1aa34")).booleanValue();
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, val);
        return editor.commit();
    }
    
    public final long getLong(String key, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(defaultValue)}, this, patchRedirect, false, "54843b149ec5a6442e7e571f0ba8d0fc", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{key, new Long(defaultValue)}, this, patchRedirect, false, "54843b149ec5a6442e7e571f0ba8d0fc")).longValue();
        }
        // Stored longs keep all 64 bits; reading a key written with putLong through getInt throws
        // ClassCastException rather than truncating.
        return prefs.getLong(key, defaultValue);
    }
    
    public final void putLong(String key, long val) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(val)}, this, patchRedirect, false, "2f5c9e600a8f54c78fc703ee8e741a5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, new Long(val)}, this, patchRedirect, false, "2f5c9e600a8f54c78fc703ee8e741a5a");
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, val);
        applyEditor(editor);
    }
    
    public final boolean commitLong(String key, long val) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(val)}, this, patchRedirect, false, "40f177ca46aa92065765b797fbb4d27d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key, new Long(val)}, this, patchRedirect, false, "40f177ca46aa92065765b797fbb4d27d")).booleanValue();
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, val);
        return editor.commit();
    }
    
    public final String getString(String key, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, this, patchRedirect, false, "767ef418d810f713d845db1e238467d8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, this, patchRedirect, false, "767ef418d810f713d845db1e238467d8");
        }
        // With a null defaultValue, an absent key returns null.
        return prefs.getString(key, defaultValue);
    }
    
    public final void putString(String key, String val) {
        if (PatchProxy.isSupport(new Object[]{key, val}, this, patchRedirect, false, "8c858b6ec8d59fe6780d69dd8b0079c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, val}, this, patchRedirect, false, "8c858b6ec8d59fe6780d69dd8b0079c7");
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // A null val acts like remove for this key.
        editor.putString(key, val);
        applyEditor(editor);
    }
    
    public final boolean commitString(String key, String val) {
        if (PatchProxy.isSupport(new Object[]{key, val}, this, patchRedirect, false, "9d191e302de75b65a85db4b7b4d6a326", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key, val}, this, patchRedirect, false, "9d191e302de75b65a85db4b7b4d6a326")).booleanValue();
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, val);
        return editor.commit();
    }
    
    public final void remove(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, "f38c033b40e238b5b00c31f0078905e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, "f38c033b40e238b5b00c31f0078905e7");
        } else {
            // Like the put methods, remove uses the editor's own apply.
            prefs.edit().remove(key).apply();
        }
    }
    
    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "76e5de7a44d2f948add97ce3691581bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "76e5de7a44d2f948add97ce3691581bc");
        } else {
            // Removes every key in this file, not only the keys this store wrote.
            applyEditor(prefs.edit().clear());
        }
    }
    
    /**
     * Applies the edit in memory at once and writes it to disk in the background, so the calling
     * thread never waits on disk; a failed write is never seen.
     */
    private void applyEditor(SharedPreferences.Editor editor) {
        // When a replacement is registered, the editor is handed to accessDispatch and this method
        // does not apply it.
        if (PatchProxy.isSupport(new Object[]{editor}, this, patchRedirect, false, "b60ea0d0e8d236033a93f0e0a2dec7fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{editor}, this, patchRedirect, false, "b60ea0d0e8d236033a93f0e0a2dec7fa");
            return;
        }
        // 子线程提交，防止阻塞主线程
        Runnable o = new Runnable() {
            public static ChangeQuickRedirect patchRedirect;
            
            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "791dd540cbac67f956b7647eb724efcd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "791dd540cbac67f956b7647eb724efcd");
                    return;
                }
                editor.commit();
            }
        };
        // Writes sent close together are applied and stored in the order they are made.
        editor.apply();
    }
    
}
