/*
 * Callback contract for the bind-phone screen that adds account loading and error, dialog,
 * countdown and warning reporting, each keyed by an int code, to progress control.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.epassport.libcore.ui.ProgressController;

public interface BindPhoneCallbackView extends ProgressController {
    void loadAccountInfo();

    void showError(int code, String message);

    void showErrorDialog(int code, String subTitle, String message);

    void showCountdownError(int code, String subTitle, String message, int countdownTimeByErrorCode);

    void showWarning(int code, String message);
}
