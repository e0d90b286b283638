package com.sankuai.android.share.action;

import android.content.Context;

import com.sankuai.android.share.R;
import com.tencent.tauth.Tencent;

/**
 * Base of the QQ and Qzone channels: holds the QQ connect client of the app's QQ app id.
 */
public abstract class TencentShareAction extends BaseShareAction {
    public Tencent tencent;

    public TencentShareAction(Context context) {
        super(context);
        if (context != null) {
            tencent = Tencent.createInstance(context.getString(R.string.share_qq_app_id), context.getApplicationContext());
        }
    }
}
