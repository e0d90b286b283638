package com.meituan.epassport.libcore.modules.modifypassword;

import com.meituan.epassport.libcore.ui.ProgressController;

/**
 * The password change request, on top of ProgressController.
 */
public interface PasswordFormView extends ProgressController {
    void modifyPassword(String oldPassword, String newPassword);

}
