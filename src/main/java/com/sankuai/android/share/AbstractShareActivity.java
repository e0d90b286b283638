/*
 * Adapts the ShareActivity callbacks into two abstract hooks for subclasses. Each shareBy*
 * override first runs the superclass behaviour and then calls selectShareChannel with a fixed int
 * code for its channel. share passes the type and status pair to onShareListener once the
 * superclass has handled it. Subclasses therefore see both the channel choice and the outcome only
 * after ShareActivity's own handling has returned.
 */
package com.sankuai.android.share;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.interfaces.OnShareListener;

public abstract class AbstractShareActivity extends ShareActivity {

    /**
     * Passed to PatchProxy.isSupport at the top of each method; when that call returns true, the
     * method's body is replaced by PatchProxy.accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void shareByQQ() {
        // If PatchProxy takes over this call, both the superclass call and the channel
        // notification below are skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b0b49b35c56edf35c9559c54d3d91a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b0b49b35c56edf35c9559c54d3d91a9");
        } else {
            // The superclass runs first, so the subclass hook fires only after the base channel
            // handling has returned.
            super.shareByQQ();
            // The codes passed to selectShareChannel across the six overrides are distinct powers
            // of two (1, 2, 128, 256, 512, 1024), so a subclass can tell channels apart by value
            // or test them as bit flags.
            selectShareChannel(512);
        }
    }

    @Override
    public void shareByWeixinCircle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8c26dbd97148ed79a5da0844f1364b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8c26dbd97148ed79a5da0844f1364b3");
        } else {
            super.shareByWeixinCircle();
            selectShareChannel(256);
        }
    }

    @Override
    public void shareByWeixinFriend() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77a5d6eef6d8d741f9be1e09a7b738a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77a5d6eef6d8d741f9be1e09a7b738a2");
        } else {
            super.shareByWeixinFriend();
            selectShareChannel(128);
        }
    }

    @Override
    public void shareByQZone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24e5e9e8d87ea26b8edd59a79d3d098b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24e5e9e8d87ea26b8edd59a79d3d098b");
        } else {
            super.shareByQZone();
            selectShareChannel(2);
        }
    }

    @Override
    public void shareBySinaWeibo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db3f05f7e3534a99ddb875ea5d11bdb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db3f05f7e3534a99ddb875ea5d11bdb4");
        } else {
            super.shareBySinaWeibo();
            selectShareChannel(1);
        }
    }

    @Override
    public void shareByMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "97b96e9fafd53a63311a47f0bccdf2c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "97b96e9fafd53a63311a47f0bccdf2c8");
        } else {
            super.shareByMore();
            // 1024 is the largest of the six channel codes.
            selectShareChannel(1024);
        }
    }
    /**
     * 选择分享渠道
     */
    public abstract void selectShareChannel(int shareType);

    /**
     * 结果回调
     *
     * @param shareType   分享类型
     * @param shareStatus 分享状态
     */
    @Override
    public void share(IShareBase.ShareType shareType, OnShareListener.ShareStatus shareStatus) {
        if (PatchProxy.isSupport(new Object[]{shareType, shareStatus}, this, changeQuickRedirect, false, "e3c605796e1ffdaa86e57beaeb865b67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shareType, shareStatus}, this, changeQuickRedirect, false, "e3c605796e1ffdaa86e57beaeb865b67");
            // Returning here keeps the superclass and onShareListener from running when the call
            // is dispatched through PatchProxy.
            return;
        }
        super.share(shareType, shareStatus);
        // Runs after super.share, so the subclass listener sees the status only once ShareActivity
        // has processed it; both arguments are passed through unchanged.
        onShareListener(shareType, shareStatus);
    }

    /**
     * 监听器回调
     *
     * @param shareType   分享类型
     * @param shareStatus 分享状态
     */
    public abstract void onShareListener(IShareBase.ShareType shareType, OnShareListener.ShareStatus shareStatus);

}
