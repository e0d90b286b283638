/*
 * Implements IShareActivityRouter by forwarding startShareActivity directly to
 * ShareActivity.shareActivity, so callers that hold only the interface can open the share page. If
 * the patch hook accepts the call, the patch runs instead of the forwarding; otherwise the
 * activity and bean are passed on as given, nulls included.
 */
package com.meituan.qcs.r.android.module.share;

import android.app.Activity;

import com.meituan.qcs.r.android.module.share.api.IShareActivityRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;

public class ShareActivityImpl implements IShareActivityRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void startShareActivity(Activity activity, ShareBaseBean shareData) {
        Object[] objArr = {activity, shareData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ae711e78c45408abcb16d1077bac643", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ae711e78c45408abcb16d1077bac643");
        } else {
            ShareActivity.shareActivity(activity, shareData);
        }
    }
}
