package com.sankuai.xm.im.message.bean;

/**
 * A plain text message.
 */
public class TextMessage extends IMMessage {
}
