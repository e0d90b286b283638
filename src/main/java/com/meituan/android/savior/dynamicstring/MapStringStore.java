/*
 * Implements StringStorage over an insertion-ordered in-memory map from original text to
 * replacement text. Writes go straight into the map and lookups return null for unknown text.
 * asMap hands out the map itself, so every holder of it sees and changes the same state as put,
 * clear and get. Each method except asMap may be redirected through PatchProxy before its body
 * runs.
 */
package com.meituan.android.savior.dynamicstring;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapStringStore implements StringStorage {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * LinkedHashMap keeps first-insertion order, so iterating asMap lists keys in the order they
     * were first put; overwriting an existing key keeps its old position.
     */
    private Map<String, String> store;

    public MapStringStore() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "01ec12554dcfb27c0f79d2a65b1acba8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "01ec12554dcfb27c0f79d2a65b1acba8");
            return;
        }
        store = new LinkedHashMap<>();
    }

    @Override
    public final void putAll(Map<String, String> keywords) {
        if (PatchProxy.isSupport(new Object[]{keywords}, this, patchRedirect, false, "8daef46cd029f60e8a4940f2a6b3b5b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{keywords}, this, patchRedirect, false, "8daef46cd029f60e8a4940f2a6b3b5b1");
            return;
        }
        // Entries in keywords overwrite existing ones with the same key; a null map makes the
        // underlying putAll throw NullPointerException.
        store.putAll(keywords);
    }

    @Override
    public final void put(String original, String target) {
        if (PatchProxy.isSupport(new Object[]{original, target}, this, patchRedirect, false, "5f560858662a5a19a1f9454dd5cb1c4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{original, target}, this, patchRedirect, false, "5f560858662a5a19a1f9454dd5cb1c4c");
            return;
        }
        store.put(original, target);
    }

    @Override
    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "081624b3ca7d398be1d31847100458d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "081624b3ca7d398be1d31847100458d4");
            return;
        }
        store.clear();
    }

    @Override
    public final String get(String text) {
        // containsKey is checked before get, yet an absent key and a key stored with a null target
        // both yield null.
        return PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, "5e3a1eb2598a6c5056763601a5c78e2f", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, "5e3a1eb2598a6c5056763601a5c78e2f") : !store.containsKey(text) ? null : store.get(text);
    }

    @Override
    public final Map<String, String> asMap() {
        // Returns the live map rather than a copy, so edits made through it change what get
        // returns.
        return store;
    }
}
