/*
 * Screen callbacks for the account change: success and error, plus the inherited loading display.
 */
package com.meituan.epassport.libcore.modules.modifyaccount;

import com.meituan.epassport.libcore.ui.ActivityLoadingView;

public interface ModifyAccountView extends ActivityLoadingView {

    void onChangeSuccess();

    void showError(Throwable throwable);
}
