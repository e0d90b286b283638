/*
 * Quick reply card payload, made Serializable so QuickReplyFragment.newInstance can put it in
 * fragment arguments; bindMessage reads summary and replyTips.
 */
package com.meituan.qcs.r.module.im.inner.model;

import java.io.Serializable;

/**
 body数据结构：
 {"summary":"乘客已取消
 行程","replyTips":["开放原由"，"取消费用"]}
 replyTips只有一个元素时显示单个按钮；replyTips有两个及以上元素时，用前两个元素显示两个回复按钮。
 */
public class QuickReplyMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    public String summary;
    public String[] replyTips;

    public String messageId;
    public int messageType;

    public String ttsContent;// for voice broadcasting

}
