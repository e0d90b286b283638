/*
 * Decides whether the target of type 2 is hidden, returning true to hide it. Outside mini programs
 * it stays visible only when both title and content are present. For a mini program only a
 * non-empty mini program id matters. The image URL is never read.
 */
package com.sankuai.android.share.filter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTarget;

public final class LinkFilter implements ShareFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Content being shared; null hides the type 2 target.
     */
    public ShareBaseBean bean;

    public LinkFilter(ShareBaseBean bean) {
        Object[] params = {bean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "82ab2c45978a01a1c3e433bbf1f95698", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "82ab2c45978a01a1c3e433bbf1f95698");
            return;
        }
        this.bean = bean;
    }

    @Override
    public final boolean accept(ShareTarget shareTarget) {
        Object[] params = {shareTarget};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "9c83a091cbfc22459aef4c404a568c77", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "9c83a091cbfc22459aef4c404a568c77");
        }
        // A null target or any other type is not judged here and returns false.
        if (shareTarget == null || shareTarget.type != 2) {
            return false;
        }

        // A missing bean hides the target.
        if (bean == null) {
            return true;
        }

        // For a non-mini program the first two clauses together require both title and content.
        // Example: title set, content empty, isMiniProgram false gives true, so the target is
        // hidden.
        if ((TextUtils.isEmpty(bean.getTitle()) && !bean.isMiniProgram) ||//   标题没有
                (!TextUtils.isEmpty(bean.getTitle()) && TextUtils.isEmpty(bean.getContent()) && !bean.isMiniProgram) ||// 内容没有
                (bean.isMiniProgram && TextUtils.isEmpty(bean.getMiniProgramId()))
        ) {
            return true;
        }
        // Reached when title and content are both present, or for a mini program with an id.
        return false;
    }
}
