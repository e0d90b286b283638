package com.meituan.epassport.libcore.modules.voice;

import com.meituan.epassport.libcore.ui.ProgressController;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;

/**
 * The voice login requests: the login with a voice code and the request for one, on top of
 * ProgressController.
 */
public interface VoiceLoginView extends ProgressController {

    void loginWithVoiceCode(MobileLoginInfo loginInfo);

    void requestVoiceCode(MobileLoginInfo loginInfo);
}
