/*
 * Decides whether the target of type 1 is hidden, returning true to hide it. Outside mini programs
 * it is hidden only when both title and image URL are empty; content is never read. A mini program
 * is hidden only without an id. WeiboFilter judges the same type by whether its package is
 * installed.
 */
package com.sankuai.android.share.filter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTarget;

public final class TextFilter implements ShareFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Content being shared; null hides the type 1 target.
     */
    public ShareBaseBean bean;

    public TextFilter(ShareBaseBean bean) {
        Object[] params = {bean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "3b79a16479ca51311a9a20c38fe2ffe8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "3b79a16479ca51311a9a20c38fe2ffe8");
            return;
        }
        this.bean = bean;
    }

    @Override
    public final boolean accept(ShareTarget shareTarget) {
        Object[] params = {shareTarget};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "02ee6395447293523ca363cae4e8c33b", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "02ee6395447293523ca363cae4e8c33b");
        }
        // A null target or any other type returns false here.
        if (shareTarget == null || shareTarget.type != 1) {
            return false;
        }

        // A missing bean hides the target.
        if (bean == null) {
            return true;
        }

        //  标题和图标都没有，认为没有需要分享的内容
        if ((TextUtils.isEmpty(bean.getTitle()) && !bean.isMiniProgram && TextUtils.isEmpty(bean.getImageUrl())) ||
                (bean.isMiniProgram && TextUtils.isEmpty(bean.getMiniProgramId()))) {
            return true;
        }
        return false;
    }
}
