package com.sankuai.xm.im.vcard;

/**
 * A card asked for on behalf of a message: the card, the channel and category of the message's
 * session, the message's uuid and its session sid.
 */
public final class VCardQuery extends VCard2 {
    public final short channel;
    public final String msgUuid;
    public final int category;
    public String sid;

    private VCardQuery(long id, int type, short channel, String msgUuid, int category) {
        super(id, type);
        this.channel = channel;
        this.msgUuid = msgUuid;
        this.category = category;
    }

    public static VCardQuery create(long id, int type, short channel, String msgUuid, int category) {
        return new VCardQuery(id, type, channel, msgUuid, category);
    }
}
