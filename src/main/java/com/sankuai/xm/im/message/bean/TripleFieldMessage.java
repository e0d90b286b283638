package com.sankuai.xm.im.message.bean;

/**
 * A message made of three text fields, each of which must be set before it is sent.
 */
public class TripleFieldMessage extends IMMessage {
    public String field1;
    public String field2;
    public String field3;
}
