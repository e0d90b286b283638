/*
 * Bridges the evaluation view to the order-finish screen: when the evaluation reports completion,
 * onCompleted calls the activity's onOrderClick. The static create factory and onCompleted both
 * ask PatchProxy first whether a loaded patch claims them. They run their own body only when no
 * patch does.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import com.meituan.qcs.r.module.evaluation.api.EvaluationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EvaluationDoneListener implements EvaluationView.EvaluationCallback {
    /**
     * Shared patch hook read by every method here; nothing in this class assigns it, so it keeps
     * Java's default null unless it is set from outside.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final OrderFinishActivity activity;

    public EvaluationDoneListener(OrderFinishActivity orderFinishActivity) {
        this.activity = orderFinishActivity;
    }

    public static EvaluationView.EvaluationCallback create(OrderFinishActivity orderFinishActivity) {
        Object[] objArr = {orderFinishActivity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f102bed8e4c4ee2d9ddecf27a7d75fd0", 4611686018427387904L) ? (EvaluationView.EvaluationCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f102bed8e4c4ee2d9ddecf27a7d75fd0") : new EvaluationDoneListener(orderFinishActivity);
    }

    @Override // com.meituan.qcs.r.module.evaluation.api.EvaluationView.EvaluationCallback
    public final void onCompleted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "085fb644ea4a86f9e52f66c452b06684", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "085fb644ea4a86f9e52f66c452b06684");
        } else {
            // Reached only when no patch handles the call; it uses the activity captured at
            // construction.
            this.activity.onOrderClick();
        }
    }
}
