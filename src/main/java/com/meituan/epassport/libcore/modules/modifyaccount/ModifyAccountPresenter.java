/*
 * Contract for starting an account-name change, with progress control inherited from
 * ProgressController.
 */
package com.meituan.epassport.libcore.modules.modifyaccount;

import com.meituan.epassport.libcore.ui.ProgressController;

public interface ModifyAccountPresenter extends ProgressController {

    void changeAccount2(String newLogin);
}
