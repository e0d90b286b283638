package com.sankuai.xm.imui.session.widget;

import android.content.Context;

import com.sankuai.xm.imui.common.widget.Widget;

/**
 * A session-screen widget that reacts to the message list's scrolling: each scroll runs a bounce
 * task (type 1: the list moved) on the main thread.
 */
public class ScrollWidget extends Widget<Void> {
    private int lastBounce;

    public ScrollWidget(Context context) {
        super(context);
    }

    public void runTask(Runnable task) {
        post(task);
    }

    /** The type of the last bounce run. */
    public int getLastBounce() {
        return lastBounce;
    }

    public class BounceTask implements Runnable {
        private final int type;

        public BounceTask(int type) {
            this.type = type;
        }

        @Override
        public void run() {
            lastBounce = type;
        }
    }
}
