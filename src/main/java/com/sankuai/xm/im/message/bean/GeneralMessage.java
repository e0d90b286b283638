package com.sankuai.xm.im.message.bean;

/**
 * A message whose body the app defines.
 */
public class GeneralMessage extends IMMessage {
}
