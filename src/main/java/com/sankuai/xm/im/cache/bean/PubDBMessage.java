package com.sankuai.xm.im.cache.bean;

import com.sankuai.xm.tinyormapt.annotation.Entity;

/**
 * A message of a public-service chat (category 3, 10 or 11), in table "pub_msg_info".
 */
@Entity(name = "pub_msg_info")
public class PubDBMessage extends DBMessage {

    public static final String TABLE_NAME = "pub_msg_info";

    public PubDBMessage() {
    }

    public PubDBMessage(int category) {
        setCategory(category);
    }
}
