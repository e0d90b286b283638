/*
 * Display contract for a sub-account editing screen; on top of ProgressController it adds
 * callbacks that show a plain message, a status with a numeric and an original code, a tip or
 * dialog tied to a mobile number, and account fields.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import com.meituan.epassport.libcore.ui.ProgressController;

public interface ModifySubAccountView extends ProgressController {
    void showMessage(String message);

    void showStatus(String message, int code, String originCode);

    void showAccountInfo(String employee, String employeeN, String email, int departId, String mobile);

    void showAccountDetail(String employee, String employeeN, String email, String mobile, int departId, String emp);

    void showTip(String tip, String mobile);

    void showDialog(String message, String mobile);

}
