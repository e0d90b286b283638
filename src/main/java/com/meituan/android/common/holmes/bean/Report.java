/*
 * Groups a list of key/value items with one enabled flag, which is false until set. Each Item2
 * holds a key, a value and an optional attribute map, and only the value can change after
 * construction. The copy constructor gives the new item its own HashMap of attributes, so edits to
 * one item's map do not reach the other. The key and value strings are shared, which is harmless
 * because strings cannot change.
 */
package com.meituan.android.common.holmes.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Report {
    public static final class Item2 {

        private String key;
        private String value;
        private Map<String, String> attributes;

        public Item2(String key, String value, Map<String, String> attributes) {
            if (PatchProxy.isSupport(new Object[]{key, value, attributes}, this, changeQuickRedirect, false, "b356c767a5135e091635df671e957f2a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{key, value, attributes}, this, changeQuickRedirect, false, "b356c767a5135e091635df671e957f2a");
                return;
            }
            this.key = key;
            this.value = value;
            this.attributes = attributes;
        }

        public Item2(Item2 origin) {
            if (PatchProxy.isSupport(new Object[]{origin}, this, changeQuickRedirect, false, "0f972c3f420e90781b2991d8c529aaa1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{origin}, this, changeQuickRedirect, false, "0f972c3f420e90781b2991d8c529aaa1");
                return;
            }
            this.key = origin.key;
            this.value = origin.value;
            // A null attribute map stays null rather than becoming empty. Copying an item whose
            // map is {a=1} gives a separate map {a=1}, so a put on the copy leaves the original
            // unchanged. A null origin throws NullPointerException at the first field read.
            this.attributes = (origin.attributes == null ? null : new HashMap<>(origin.attributes));
        }


        public final String getKey() {
            return key;
        }

        public final String getValue() {
            return value;
        }

        public final Map<String, String> getAttributes() {
            return attributes;
        }

        public final void setValue(String value) {
            this.value = value;
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private List<Item2> items;
    private boolean enabled;

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final List<Item2> getItems() {
        return items;
    }

    public final void setItems(List<Item2> items) {
        this.items = items;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
