package com.sankuai.xm.im.message.bean;

/**
 * A message as the IM client hands it to the app (as opposed to its stored row).
 */
public class IMMessage extends BaseMessage {
}
