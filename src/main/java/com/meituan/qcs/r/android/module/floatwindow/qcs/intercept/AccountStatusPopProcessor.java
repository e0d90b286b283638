package com.meituan.qcs.r.android.module.floatwindow.qcs.intercept;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowController;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopView;
import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.driver.user.DriverManagerImpl;

/**
 * 司机账号状态
 */

public final class AccountStatusPopProcessor implements PopInterceptor {

    @Override
    public final boolean intercept(@NonNull Context context, @NonNull FloatWindowController floatWindow, @NonNull
            PopView popView) {
        // Any status other than NORMAL counts as abnormal and stops the chain. When it is NORMAL,
        // nothing is shown and later processors decide.
        boolean flag = DriverManagerImpl.getInstance().getDriver().getAccountStatus() != AccountStatus.NORMAL;
        if (flag) {
            popView.showUnnormal();
            floatWindow.show(context);
        }
        return flag;
    }
}
