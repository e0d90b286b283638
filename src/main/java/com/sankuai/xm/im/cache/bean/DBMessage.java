package com.sankuai.xm.im.cache.bean;

import com.sankuai.xm.im.message.bean.BaseMessage;

/**
 * A message as stored in one of the message tables; each category has its own table and subclass.
 */
public class DBMessage extends BaseMessage {
}
