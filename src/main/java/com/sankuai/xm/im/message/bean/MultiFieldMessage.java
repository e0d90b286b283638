package com.sankuai.xm.im.message.bean;

/**
 * A message made of five text fields, each of which must be set before it is sent.
 */
public class MultiFieldMessage extends IMMessage {
    public String field1;
    public String field2;
    public String field3;
    public String field4;
    public String field5;
}
