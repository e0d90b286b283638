package com.sankuai.xm.imui.session.event.model;

import java.util.List;

/**
 * The message list scrolled: which messages it holds and which of them show.
 */
public class ScrollEvent {
    /** The user scrolled the list. */
    public static final int TYPE_SCROLL = 16;

    public final int type;
    public final List messages;
    public final int firstVisible;
    public final int count;

    private ScrollEvent(int type, List messages, int firstVisible, int count) {
        this.type = type;
        this.messages = messages;
        this.firstVisible = firstVisible;
        this.count = count;
    }

    public static ScrollEvent create(int type, List messages, int firstVisible, int count) {
        return new ScrollEvent(type, messages, firstVisible, count);
    }
}
