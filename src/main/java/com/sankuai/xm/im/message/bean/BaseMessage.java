/*
 * Holds one message's columns, shared by the stored message types, the wire form that
 * MessageCenter encodes and decodes, and synced history. Most members are getters and setters that
 * copy one field each with no checks. setSessionId copies a session's five routing values and its
 * sid into the message, and getJsonBody parses content when it is called. Unset numbers stay 0 and
 * unset strings stay null, and the sending code reads several of those zeros as "not filled in
 * yet".
 */
package com.sankuai.xm.im.message.bean;

import com.sankuai.xm.im.session.SessionId;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields every IM message carries: ids, sender and receiver, session (chat id, peer, category,
 * channel), status, times, body and the reserved columns the message tables store.
 */
public class BaseMessage {
    /**
     * MessageCenter.sendMessage refuses a message with category 0, returning
     * ERROR_INVALID_MESSAGE. The group table type sets 2 in its constructor, and
     * MessageUtils.isPubService applied to this value picks the sync endpoint.
     */
    private int category;
    /**
     * It is a short, and decode narrows the JSON int with a cast, so for example 40000 becomes
     * -25536.
     */
    private short channel;
    /**
     * This field, with peerUid, peerAppId, category and channel, is what setSessionId writes. A
     * chat id of zero also makes sendMessage reject the message.
     */
    private long chatId;
    private String compatible;
    private String content;
    /**
     * This is client time. Each send that passes the chat id and category check overwrites it with
     * the current time passed through the client's time corrector, so a value the caller set is
     * not kept.
     */
    private long cts;
    private int direction;
    private int errorCode;
    private String extension;
    private int fileStatus;
    private short fromAppId;
    private String fromName;
    /**
     * When this is 0 at send time it is filled from the client's uid, and fromAppId is filled the
     * same way from the client's app id. A nonzero value set by the caller is sent as it is.
     */
    private long fromUid;
    private String groupName;
    private long msgFlag;
    /**
     * syncLostMessages sends this id as "mid" to ask for the messages that came before it.
     */
    private long msgId;
    private int msgOppositeStatus;
    private long msgSeqid;
    /**
     * MessageCenter uses 3 for sending, 4 for send failed, 5 for sent and 7 for received. decode
     * uses 7 when the JSON has no msgStatus.
     */
    private int msgStatus;
    /**
     * decode picks the subclass from this value: 1 gives TextMessage, 2 gives AudioMessage and any
     * other value gives GeneralMessage. A JSON message flagged instant is checked first and
     * becomes InsMessage whatever its type.
     */
    private int msgType;
    /**
     * When the message is sent, a null or empty value is replaced with a random UUID string, so a
     * value the caller set is kept.
     */
    private String msgUuid;
    private long msgVersion;
    private short peerAppId;
    private long peerUid;
    private int pubCategory;
    private int reserve32Five;
    private int reserve32Four;
    private int reserve32One;
    private int reserve32Six;
    private int reserve32Three;
    private int reserve32Two;
    private long reserve64Five;
    private long reserve64Four;
    private long reserve64One;
    private long reserve64Three;
    private long reserve64Two;
    private String reserveContentOne;
    private String reserveContentThree;
    private String reserveContentTwo;
    private String reserveStringFour;
    private String reserveStringOne;
    private String reserveStringThree;
    private String reserveStringTwo;
    /**
     * This is server time. queryTimeBounds takes its minimum and maximum over the stored messages,
     * and filterMessages keeps the messages with lower <= sts <= upper, both ends included.
     */
    private long sts;
    private short toAppId;
    private long toUid;
    private boolean receipt;
    /**
     * This field has no setter of its own. Only setSessionId changes it, so getSID returns
     * whatever the last session copied in, which may be null.
     */
    private String sid;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public short getChannel() {
        return channel;
    }

