package com.sankuai.android.share;

import android.app.Activity;
import android.os.Bundle;

import com.sankuai.android.share.action.ShareActionFactory;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.interfaces.OnShareListener;

/**
 * The share library's share page: it is started with the content in "extra_share_data", each
 * shareBy... call hands that content to the chosen channel's action, and every outcome comes back
 * through {@link #share(IShareBase.ShareType, OnShareListener.ShareStatus)}, after which the page
 * closes.
 */
public class ShareActivity extends Activity implements OnShareListener {

    public static final String EXTRA_SHARE_DATA = "extra_share_data";

    protected ShareBaseBean shareData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareData = getIntent().getParcelableExtra(EXTRA_SHARE_DATA);
    }

    public void shareByQQ() {
        shareBy(IShareBase.ShareType.QQ);
    }

    public void shareByWeixinCircle() {
        shareBy(IShareBase.ShareType.WEIXIN_CIRCLE);
    }

    public void shareByWeixinFriend() {
        shareBy(IShareBase.ShareType.WEIXIN_FRIEDN);
    }

    public void shareByQZone() {
        shareBy(IShareBase.ShareType.QZONE);
    }

    public void shareBySinaWeibo() {
        shareBy(IShareBase.ShareType.SINA_WEIBO);
    }

    public void shareByMore() {
        shareBy(IShareBase.ShareType.MORE_SHARE);
    }

    /** Without content or an action for the channel the share fails at once. */
    private void shareBy(IShareBase.ShareType shareType) {
        IShareBase action = ShareActionFactory.create(this, shareType);
        if (action == null || shareData == null) {
            share(shareType, ShareStatus.FAILED);
            return;
        }
        action.share(shareData, this);
    }

    @Override
    public void share(IShareBase.ShareType shareType, ShareStatus shareStatus) {
        if (!isFinishing()) {
            finish();
        }
    }
}
