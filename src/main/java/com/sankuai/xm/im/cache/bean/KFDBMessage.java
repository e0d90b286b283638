/*
 * Declares the message bean stored in kf_msg_info; its @Entity annotation lists the same table
 * name and indexes that KFDBMessage$$TableProxy.create builds, and its constructor presets the
 * category.
 */
package com.sankuai.xm.im.cache.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.tinyormapt.annotation.Entity;
import com.sankuai.xm.tinyormapt.annotation.Index;

@Entity(
        name = "kf_msg_info",
        indexes = {
                @Index(name = "kf_message_uuid_index", value = "msgUuid", unique = true),
                @Index(name = "kf_message_sender_index", value = "fromUid"),
                @Index(name = "kf_message_session_cts_index", value = "chatId, peerUid, channel, cts"),
                @Index(name = "kf_message_session_sts_index", value = "chatId, peerUid, channel, sts"),
                @Index(name = "kf_message_cts_index", value = "cts"),
                @Index(name = "kf_msgid_index", value = "msgid")
        }
)
public class KFDBMessage extends DBMessage {

    public static final String TABLE_NAME = "kf_msg_info";
    public static ChangeQuickRedirect changeQuickRedirect;

    public KFDBMessage() {
        // Every new instance starts with category 5; query keeps it only when the cursor lacks a
        // category column.
        setCategory(5);
    }
}
