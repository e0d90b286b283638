/*
 * Screen contract that adds two callbacks taking a MobileLoginInfo to the progress control
 * inherited from ProgressController.
 */
package com.meituan.epassport.libcore.modules.voice;

import com.meituan.epassport.libcore.ui.ProgressController;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;

public interface VoiceLoginView extends ProgressController {

    void showVoiceLogin(MobileLoginInfo loginInfo);

    void showVoiceLoginRetry(MobileLoginInfo loginInfo);
}
