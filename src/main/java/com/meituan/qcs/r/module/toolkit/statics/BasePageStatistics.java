/*
 * Base for page-level statistics reporting: a subclass supplies the page cid, and the instance
 * keeps a page-info key that AppUtil generates from a source object. attach must run before
 * pageView, pageDisappear or addPageInfo, because those read the stored key. detach sets the key
 * back to null, and later calls then pass null. resetPageName is the exception: it generates a
 * fresh key from its own argument and leaves the stored one untouched.
 */
package com.meituan.qcs.r.module.toolkit.statics;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * 通过pageinfo自动生成的页面统计
 */

public abstract class BasePageStatistics {
    /**
     * When PatchProxy.isSupport reports true for this field, a method dispatches through
     * PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null from construction until attach, and null again after detach.
     */
    protected String mPageInfoKey;

    public BasePageStatistics() {

    }



    /**
     * Read again by every reporting method rather than cached.
     */
    public abstract String getPageCid();

    /**
     * 通过元数据获取pageinfokey
     *
     * @param source 元数据
     */
    public void attach(Object source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "7333d603ee2ab81a2b3471729f6ef9d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "7333d603ee2ab81a2b3471729f6ef9d3");
            return;
        }
        // Replaces any earlier key, so attaching again with another source retargets all later
        // reports.
        mPageInfoKey = AppUtil.generatePageInfoKey(source);
    }


    /**
     * 清除pageInfoKey
     */
    public void detach() {
        mPageInfoKey = null;
    }


    /**
     * 用source生成的pageInfoKey和页面cid重置页面名称
     *
     * @param source 元数据
     */
    public void resetPageName(Object source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "a0659517e55f2e29bb95075092d7baae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "a0659517e55f2e29bb95075092d7baae");
            return;
        }
        // Needs no prior attach, since the key comes from source rather than mPageInfoKey.
        Statistics.resetPageName(AppUtil.generatePageInfoKey(source), getPageCid());
    }


    /**
     * 进入页面时按pageInfoKey和cid上报页面浏览
     */
    public void pageView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9554bb739f1b0fe39c6680de256fa570", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9554bb739f1b0fe39c6680de256fa570");
            return;
        }
        PageStatistics.sendPageView(mPageInfoKey, getPageCid());
    }

    /**
     * 离开页面时按pageInfoKey和cid上报页面消失
     */
    public void pageDisappear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e289ddb7b96c9bff855bb0475c18b3f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e289ddb7b96c9bff855bb0475c18b3f8");
            return;
        }
        // Key and cid are read once, so the PatchProxy check on PageStatistics and the send see
        // the same values. If that check returns true, the dispatch runs and the send is skipped.
        String pageInfoKey = mPageInfoKey;
        String pageCid = getPageCid();
        if (PatchProxy.isSupport(new Object[]{pageInfoKey, pageCid}, null, PageStatistics.changeQuickRedirect, true, "f76d8f33fe5bcabc3ef0b712cef23f36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageInfoKey, pageCid}, null, PageStatistics.changeQuickRedirect, true, "f76d8f33fe5bcabc3ef0b712cef23f36");
            return;
        }
        // The null map sends the disappear event with no extra values.
        PageStatistics.sendPageDisappear(pageInfoKey, pageCid, (Map) null);
    }

    /**
     * 为pageInfoKey添加页面信息
     */
    public void addPageInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8928bee902de07c913a5a07eab061fde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8928bee902de07c913a5a07eab061fde");
            return;
        }
        // Pairs the stored key with the cid and passes the key even when it is null.
        PageStatistics.addPageInfo(mPageInfoKey, getPageCid());
    }
}
