/*
 * Turns a web-bridge share request into a call to the share library and reports the result back to
 * the page. The constructor fills a table from integer bridge flags to library channels.
 * onShareEvent reads the request model and picks a channel through mapShareType. It then starts
 * the share, and its listener maps the reported channel back to its flag and calls the success or
 * fail side of the JS callback. The table is filled once per instance and after that is only read.
 */
package com.meituan.qcs.r.module.knb.share;

import android.util.SparseArray;

import com.dianping.titans.js.JsCallback;
import com.dianping.titansmodel.apimodel.g;
import com.dianping.titansmodel.k;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase.ShareType;
import com.sankuai.android.share.interfaces.OnShareListener;
import com.sankuai.android.share.interfaces.OnShareListener.ShareStatus;
import com.sankuai.android.share.util.f;

public final class ShareDispatcher {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Keys are single-bit flags (1, 2, 4, 8, then 32 up to 1024; 16 is not present), one per
     * channel. The table is read both ways: flag to channel in mapShareType, and channel to flag
     * in the listener.
     */
    SparseArray<ShareType> shareTypes;

    public ShareDispatcher() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports support for this call, the redirect runs in place of the body
        // and the table is not filled here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b440ea0a676a462e5453045f32d6496", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b440ea0a676a462e5453045f32d6496");
            return;
        }
        // bridge share-type flags mapped to the share library's channels
        this.shareTypes = new SparseArray<>(10);
        this.shareTypes.put(1, ShareType.SINA_WEIBO);
        this.shareTypes.put(2, ShareType.QZONE);
        this.shareTypes.put(4, ShareType.TENCENT_WEIBO);
        this.shareTypes.put(8, ShareType.RENREN);
        this.shareTypes.put(32, ShareType.SMS);
        this.shareTypes.put(64, ShareType.EMAIL);
        this.shareTypes.put(128, ShareType.WEIXIN_FRIEDN);
        this.shareTypes.put(256, ShareType.WEIXIN_CIRCLE);
        this.shareTypes.put(512, ShareType.QQ);
        this.shareTypes.put(1024, ShareType.MORE_SHARE);
    }

    public final void onShareEvent(final ShareEvent shareEvent) {
        Object[] objArr = {shareEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39cee4bad42fd98c1f8d2cc70676a716", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39cee4bad42fd98c1f8d2cc70676a716");
            return;
        }
        final g shareModel = shareEvent.shareModel;
        final JsCallback<? super k> jsCallback = shareEvent.callback;
        ShareBaseBean shareBaseBean = new ShareBaseBean(shareModel.g, shareModel.h, shareModel.d, shareModel.c);
        com.sankuai.android.share.c_2.a();
        // The channel flag comes from field b of the model. A flag missing from the table falls
        // back to MORE_SHARE, so the share still starts.
        f.b(AppContextHolder.appContext, mapShareType(shareModel.b), shareBaseBean, new OnShareListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void share(ShareType shareType, ShareStatus shareStatus) {
                Object[] objArr = {shareType, shareStatus};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96645e8b99eca6e6b1634daf5cb91906", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96645e8b99eca6e6b1634daf5cb91906");
                    return;
                }
                k result = new k();
                // Reverse lookup: indexOfValue finds the first entry holding this channel
                // (compared with ==, which suits enum constants) and keyAt returns its flag. For
                // example, QQ gives index 8 and flag 512.
                result.b = ShareDispatcher.this.shareTypes.keyAt(ShareDispatcher.this.shareTypes.indexOfValue(shareType));
                // Only COMPLETE counts as success. Every other status goes to failCallback, with
                // the same flag in the result.
                if (shareStatus == ShareStatus.COMPLETE) {
                    jsCallback.successCallback(result);
                } else {
                    jsCallback.failCallback(result);
                }
            }
        });
    }

    private ShareType mapShareType(final int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "94e6f656ce1d1c83bcfe4d170e5f5bff", 4611686018427387904L)) {
            return (ShareType) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "94e6f656ce1d1c83bcfe4d170e5f5bff");
        }
        // indexOfKey is checked first, so an unknown flag returns MORE_SHARE rather than the null
        // that get would give. Examples are 16, or a combined value such as 3.
        if (this.shareTypes.indexOfKey(i) >= 0) {
            return this.shareTypes.get(i);
        }
        return ShareType.MORE_SHARE;
    }

    /**
     * Holds one share request: the bridge model that onShareEvent reads, and the callback that
     * receives the outcome.
     */
    public static final class ShareEvent {
        public static ChangeQuickRedirect patchRedirect;
        public JsCallback<? super k> callback;
        public g shareModel;

        public ShareEvent(g shareModel, JsCallback<? super k> callback) {
            this.shareModel = shareModel;
            this.callback = callback;
        }
    }
}
