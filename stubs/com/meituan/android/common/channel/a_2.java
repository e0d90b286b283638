// Stand-in for the channel SDK (com.meituan.android.common.channel): the short-named channel accessor the update check calls.
package com.meituan.android.common.channel;

import android.content.Context;

public final class a_2 {

    private a_2() {
    }

    /** The distribution channel. */
    public static String a(Context context) {
        return ChannelUtils.getChannel(context);
    }
}
