// Stand-in for the channel SDK (com.meituan.android.common.channel): the older reader some callers keep.
package com.meituan.android.common.channel;

import android.content.Context;

public final class ChannelReader {

    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    private ChannelReader() {
    }

    public static String getChannel(Context context) {
        return ChannelUtils.getChannel(context);
    }

    public static String getChannelValue(Context context, String key) {
        return ChannelUtils.getMetaString(context, key);
    }
}
