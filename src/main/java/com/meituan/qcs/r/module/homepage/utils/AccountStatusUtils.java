/*
 * Gates an action on the current driver's account status, read from the DriverManagerImpl
 * singleton on each call. It returns true for NORMAL and FORBIDDEN and false for every other
 * status, showing a toast for some of them.
 */
package com.meituan.qcs.r.module.homepage.utils;

import android.app.Activity;

import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AccountStatusUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean checkAccountStatus(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b073394309132f4c90f6f14aeb6dcbfd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b073394309132f4c90f6f14aeb6dcbfd")).booleanValue();
        }
        AccountStatus status = DriverManagerImpl.getInstance().getDriver().getAccountStatus();
        // FORBIDDEN passes this gate just like NORMAL.
        if (status == AccountStatus.NORMAL || status == AccountStatus.FORBIDDEN) {
            return true;
        }
        if (status == AccountStatus.UNREGISTER) {
            ToastUtils2.showActivityResText(activity, R.string.account_status_unregister_toast);
        } else if (status == AccountStatus.AUDITING || status == AccountStatus.REJECT || status == AccountStatus.COMPLETE_DIVIDER_INFO) {
            ToastUtils2.showActivityResText(activity, R.string.account_status_auditing_toast);
        }
        // A status matching neither toast branch still reaches here, so the caller gets false with
        // no message shown.
        return false;
    }
}
