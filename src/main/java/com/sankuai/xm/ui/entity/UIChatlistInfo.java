/*
 * Serializable view model for one chat-list row, filled by ChatlistInfoConverter from a session
 * and its latest message.
 */
package com.sankuai.xm.ui.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.im.message.bean.BaseMessage;

import java.io.Serializable;

public class UIChatlistInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 会话类型: c2c?poi?gc?pubgroup
     */
    public int chatFormat = 0;

    /**
     * 会话id ： c2c(传peerUid)?poi?gc(传gId)?pubgroup(传pubId)
     */
    public long chatId = 0;
    /**
     * 对这个会话设置是否接受通知
     */
    public boolean notify = true;

    /**
     * 该会话的消息，最近一条消息
     */
    public BaseMessage body = null;

    /**
     * 最近一条消息的时间戳
     */
    public long stamp = 0;
    /**
     * msgUuid, fromNick, extension, sid and groupName start as empty strings and the numeric
     * fields as zero. A row built from a null session therefore has non-null text everywhere
     * except contentSummary.
     */
    public String msgUuid = "";
    public long sender = 0;
    /**
     * Taken from the session's unread count rather than from the message.
     */
    public int unread;
    //此消息类型的数据，参考com.sankuai.xm.im.message.bean.MsgType类
    public int msgType = 0;

    // 此消息的发送状态，@see com.sankuai.xm.im.message.bean.MsgStatus
    public int msgStatus = 0;

    //发送者的昵称
    public String fromNick = "";

    public String extension = "";

    public short channel;

    public String sid = "";

    //消息简要内容（处理@或RichText）
    public String contentSummary;

    public short peerAppid = 0;

    public String groupName = "";

    //公众服务号的uid，如果是商户客服系统的话，复用公众服务号的uid代表商户uid
    public long pub_kf_uid;

    /**
     * ChatlistInfoConverter does not set this field or notify, so both keep their defaults unless
     * assigned elsewhere.
     */
    public boolean topDialog;
}
