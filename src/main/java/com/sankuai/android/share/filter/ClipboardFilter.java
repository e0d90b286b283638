/*
 * Decides whether the target of type 2048 is hidden. Per ShareFilter, returning true hides the
 * target. It is hidden when no bean was given, or when the bean has no title, content or image
 * URL. When no patch is active, every other type and a null target are left visible.
 */
package com.sankuai.android.share.filter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTarget;

public final class ClipboardFilter implements ShareFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Content being shared; null makes accept hide the type 2048 target.
     */
    public ShareBaseBean bean;

    public ClipboardFilter(ShareBaseBean bean) {
        Object[] params = {bean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "6be2a6eede0f0c5383544fa4eb804bfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "6be2a6eede0f0c5383544fa4eb804bfd");
            return;
        }
        this.bean = bean;
    }

    @Override
    public final boolean accept(ShareTarget shareTarget) {
        Object[] params = {shareTarget};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An active patch supplies the result and the checks below are skipped.
        if (PatchProxy.isSupport(params, this, redirect, false, "a8550a2697078a99f23f11529c7bc4d4", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "a8550a2697078a99f23f11529c7bc4d4");
        }
        // Only type 2048 is judged here; false keeps other targets for other filters to decide.
        if (shareTarget == null || shareTarget.type != 2048) {
            return false;
        }

        // All three fields must be empty to hide; a bean with only an image URL keeps the target
        // visible.
        if (bean == null) {
            return true;
        }

        //  标题和内容和图标都没有，认为没有需要分享的内容
        return TextUtils.isEmpty(bean.getTitle()) && TextUtils.isEmpty(bean.getContent()) && TextUtils.isEmpty(bean.getImageUrl());
    }
}
