package com.sankuai.xm.im.message.bean;

/**
 * An instruction message: a command carried over the IM channel rather than shown.
 */
public class InsMessage extends IMMessage {
}
