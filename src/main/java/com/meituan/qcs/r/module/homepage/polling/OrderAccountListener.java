/*
 * Stops NOrderManager's polling whenever the account status changes to anything but NORMAL.
 */
package com.meituan.qcs.r.module.homepage.polling;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.user.listener.AccountStatusListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final class OrderAccountListener implements AccountStatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NOrderManager owner;

    OrderAccountListener(NOrderManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAccountStatusChanged(@NonNull AccountStatus status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "7966102587fb4a02ae137bb7c52f1644", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "7966102587fb4a02ae137bb7c52f1644");
            return;
        }
        // A change back to NORMAL only logs; polling resumes only through NOrderManager's other
        // triggers, such as the driver's work status turning on.
        if (status != AccountStatus.NORMAL) {

            Logger.debug("NOrderManager", "try_stop_work --account status is not normal ");
            owner.stopWork();
        }
        Logger.debug("NOrderManager", "account status changed");
    }
}
