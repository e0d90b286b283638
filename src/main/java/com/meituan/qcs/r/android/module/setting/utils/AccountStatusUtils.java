/*
 * Decides whether the current driver may enter a settings feature, based on the account status
 * read from the driver manager singleton. NORMAL and FORBIDDEN pass; UNREGISTER and the
 * review-related statuses show a toast on the given activity and fail; any other status fails with
 * no toast.
 */
package com.meituan.qcs.r.android.module.setting.utils;

import android.app.Activity;

import com.meituan.qcs.r.android.module.settings.R;
import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 账号状态工具类
 *
 */
public final class AccountStatusUtils {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * 司机账号是否允许进入
     *
     * @param activity 调用 Activity
     * @return true 允许进入，false 提示不能进入
     */
    public static boolean isAccountAllowed(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The target is null and the static flag is true because this is a static method.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "eb3d37e2fcd0bc4b5ef225d5536610e7", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "eb3d37e2fcd0bc4b5ef225d5536610e7");
        }
        // Requires a loaded driver: the call chain dereferences each result without a null check.
        AccountStatus accountStatus = DriverManagerImpl.getInstance().getDriver().getAccountStatus();
        // FORBIDDEN passes here exactly like NORMAL, so this check alone does not block a
        // forbidden account.
        if (accountStatus == AccountStatus.NORMAL || accountStatus == AccountStatus.FORBIDDEN) {
            return true;
        } else if (accountStatus == AccountStatus.UNREGISTER) {
            ToastUtils2.showActivityResText(activity, R.string.setting_account_status_unregister_toast);
        } else if (accountStatus == AccountStatus.AUDITING || accountStatus == AccountStatus.REJECT || accountStatus == AccountStatus.COMPLETE_DIVIDER_INFO) {
            ToastUtils2.showActivityResText(activity, R.string.setting_account_status_auditing_toast);
        }
        // Reached by every status that did not return true, including any status not listed above,
        // which fails silently.
        return false;
    }
}