    public void setChannel(short channel) {
        this.channel = channel;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public String getCompatible() {
        return compatible;
    }

    public void setCompatible(String compatible) {
        this.compatible = compatible;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCts() {
        return cts;
    }

    public void setCts(long cts) {
        this.cts = cts;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public short getFromAppId() {
        return fromAppId;
    }

    public void setFromAppId(short fromAppId) {
        this.fromAppId = fromAppId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(long msgFlag) {
        this.msgFlag = msgFlag;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getMsgOppositeStatus() {
        return msgOppositeStatus;
    }

    public void setMsgOppositeStatus(int msgOppositeStatus) {
        this.msgOppositeStatus = msgOppositeStatus;
    }

    public long getMsgSeqid() {
        return msgSeqid;
    }

    public void setMsgSeqid(long msgSeqid) {
        this.msgSeqid = msgSeqid;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgUuid() {
        return msgUuid;
    }

    public void setMsgUuid(String msgUuid) {
        this.msgUuid = msgUuid;
    }

    public long getMsgVersion() {
        return msgVersion;
    }

    public void setMsgVersion(long msgVersion) {
        this.msgVersion = msgVersion;
    }

    public short getPeerAppId() {
        return peerAppId;
    }

    public void setPeerAppId(short peerAppId) {
        this.peerAppId = peerAppId;
    }

    public long getPeerUid() {
        return peerUid;
    }

    public void setPeerUid(long peerUid) {
        this.peerUid = peerUid;
    }

    public int getPubCategory() {
        return pubCategory;
    }

    public void setPubCategory(int pubCategory) {
        this.pubCategory = pubCategory;
    }

    public int getReserve32Five() {
        return reserve32Five;
    }

    public void setReserve32Five(int reserve32Five) {
        this.reserve32Five = reserve32Five;
    }

    public int getReserve32Four() {
        return reserve32Four;
    }

    public void setReserve32Four(int reserve32Four) {
        this.reserve32Four = reserve32Four;
    }

    public int getReserve32One() {
        return reserve32One;
    }

    public void setReserve32One(int reserve32One) {
        this.reserve32One = reserve32One;
    }

    public int getReserve32Six() {
        return reserve32Six;
    }

    public void setReserve32Six(int reserve32Six) {
        this.reserve32Six = reserve32Six;
    }

    public int getReserve32Three() {
        return reserve32Three;
    }

    public void setReserve32Three(int reserve32Three) {
        this.reserve32Three = reserve32Three;
    }

    public int getReserve32Two() {
        return reserve32Two;
    }

    public void setReserve32Two(int reserve32Two) {
        this.reserve32Two = reserve32Two;
    }

    public long getReserve64Five() {
        return reserve64Five;
    }

    public void setReserve64Five(long reserve64Five) {
        this.reserve64Five = reserve64Five;
    }

    public long getReserve64Four() {
        return reserve64Four;
    }

    public void setReserve64Four(long reserve64Four) {
        this.reserve64Four = reserve64Four;
    }

    public long getReserve64One() {
        return reserve64One;
    }

    public void setReserve64One(long reserve64One) {
        this.reserve64One = reserve64One;
    }

    public long getReserve64Three() {
        return reserve64Three;
    }

    public void setReserve64Three(long reserve64Three) {
        this.reserve64Three = reserve64Three;
    }

    public long getReserve64Two() {
        return reserve64Two;
    }

    public void setReserve64Two(long reserve64Two) {
        this.reserve64Two = reserve64Two;
    }

    public String getReserveContentOne() {
        return reserveContentOne;
    }

    public void setReserveContentOne(String reserveContentOne) {
        this.reserveContentOne = reserveContentOne;
    }

    public String getReserveContentThree() {
        return reserveContentThree;
    }

    public void setReserveContentThree(String reserveContentThree) {
        this.reserveContentThree = reserveContentThree;
    }

    public String getReserveContentTwo() {
        return reserveContentTwo;
    }

    public void setReserveContentTwo(String reserveContentTwo) {
        this.reserveContentTwo = reserveContentTwo;
    }

    public String getReserveStringFour() {
        return reserveStringFour;
    }

    public void setReserveStringFour(String reserveStringFour) {
        this.reserveStringFour = reserveStringFour;
    }

    public String getReserveStringOne() {
        return reserveStringOne;
    }

    public void setReserveStringOne(String reserveStringOne) {
        this.reserveStringOne = reserveStringOne;
    }

    public String getReserveStringThree() {
        return reserveStringThree;
    }

    public void setReserveStringThree(String reserveStringThree) {
        this.reserveStringThree = reserveStringThree;
    }

    public String getReserveStringTwo() {
        return reserveStringTwo;
    }

    public void setReserveStringTwo(String reserveStringTwo) {
        this.reserveStringTwo = reserveStringTwo;
    }

    public long getSts() {
        return sts;
    }

    public void setSts(long sts) {
        this.sts = sts;
    }

    public short getToAppId() {
        return toAppId;
    }

    public void setToAppId(short toAppId) {
        this.toAppId = toAppId;
    }

    public long getToUid() {
        return toUid;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public boolean isReceipt() {
        return receipt;
    }

    public void setReceipt(boolean receipt) {
        this.receipt = receipt;
    }

    /** The session id string of the session the message belongs to, if it has one. */
    public String getSID() {
        return sid;
    }

    /** Moves the message into the given session. */
    public void setSessionId(SessionId sessionId) {
        // A null sessionId throws NullPointerException here, before any field changes. Fields
        // outside the session, such as sender, receiver, ids and body, are left as they are.
        this.chatId = sessionId.chatId;
        this.peerUid = sessionId.peerUid;
        this.peerAppId = sessionId.peerAppId;
        this.category = sessionId.category;
        this.channel = sessionId.channel;
        // The sid is copied even when it is null, so moving a message into a session without a sid
        // clears the one it had.
        this.sid = sessionId.sid;
    }

    /** The body as a JSON object, or null when the content is not a JSON object. */
    public JSONObject getJsonBody() {
        // Null and the empty string return null without any attempt to parse.
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            // A new object is parsed on each call, and changing it does not change content. For
            // example, content {"a":1} gives an object with a=1.
            return new JSONObject(content);
        } catch (JSONException e) {
            // Content that is plain text such as hello, or a JSON array such as [1], does not
            // parse as an object and returns null here.
            return null;
        }
    }
}
