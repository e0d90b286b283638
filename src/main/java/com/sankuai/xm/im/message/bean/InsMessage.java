package com.sankuai.xm.im.message.bean;

import org.json.JSONObject;

/**
 * An instruction message: a command carried over the IM channel rather than shown.
 */
public class InsMessage extends IMMessage {
    /** The instruction's id and kind, and its whole JSON, once its content was decoded. */
    public int insId;
    public int insType;
    public JSONObject insObject;
}
