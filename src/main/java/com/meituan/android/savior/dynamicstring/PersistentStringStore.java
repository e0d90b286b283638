/*
 * Keeps template strings in an in-memory store that is backed by one persisted string, and also
 * moves the per-key source state kept under STATE_SP_NAME. The constructor opens the storage named
 * by DynamicStringManager.storeName and loads every string entry found there into memory, so get
 * and asMap afterwards read from memory alone. Each write updates memory first and then persists
 * the whole memory map as one serialized value under KEY_DATA, in a key=value format where commas
 * inside values are doubled.
 */
package com.meituan.android.savior.dynamicstring;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CipStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PersistentStringStore implements StringStorage {
    /**
     * A method whose arguments PatchProxy.isSupport accepts returns through
     * PatchProxy.accessDispatch instead of running its body.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * 本地存储的key
     */
    private static final String KEY_DATA = "key";
    /**
     * Store中的数据来自持久性存储，也就是SP中的数据
     */
    private static final String SOURCE_STORE = "store";
    /**
     * Store中的数据来自默认数据
     */
    private static final String SOURCE_DEFAULT = "default";

    /**
     * 应用上下文环境，用于提供持久化时的环境
     */
    private Context appContext;
    /**
     * 通过CIP存储实现持久化存储的功能
     */
    private CipStorageCenter storage;
    /**
     * 内存贮存具体的字符串，以提升访问效率
     */
    private StringStorage memoryStore;

    /**
     * 构造新的对象
     *
     * @param context 上下文环境
     */
    public PersistentStringStore(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9902b458e797eada1f8ed53a91554e9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9902b458e797eada1f8ed53a91554e9f");
            return;
        }
        // memoryStore is created before restoreState fills it, and ensureStorage must run before
        // restoreState because restoreState reads this.storage.
        this.memoryStore = new MapStringStore();
        this.appContext = context;
        ensureStorage();
        restoreState();
    }

    /**
     * 确保存储空间已经创建
     */
    private void ensureStorage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4c816ad84844540b327fec9d0284a4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4c816ad84844540b327fec9d0284a4e");
        } else if (this.storage == null) {
            this.storage = CipStorageCenter.a(this.appContext, DynamicStringManager.storeName, 1);
        }
    }

    /**
     * 在持久层恢复当前的状态到内存层中
     */
    private void restoreState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ba98049f9e2107c1c3de0bccb7ebc44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ba98049f9e2107c1c3de0bccb7ebc44");
            return;
        }
        // Every String-valued entry in the map returned by storage.b() is parsed and merged into
        // memory, and entries of any other type are skipped; persist writes only under KEY_DATA,
        // but this loop does not rely on that.
        for (Map.Entry<String, ?> entry : this.storage.b().entrySet()) {
            if (entry.getValue() instanceof String) {
                this.memoryStore.putAll(parseMap((String) entry.getValue()));
            }
        }
    }

    /**
     * Map序列化到持久层中
     *
     * @param map Map格式的数据，应该有String类型的key和value，分别代表模板key和模板内容
     */
    private void persist(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a8d2853c63b12216e01dfe6e359e324a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a8d2853c63b12216e01dfe6e359e324a");
        } else {
            // Each call passes the whole serialized map under the single KEY_DATA key.
            this.storage.a(KEY_DATA, serialize(map));
        }
    }

    @Override // com.meituan.android.savior.dynamicstring.StringStorage
    public final void putAll(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "787e4b8dd7530ba72517ffec0dce5830", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "787e4b8dd7530ba72517ffec0dce5830");
            return;
        }
        // The merged memory contents are persisted, so entries stored before this call survive a
        // restart.
        this.memoryStore.putAll(map);
        persist(this.memoryStore.asMap());
        // The tracked keys are switched to SOURCE_STORE only when stateStorage.b returns a
        // non-empty string for them, so a key with no value there is left without one.
        CipStorageCenter stateStorage = CipStorageCenter.a(this.appContext, DynamicStringManager.STATE_SP_NAME, 1);
        if (!TextUtils.isEmpty(stateStorage.b(DynamicStringManager.TIPS_ARRIVED_KEY, ""))) {
            stateStorage.a(DynamicStringManager.TIPS_ARRIVED_KEY, SOURCE_STORE);
        }
        if (!TextUtils.isEmpty(stateStorage.b(DynamicStringManager.EVALUATE_DESCRIPTION_KEY, ""))) {
            stateStorage.a(DynamicStringManager.EVALUATE_DESCRIPTION_KEY, SOURCE_STORE);
        }
    }

    @Override // com.meituan.android.savior.dynamicstring.StringStorage
    public final void put(String key, String value) {
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9bd311f5409a9dc99dd3d8a702e7097a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9bd311f5409a9dc99dd3d8a702e7097a");
            return;
        }
        this.memoryStore.put(key, value);
        Map<String, String> all = this.memoryStore.asMap();
        // The pair goes into memory and also into the map asMap returned, so the persisted map
        // holds it whether or not asMap gives a live view.
        all.put(key, value);
        persist(all);
    }

    @Override // com.meituan.android.savior.dynamicstring.StringStorage
    public final void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d6d9495ff7598f0334ec37f013516cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d6d9495ff7598f0334ec37f013516cc");
            return;
        }
        // After storage.c() and the memory clear, the tracked keys move to SOURCE_DEFAULT, but
        // only for those where stateStorage.b returns a non-empty string.
        CipStorageCenter cipStorage = this.storage;
        if (cipStorage != null) {
            cipStorage.c();
        }
        StringStorage stringStorage = this.memoryStore;
        if (stringStorage != null) {
            stringStorage.clear();
        }
        CipStorageCenter stateStorage = CipStorageCenter.a(this.appContext, DynamicStringManager.STATE_SP_NAME, 1);
        if (!TextUtils.isEmpty(stateStorage.b(DynamicStringManager.TIPS_ARRIVED_KEY, ""))) {
            stateStorage.a(DynamicStringManager.TIPS_ARRIVED_KEY, SOURCE_DEFAULT);
        }
        if (!TextUtils.isEmpty(stateStorage.b(DynamicStringManager.EVALUATE_DESCRIPTION_KEY, ""))) {
            stateStorage.a(DynamicStringManager.EVALUATE_DESCRIPTION_KEY, SOURCE_DEFAULT);
        }
    }

    @Override // com.meituan.android.savior.dynamicstring.StringStorage
    public final String get(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // The persisted value is read only once, by restoreState during construction; lookups
        // after that use memoryStore.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "91a313f58ad340b73b244627ffd60768", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "91a313f58ad340b73b244627ffd60768") : this.memoryStore.get(key);
    }

    @Override // com.meituan.android.savior.dynamicstring.StringStorage
    public final Map<String, String> asMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Returns memoryStore's map directly, and putAll and put serialize that map.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b19d973397fd444cc7a09b098ffb6884", 4611686018427387904L) ? (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b19d973397fd444cc7a09b098ffb6884") : this.memoryStore.asMap();
    }

    /**
     * 反序列化成Map格式
     *
     * @param str 序列化字符串
     * @return 反序列化后的Map对象
     */
    private Map<String, String> parseMap(String text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "652cf443fac227029e76f686a3e4b234", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "652cf443fac227029e76f686a3e4b234");
        }
        // LinkedHashMap keeps pairs in text order; if a key appears twice, the later pair's value
        // wins because put overwrites.
        Map<String, String> map = new LinkedHashMap<>();
        // The format is key=value pairs joined by ",". For example, "a=1,b=2" gives {a=1, b=2}.
        // A pair is a run of non-comma characters or escaped ",,", so escaped commas stay in it.
        Matcher matcher = Pattern.compile("(?:[^,]|,,)+").matcher(text);
        // Worked example: "a=x,,y,b=2" gives the matches "a=x,,y" and "b=2", because the lone
        // comma before b is neither a non-comma character nor ",,"; the first match then yields a
        // -> "x,y". Empty text gives no matches and an empty map.
        while (matcher.find()) {
            String pair = matcher.group();
            // Splitting is on the first "=" only, so a value may contain "=". Pairs without "="
            // are dropped.
            String[] split = pair.split("=", 2);
            if (split.length >= 2) {
                // The escaped ",," in the value is collapsed back to ",".
                map.put(split[0], split[1].replaceAll(",,", ","));
            }
        }
        return map;
    }

    /**
     * 序列化成String类型
     *
     * @param map Map格式的数据
     * @return Map序列化后的字符串，序列化规则为key=value值以,拼起来，如果,在值中出现，则替换为,,
     */
    private String serialize(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81f6dc1bc4b894b7399aaab2a25a5e54", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81f6dc1bc4b894b7399aaab2a25a5e54");
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            // Only values are escaped; keys are written as they are. For a then b with values
            // "x,y" and "2", the loop builds "a=x,,y,b=2,", and the trailing comma is removed
            // below.
            sb.append(entry.getValue().replaceAll(",", ",,"));
            sb.append(",");
        }
        // This removes the trailing comma. An empty map leaves the builder empty.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
