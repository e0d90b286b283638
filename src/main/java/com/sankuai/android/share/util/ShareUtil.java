package com.sankuai.android.share.util;

import android.content.Context;

import com.sankuai.android.share.action.ShareActionFactory;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.interfaces.OnShareListener;

/**
 * Shares a bean on one channel through that channel's action.
 */
public final class ShareUtil {

    private ShareUtil() {
    }

    /**
     * The listener (may be null) hears FAILED at once when there is nothing to share or no action
     * for the channel; otherwise the channel's action reports the outcome.
     */
    public static void share(Context context, IShareBase.ShareType shareType, ShareBaseBean bean,
                             OnShareListener listener) {
        IShareBase action = context == null || shareType == null ? null : ShareActionFactory.create(context, shareType);
        if (action == null || bean == null) {
            if (listener != null) {
                listener.share(shareType, OnShareListener.ShareStatus.FAILED);
            }
            return;
        }
        action.share(bean, listener);
    }
}
