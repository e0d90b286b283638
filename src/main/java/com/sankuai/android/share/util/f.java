package com.sankuai.android.share.util;

import android.content.Context;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.interfaces.OnShareListener;

/**
 * The share entry under the name the web bridge calls (f.b): same as ShareUtil.share.
 */
public final class f {

    private f() {
    }

    public static void b(Context context, IShareBase.ShareType shareType, ShareBaseBean bean, OnShareListener listener) {
        ShareUtil.share(context, shareType, bean, listener);
    }
}
