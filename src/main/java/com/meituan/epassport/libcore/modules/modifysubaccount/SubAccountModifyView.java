/*
 * Callbacks a sub-account modify screen implements on top of ActivityLoadingView: show one
 * account's info, and report modify success, modify failure or load failure.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import com.meituan.epassport.libcore.network.bean.SubAccountBean;
import com.meituan.epassport.libcore.ui.ActivityLoadingView;

public interface SubAccountModifyView extends ActivityLoadingView
{
    void showAccountInfo(SubAccountBean.BizAcctInfoTOBean bean);

    void onModifySuccess();

    void onModifyError(Throwable error);

    void onLoadError(Throwable error);
}
