/*
 * Progress-capable view told the result of a registration: part type, username, rootUserAuth
 * value, account and password.
 */
package com.meituan.epassport.libcore.modules.registersubaccount;

import com.meituan.epassport.libcore.ui.ProgressController;

public interface SubAccountRegisterView extends ProgressController {
    void showRegisterResult(String partType, String username, int rootUserAuth, String account, String password);
}
