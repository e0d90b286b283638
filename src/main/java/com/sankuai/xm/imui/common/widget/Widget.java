package com.sankuai.xm.imui.common.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.sankuai.xm.im.session.SessionId;

/**
 * A part of a session screen (a footer, a loader) bound to the session and to its data; it may
 * hold child widgets, found by their view id.
 */
public class Widget<T> extends FrameLayout {
    protected SessionId sessionId;
    protected T data;

    public Widget(Context context) {
        super(context);
    }

    public void bind(SessionId sessionId, T data) {
        this.sessionId = sessionId;
        this.data = data;
    }

    /** Whether a child widget with the id is in this one. */
    public boolean hasWidget(int id) {
        return findViewById(id) instanceof Widget;
    }
}
