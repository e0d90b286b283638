package com.meituan.epassport.libcore.modules.modifysubaccount;

import com.meituan.epassport.libcore.ui.ProgressController;

/**
 * The sub-account requests of the account modify screen: loading one sub-account and changing its
 * fields, with progress handling inherited from ProgressController.
 */
public interface ModifySubAccountView extends ProgressController {
    void loadSubAccount(String subAccountId);

    void modifyMobile(String subAccountId, int interCode, String mobile);

    void modifyAccount(String subAccountId, String name, String password, int interCode, String mobile);

    void modifyAccountAndLogin(String subAccountId, String login, String name, String password, int interCode, String mobile);

    void modifyName(String subAccountId, String name);

    void modifyPassword(String subAccountId, String password);

}
