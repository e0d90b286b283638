package com.sankuai.xm.im.message.bean;

/**
 * A message of a chat session.
 */
public class ChatMessage extends IMMessage {
}
