package com.sankuai.xm.im.cache.bean;

import com.sankuai.xm.tinyormapt.annotation.Entity;
import com.sankuai.xm.tinyormapt.annotation.Id;
import com.sankuai.xm.tinyormapt.annotation.Property;

/**
 * The read receipt of a sent message (table "receipt_info"): how many of its receivers read it
 * and how many did not, and when that was last updated.
 */
@Entity(name = "receipt_info")
public class DBReceipt {
    @Id
    @Property(name = "msgUuid")
    private String msgUuid;
    @Property(name = "readCount")
    private int readCount;
    @Property(name = "unreadCount")
    private int unreadCount;
    @Property(name = "uts")
    private long uts;

    public String getMsgUuid() {
        return msgUuid;
    }

    public void setMsgUuid(String msgUuid) {
        this.msgUuid = msgUuid;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getUts() {
        return uts;
    }

    public void setUts(long uts) {
        this.uts = uts;
    }
}
