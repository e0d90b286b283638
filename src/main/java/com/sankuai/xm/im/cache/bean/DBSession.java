package com.sankuai.xm.im.cache.bean;

import com.sankuai.xm.tinyormapt.annotation.Entity;

/**
 * A row of the session list (table "session"): the session's last message with the session key,
 * its unread count, its sequence id and its flags.
 */
@Entity(name = DBSession.TABLE_NAME)
public class DBSession extends DBMessage {
    public static final String TABLE_NAME = "session";

    private String key;
    private int unRead;
    private long seqid;
    private int flag;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public long getSeqid() {
        return seqid;
    }

    public void setSeqid(long seqid) {
        this.seqid = seqid;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
