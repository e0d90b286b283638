package com.sankuai.xm.imui.controller.group.bean;

/**
 * A message of a group that @-mentions the signed-in user.
 */
public class AtMeInfo {
    private final long gid;
    private final String msgUuid;

    public AtMeInfo(long gid, String msgUuid) {
        this.gid = gid;
        this.msgUuid = msgUuid;
    }

    public long getGid() {
        return gid;
    }

    public String getMsgUuid() {
        return msgUuid;
    }
}
