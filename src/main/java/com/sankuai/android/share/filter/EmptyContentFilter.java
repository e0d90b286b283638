/*
 * Decides whether the target of type 1024 is hidden, returning true to hide it. A missing bean
 * hides it. A mini program with a non-empty id keeps it visible. Otherwise it is hidden only when
 * both the image URL and the content are empty. The title plays no part.
 */
package com.sankuai.android.share.filter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTarget;

public final class EmptyContentFilter implements ShareFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Content being shared; null hides the type 1024 target.
     */
    public ShareBaseBean bean;

    public EmptyContentFilter(ShareBaseBean bean) {
        Object[] params = {bean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "96a858aa2906077591e75d576df0c27b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "96a858aa2906077591e75d576df0c27b");
            return;
        }
        this.bean = bean;
    }

    @Override
    public final boolean accept(ShareTarget shareTarget) {
        Object[] params = {shareTarget};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "107f9dd72ae9165dfefbaac7262442e8", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "107f9dd72ae9165dfefbaac7262442e8");
        }
        // A null target or any other type returns false, leaving that decision to other filters.
        if (shareTarget == null || shareTarget.type != 1024) {
            return false;
        }

        // With no bean there is nothing to share, so the target is hidden.
        if (bean == null) {
            return true;
        }

        //   可能是小程序
        if (bean.isMiniProgram && !TextUtils.isEmpty(bean.getMiniProgramId())) {
            // This check runs before the content test, so a mini program with an id stays visible
            // even with no image or content. A mini program without an id falls through to that
            // test.
            return false;
        }
        //  内容和图标都没有，认为没有需要分享的内容
        return TextUtils.isEmpty(bean.getImageUrl()) && TextUtils.isEmpty(bean.getContent());
    }
}
