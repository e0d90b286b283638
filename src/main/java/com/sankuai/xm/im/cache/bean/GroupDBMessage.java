package com.sankuai.xm.im.cache.bean;

import com.sankuai.xm.tinyormapt.annotation.Entity;

/**
 * A message of a group chat (category 2), in table "grp_msg_info".
 */
@Entity(name = "grp_msg_info")
public class GroupDBMessage extends DBMessage {

    public static final String TABLE_NAME = "grp_msg_info";

    public GroupDBMessage() {
        setCategory(2);
    }
}
