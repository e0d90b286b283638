/*
 * Gives empty bodies for every LoginListener callback and for onCode, so a subclass overrides only
 * the events it needs. Because it is a LoginCodeListener, a subclass registered with
 * LoginListenerDispatcher also receives the onCode events that notifyCode delivers.
 */
package com.sankuai.xm.login.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.login.beans.LoginResult;

public class LoginListenerAdapter implements LoginCodeListener {
    public static ChangeQuickRedirect patchRedirect;

    @Override // com.sankuai.xm.login.manager.LoginListener
    public void onConnectionChanged(boolean connected) {
    }

    @Override // com.sankuai.xm.login.manager.LoginListener
    public void onData(int i, byte[] bArr) {
    }

    @Override // com.sankuai.xm.login.manager.LoginListener
    public void onInfo(LoginResult loginResult) {
    }

    @Override // com.sankuai.xm.login.manager.LoginListener
    public void onResult(long j, int i) {
    }

    @Override // com.sankuai.xm.login.manager.LoginListener
    public void onStatus(int i) {
    }

    @Override // com.sankuai.xm.login.manager.LoginCodeListener
    public void onCode(int i) {
    }
}
