/*
 * Holds one named remote config as a flat string map parsed from JSON text. load() fills it once
 * from shared preferences under getStorageKey(). register() attaches a HornChangeListener to Horn,
 * and each changed payload then flows through updateContent into parseContent, then saveContent,
 * then notifyListeners. values, content and listeners are shared state guarded by
 * synchronized(this). Listeners are told of a change only through release().
 */
package com.sankuai.xm.hornconfig;

import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.ServiceRegistry;
import com.sankuai.xm.extend.Releasable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class HornConfigHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String configName;
    public HornCallback callback;
    /**
     * The text behind the current values; it is compared with incoming text so that unchanged
     * payloads are skipped.
     */
    String content;
    List<Releasable> listeners;
    /**
     * Set only by load(), so later calls to load() return early.
     */
    private volatile boolean loaded;
    /**
     * Top-level JSON keys mapped to their string form; read and written only under the lock.
     */
    private HashMap<String, String> values;

    public HornConfigHolder(final String configName) {
        if (PatchProxy.isSupport(new Object[]{configName}, this, changeQuickRedirect, false, "97ed2c7bfcc94da737130ada1b83828a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{configName}, this, changeQuickRedirect, false, "97ed2c7bfcc94da737130ada1b83828a");
            return;
        }
        this.configName = configName;
        values = new HashMap<>();
        listeners = new ArrayList<>();
        loaded = false;
        content = "";
        callback = null;
    }

    public final void addListener(final Releasable listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "675d0d964e59488791a2fff4b1c70b0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "675d0d964e59488791a2fff4b1c70b0d");
            return;
        }
        synchronized (this) {
            // Duplicate registration is ignored, so a listener is released at most once for each
            // change.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public final void removeListener(final Releasable listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "56ae321feb4c3d9b5e8fafa5e91ed69f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "56ae321feb4c3d9b5e8fafa5e91ed69f");
            return;
        }
        synchronized (this) {
            listeners.remove(listener);
        }
    }

    final void notifyListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6733011f608295d7166dddc55cdec8d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6733011f608295d7166dddc55cdec8d3");
            return;
        }
        List<Releasable> listenerList;
        synchronized (this) {
            // Copies the list under the lock and calls release() outside it, so a listener may add
            // or remove listeners during the loop without changing the list being iterated.
            listenerList = new ArrayList<>();
            listenerList.addAll(listeners);
        }
        for (Releasable listener : listenerList) {
            listener.release();
        }
    }

    public final void load() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f4d23346d89cc74c3595177b8ed2d72c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f4d23346d89cc74c3595177b8ed2d72c");
            return;
        }
        if (loaded) {
            return;
        }
        // A missing preference yields "", which equals the initial content, so parseContent leaves
        // values empty.
        String content = ServiceRegistry.getSharedPreferences().getString(getStorageKey(), "");
        parseContent(content);
        loaded = true;
        // Listeners are notified even when nothing was stored, so they always hear about the first
        // load.
        notifyListeners();
    }

    public final String getValue(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "297896125e1322453063636f0789982f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "297896125e1322453063636f0789982f");
        }
        synchronized (this) {
            String value = values.get(key);
            if (value == null) {
                // Missing keys come back as "" and never as null.
                value = "";
            }
            return value;
        }
    }

    public final void register(Map<String, Object> keys) {
        if (PatchProxy.isSupport(new Object[]{keys}, this, changeQuickRedirect, false, "76690cf5430c2927d66ae6480bd193f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{keys}, this, changeQuickRedirect, false, "76690cf5430c2927d66ae6480bd193f5");
            return;
        }
        // Only the first call registers with Horn. Later calls return here and their keys map is
        // not used.
        if (callback != null) {
            return;
        }
        callback = new HornChangeListener();
        Horn.register(configName, callback, keys);
    }

    private void updateContent(String newContent) {
        if (PatchProxy.isSupport(new Object[]{newContent}, this, changeQuickRedirect, false, "c77651ce442249539d0b9a39c022c995", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newContent}, this, changeQuickRedirect, false, "c77651ce442249539d0b9a39c022c995");
            return;
        }
        // A null payload, or text equal to the current content, changes nothing: no parse, no save
        // and no notification.
        if (newContent != null && isChanged(newContent)) {
            parseContent(newContent);
            saveContent();
            notifyListeners();
        }
    }

    final boolean isChanged(String newContent) {
        if (PatchProxy.isSupport(new Object[]{newContent}, this, changeQuickRedirect, false, "5ea464881143b5389891ffbbca6496e3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{newContent}, this, changeQuickRedirect, false, "5ea464881143b5389891ffbbca6496e3")).booleanValue();
        }
        synchronized (this) {
            // TextUtils.equals treats two nulls as equal and compares the text otherwise.
            return !TextUtils.equals(newContent, content);
        }
    }

    private void saveContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "49c2d74cd8c9af25d4a52182195fe554", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "49c2d74cd8c9af25d4a52182195fe554");
            return;
        }
        String content2;
        synchronized (this) {
            // A null content is saved as "" so that the preference string is never null.
            content2 = TextUtils.isEmpty(content) ? "" : content;
        }
        ServiceRegistry.getSharedPreferences().edit().putString(getStorageKey(), content2).apply();
    }

    final String getStorageKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fed6dd96c1773ce04e1c684fd585f1d4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fed6dd96c1773ce04e1c684fd585f1d4");
        }
        // For example, configName "mtdx_sdk_config_android" gives the key
        // "horn_mtdx_sdk_config_android".
        return "horn_" + configName;
    }

    final void parseContent(String newContent) {
        if (PatchProxy.isSupport(new Object[]{newContent}, this, changeQuickRedirect, false, "8de9c080f923ebcbba608c48fe6b7aa6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newContent}, this, changeQuickRedirect, false, "8de9c080f923ebcbba608c48fe6b7aa6");
            return;
        }
        synchronized (this) {
            if (!TextUtils.equals(newContent, content)) {
                try {
                    // The old values are cleared before parsing, so keys missing from the new JSON
                    // disappear. Empty text leaves the map empty.
                    values.clear();
                    if (TextUtils.isEmpty(newContent)) {
                        return;
                    }
                    JSONObject json = new JSONObject(newContent);
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        // Non-string values are stored in their string form; for example
                        // {"a":1,"b":{"c":true}} gives a="1" and b="{"c":true}".
                        String value = json.optString(key);
                        values.put(key, value);
                    }
                    // content is updated only after the whole object has parsed. Malformed JSON is
                    // printed, leaves values empty and keeps the earlier content text.
                    content = newContent;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The callback given to Horn.register; it feeds every reported change into updateContent.
     */
    public final class HornChangeListener implements HornCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        public HornChangeListener() {
            if (PatchProxy.isSupport(new Object[]{HornConfigHolder.this}, this, changeQuickRedirect, false, "1e015a985668560997c4da220d804534", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{HornConfigHolder.this}, this, changeQuickRedirect, false, "1e015a985668560997c4da220d804534");
            }
        }

        @Override
        public final void onChanged(boolean b, String s) {
            if (PatchProxy.isSupport(new Object[]{(byte) (b ? 1 : 0), s}, this, changeQuickRedirect, false, "117087c3da17805d94c7ce4137b2046a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(b ? (byte) 1 : (byte) 0), s}, this, changeQuickRedirect, false, "117087c3da17805d94c7ce4137b2046a");
            } else {
                // A false flag is treated as empty text, which clears the parsed values if any had
                // been loaded.
                updateContent(b ? s : "");
            }
        }
    }
}
