/*
 * Decides whether the target of type 512 is hidden, returning true to hide it. The rule resembles
 * LinkFilter but also accepts an image. Outside mini programs the target stays visible when title
 * and content are both present, or when the title is empty but an image URL is set. A mini program
 * needs a non-empty id.
 */
package com.sankuai.android.share.filter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTarget;

public final class PlatformFilter implements ShareFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Content being shared; null hides the type 512 target.
     */
    public ShareBaseBean bean;

    public PlatformFilter(ShareBaseBean bean) {
        Object[] params = {bean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "1525071b42646bcf1d80e8e2d8cc2f46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "1525071b42646bcf1d80e8e2d8cc2f46");
            return;
        }
        this.bean = bean;
    }

    @Override
    public final boolean accept(ShareTarget shareTarget) {
        Object[] params = {shareTarget};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "7dc79e60f3d1ee8997c587b06f58904f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "7dc79e60f3d1ee8997c587b06f58904f");
        }
        // A null target or any other type is left to other filters (false).
        if (shareTarget == null || shareTarget.type != 512) {
            return false;
        }

        // A missing bean hides the target.
        if (bean == null) {
            return true;
        }

        // Example: empty title, image URL set, isMiniProgram false. The first clause fails on the
        // image and the second needs a title, so the target stays visible even with no content.
        if ((TextUtils.isEmpty(bean.getTitle()) && !bean.isMiniProgram && TextUtils.isEmpty(bean.getImageUrl())) ||
                (!TextUtils.isEmpty(bean.getTitle()) && TextUtils.isEmpty(bean.getContent()) && !bean.isMiniProgram) ||
                (bean.isMiniProgram && TextUtils.isEmpty(bean.getMiniProgramId()))) {
            return true;
        }
        // Reached when neither clause hides the target.
        return false;
    }
}
