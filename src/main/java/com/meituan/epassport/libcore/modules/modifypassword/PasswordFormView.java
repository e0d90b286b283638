/*
 * Adds to ProgressController one callback that takes a token string and a uuid string.
 */
package com.meituan.epassport.libcore.modules.modifypassword;

import com.meituan.epassport.libcore.ui.ProgressController;

public interface PasswordFormView extends ProgressController {
    void showModifyResult(String token, String uuid);

}
