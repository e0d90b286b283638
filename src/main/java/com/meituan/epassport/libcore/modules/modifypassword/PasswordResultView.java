package com.meituan.epassport.libcore.modules.modifypassword;

import com.meituan.epassport.libcore.ui.LoadingView2;

/**
 * Loading display comes from LoadingView2; the result is either success or a Throwable.
 */
public interface PasswordResultView extends LoadingView2 {

    void showSuccess();

    void showError(Throwable error);
}
