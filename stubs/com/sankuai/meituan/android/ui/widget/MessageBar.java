// Stand-in for the maker's MessageBar (com.sankuai.meituan.android.ui.widget): an in-window toast over an activity.
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;

/**
 * An in-window toast over the activity's content; a duration below 1 uses the default.
 */
public class MessageBar extends ToastBuilder {
    public MessageBar(Activity activity, CharSequence text, int duration) {
        super(activity, text, duration);
    }
}
