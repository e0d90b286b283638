package com.meituan.epassport.libcore.modules.modifypassword;

import com.meituan.epassport.libcore.ui.ActivityLoadingView;

/**
 * Loading display comes from ActivityLoadingView; the result is either success or a Throwable.
 */
public interface PasswordResultView extends ActivityLoadingView {

    void showSuccess();

    void showError(Throwable error);
}
