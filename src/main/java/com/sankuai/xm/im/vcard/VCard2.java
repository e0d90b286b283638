package com.sankuai.xm.im.vcard;

/**
 * Which card: the id of a user, group or public account and its type (VCardManager.TYPE_*).
 */
public class VCard2 {
    public final long id;
    public final int type;

    public VCard2(long id, int type) {
        this.id = id;
        this.type = type;
    }

    /** The key cards are cached under. */
    public String getKey() {
        return type + "_" + id;
    }
}
