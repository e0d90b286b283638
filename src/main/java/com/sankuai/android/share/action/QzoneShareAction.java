/*
 * Builds a Tencent Qzone share request from a ShareBaseBean and hands it to the inherited tencent
 * client, together with a ShareResultListener that reports back to the caller's OnShareListener. A
 * local image with a non-empty path is sent as an image request. Otherwise a link request carries
 * a trimmed title and summary plus the target URL. Every request also carries exactly one remote
 * image URL, falling back to a fixed default.
 */
package com.sankuai.android.share.action;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.interfaces.OnShareListener;
import com.sankuai.android.share.interfaces.ShareResultListener;

import java.util.ArrayList;

public final class QzoneShareAction extends TencentShareAction {
    /**
     * Patch hook checked at the start of each method in these classes; when PatchProxy.isSupport
     * accepts the call, accessDispatch runs instead and the normal body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    public QzoneShareAction(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d99b71db1bfd4b0b55827dea6cbcde8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d99b71db1bfd4b0b55827dea6cbcde8");
        }
    }

    @Override
    public final void share(ShareBaseBean shareBaseBean, OnShareListener onShareListener) {
        Object[] objArr = {shareBaseBean, onShareListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "32622d2384457413729855aaad59b153", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32622d2384457413729855aaad59b153");
        } else if (shareBaseBean == null || this.context == null || !(this.context instanceof Activity)) {
        } else {
            Bundle bundle = new Bundle();
            // Both conditions are needed: a non-empty image URL that is not marked localImage is
            // treated as a remote picture and takes the link route below.
            if (!TextUtils.isEmpty(shareBaseBean.getImageUrl()) && shareBaseBean.localImage) {
                bundle.putInt("req_type", 6);
                bundle.putString("imageLocalUrl", shareBaseBean.getImageUrl());
            } else {
                bundle.putInt("req_type", 1);
                // Titles longer than 200 characters are cut to their first 200, so a 250-character
                // title loses its last 50; null, empty or shorter titles are passed unchanged.
                if (!TextUtils.isEmpty(shareBaseBean.getTitle(IShareBase.ShareType.QZONE)) && shareBaseBean.getTitle(IShareBase.ShareType.QZONE).length() > 200) {
                    bundle.putString("title", shareBaseBean.getTitle(IShareBase.ShareType.QZONE).substring(0, 200));
                } else {
                    bundle.putString("title", shareBaseBean.getTitle(IShareBase.ShareType.QZONE));
                }
                // The summary gets the same treatment with a 600-character cap.
                if (!TextUtils.isEmpty(shareBaseBean.getContent()) && shareBaseBean.getContent().length() > 600) {
                    bundle.putString("summary", shareBaseBean.getContent().substring(0, 600));
                } else {
                    bundle.putString("summary", shareBaseBean.getContent());
                }
                bundle.putString("targetUrl", shareBaseBean.getUrl());
            }
            ArrayList<String> arrayList = new ArrayList<>();
            // Fall back to the default share image
            if (TextUtils.isEmpty(shareBaseBean.getImageUrl())) {
                arrayList.add("http://p1.cdn.example/mmc/__32063339__5800600.png");
            } else {
                arrayList.add(shareBaseBean.getImageUrl());
            }
            bundle.putStringArrayList("imageUrl", arrayList);
            this.tencent.shareToQzone((Activity) this.context, bundle, new ShareResultListener(onShareListener, this.context, IShareBase.ShareType.QZONE, shareBaseBean));
        }
    }
}
