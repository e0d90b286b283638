/*
 * Reports analytics events for the evaluation page: a click when a label is selected, a click when
 * a star level is chosen, and a view when the page is shown. Each report first offers the call to
 * the patch hook and, if a patch takes it, skips the normal body. Otherwise it sends through
 * PageStatistics, keyed by the inherited mPageInfoKey.
 */
package com.meituan.qcs.r.module.evaluation;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class EvaluationStatistics extends BasePageStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The same page id is used as the cid of the view event and as the route cid of the Flutter
     * evaluation page.
     */
    private static final String PAGE_CID = "c_U2NQn";
    @Override
    public String getPageCid() {
        return PAGE_CID;
    }

    public void reportLabelSelected(String labelCode, String orderId) {
        Object[] objArr = {labelCode, orderId};
        // The static hook is copied once into a local so that the isSupport check and the dispatch
        // use the same instance.
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a2cae7b466a2d9abfafa53a0aab6314b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a2cae7b466a2d9abfafa53a0aab6314b");
            return;
        }
        // The click carries two labels, for example label_code=X and order_id=123, under event id
        // b_bujgea1a and cid c_itlr777x.
        Map<String, Object> labels = new HashMap<>();
        labels.put("label_code", labelCode);
        labels.put("order_id", orderId);
        PageStatistics.sendModelClick(mPageInfoKey, "b_bujgea1a", "c_itlr777x", labels);
    }

    public void reportStarLevel(int starLevel, String orderId) {
        // starLevel is boxed so that it fits in the Object array passed to the patch hook.
        Object[] objArr = {Integer.valueOf(starLevel), orderId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "22047d9d77936194c35c054811293e2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "22047d9d77936194c35c054811293e2d");
            return;
        }
        Map<String, Object> labels = new HashMap<>();
        // The star level is stored as an Integer, so a 4-star rating is sent as the number 4, not
        // as text.
        labels.put("star_level", starLevel);
        labels.put("order_id", orderId);
        PageStatistics.sendModelClick(mPageInfoKey, "b_r4oytbqq", "c_itlr777x", labels);
    }

    public void reportDisplayed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abde518d3587c1ca7a8a329c6016f745", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abde518d3587c1ca7a8a329c6016f745");
        } else {
            // The view event names its cid as a literal that matches PAGE_CID, not through
            // getPageCid().
            PageStatistics.sendModelView(mPageInfoKey, "b_oplylmow", "c_U2NQn");
        }
    }
}
