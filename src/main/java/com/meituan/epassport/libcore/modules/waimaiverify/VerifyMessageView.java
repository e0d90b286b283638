/*
 * Defines the ways the verify screen shows errors and messages, with or without detail text, on
 * top of ProgressController.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.libcore.ui.ProgressController;

public interface VerifyMessageView extends ProgressController {
    void showError(int type, String message);

    void showErrorWithDetail(int type, String message, String detail);

    void showMessage(String title, String message);

    void showMessageWithDetail(String title, String message, String detail);
}
