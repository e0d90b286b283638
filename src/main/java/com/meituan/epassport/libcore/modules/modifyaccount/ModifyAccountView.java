package com.meituan.epassport.libcore.modules.modifyaccount;

import com.meituan.epassport.libcore.ui.LoadingView2;

public interface ModifyAccountView extends LoadingView2 {

    /**
     * Called on the main thread after the new login name has been saved locally.
     */
    void onChangeSuccess();

    void showError(Throwable throwable);
}
