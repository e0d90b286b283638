package com.sankuai.xm.im.notice.bean;

/**
 * A notice the IM server pushes (not a chat message); category says what it is about.
 */
public abstract class NoticeBase {
    protected int category;

    public int getCategory() {
        return category;
    }
}
