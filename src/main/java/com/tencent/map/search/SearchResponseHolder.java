/*
 * Carries a decoded JCE response with its type, codes and message. The constructor starts every
 * code at -1, the message empty and flags at 0.
 */
package com.tencent.map.search;

import com.qq.taf.jce.JceStruct;

/** 搜索响应容器，封装 JCE 响应对象和相关元数据。 */
public class SearchResponseHolder {
    /** JCE 响应对象。 */
    public JceStruct rsp;
    public int type;
    public int errCode;
    public int subCode;
    public int sourceType;
    public String errorMessage;
    public int flags;

    public SearchResponseHolder() {
        this.type = -1;
        this.errCode = -1;
        this.subCode = -1;
        this.sourceType = -1;
        this.errorMessage = "";
        this.flags = 0;
    }
}
