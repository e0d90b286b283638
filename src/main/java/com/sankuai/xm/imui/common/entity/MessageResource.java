/*
 * Describes a message's media resource: its remote, thumbnail and original URLs, local file path,
 * format, checksum, pixel size, load state and a list of extra entries. The constructor sets the
 * defaults, and the two addItem overloads append entries to the shared items list. Each method
 * first offers the call to PatchProxy and, when that is taken, returns without running its own
 * body.
 */
package com.sankuai.xm.imui.common.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class MessageResource {
    public static ChangeQuickRedirect quickRedirect;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_FILE = 3;

    /**
     * One extra entry; which fields are set depends on the addItem overload that built it, and the
     * others keep Java defaults.
     */
    public static final class ResourceItem {
        public static ChangeQuickRedirect quickRedirect;
        public int kind;
        public String key;
        public String value;
        public String source;
        public String label;
    }

    public boolean loaded;
    public int retryCount;
    /**
     * The constructor sets this to -1, so a fresh instance is not at zero.
     */
    public int state;

    public String remoteUrl;
    public String thumbnailUrl;
    public String originalUrl;
    public String filePath;
    /**
     * Declared as Object, but the constructor stores the string "png".
     */
    public Object format;
    public String checksum;
    public int width;
    public int height;
    public List<ResourceItem> items;

    public MessageResource() {
        // When dispatch is taken, the defaults below are skipped and fields stay at Java defaults,
        // with items null.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "729ed5fbd09a25a68239c2855d32b8c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "729ed5fbd09a25a68239c2855d32b8c0");
            return;
        }
        this.state = -1;
        this.retryCount = 0;
        this.loaded = false;
        this.format = "png";
        // Starts empty; entries keep insertion order and duplicates are kept.
        items = new ArrayList<>();
    }

    public final void addItem(int kind, String value) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(kind), value}, this, quickRedirect, false, "c508df65557421f393c8a7f8884151d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(kind), value}, this, quickRedirect, false, "c508df65557421f393c8a7f8884151d9");
            return;
        }
        // key, source and label stay null.
        ResourceItem item = new ResourceItem();
        item.kind = kind;
        item.value = value;
        items.add(item);
    }

    public final void addItem(String key, String source, String value, String label) {
        if (PatchProxy.isSupport(new Object[]{key, source, value, label}, this, quickRedirect, false, "381e59be44163229a60ca20aee092fea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, source, value, label}, this, quickRedirect, false, "381e59be44163229a60ca20aee092fea");
            return;
        }
        // kind stays 0.
        ResourceItem item = new ResourceItem();
        item.key = key;
        item.source = source;
        item.value = value;
        item.label = label;
        items.add(item);
    }
}
