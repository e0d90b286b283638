/*
 * Callbacks for a loading-capable screen: the created SubAccountBean on success, or the Throwable
 * when the request fails.
 */
package com.meituan.epassport.libcore.modules.registersubaccount;

import com.meituan.epassport.libcore.network.bean.SubAccountBean;
import com.meituan.epassport.libcore.ui.ActivityLoadingView;

public interface SubAccountRegisterResultView extends ActivityLoadingView {
    void showSubAccount(SubAccountBean enterpriseAccount);

    void showError(Throwable throwable);
}
