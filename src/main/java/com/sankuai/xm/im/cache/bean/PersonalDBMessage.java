package com.sankuai.xm.im.cache.bean;

import com.sankuai.xm.tinyormapt.annotation.Entity;

/**
 * A message of a one-to-one chat (category 1 or 9), in table "msg_info".
 */
@Entity(name = "msg_info")
public class PersonalDBMessage extends DBMessage {

    public static final String TABLE_NAME = "msg_info";

    public PersonalDBMessage() {
    }

    public PersonalDBMessage(int category) {
        setCategory(category);
    }
}
