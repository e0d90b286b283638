package com.sankuai.xm.imui.session.event.model;

/**
 * The message list is asked to show the row at position.
 */
public class ListSelectEvent {
    public final int position;

    public ListSelectEvent(int position) {
        this.position = position;
    }
}
