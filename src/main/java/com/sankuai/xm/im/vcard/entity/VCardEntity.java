package com.sankuai.xm.im.vcard.entity;

/**
 * The card of an IM user, group or public account: who it is (id and type, or infoId and
 * infoType as the UI layer names them), what is shown (name, avatar, description), its status,
 * when it was last updated and the app's extension data.
 */
public class VCardEntity {
    public long id;
    public int type;
    public long infoId;
    public int infoType;
    public String name;
    public String avatarUrl;
    public String description;
    public int status;
    public long updateTime;
    public String extension;
}
