package com.sankuai.xm.im.message.bean;

/**
 * A message whose body the app defines.
 */
public class GeneralMessage extends IMMessage {
    /** The body the app defined, as it came (UTF-8 JSON text for the app's cards). */
    public byte[] data;
}
