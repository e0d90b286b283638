/*
 * View callbacks for showing login and SMS errors, each carrying the code, phone and country data
 * the view needs, on top of ProgressController.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.libcore.ui.ProgressController;

public interface LoginViewCallback extends ProgressController {
    void showSmsErrorRetry(String key, String phone, String countryCode, int deadline);

    void showError(int errorCode, String countryCode);

    void showSmsError(String errMsg, String countryCode, String phone, int wrongTimes);

    void showErrorDetail(int errorCode, String type, String phone);
}
