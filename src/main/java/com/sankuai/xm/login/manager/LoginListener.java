/*
 * Callback contract through which login code reports connection changes, data, info, results and
 * status values.
 */
package com.sankuai.xm.login.manager;

import com.sankuai.xm.login.beans.LoginResult;

public interface LoginListener {
    void onConnectionChanged(boolean connected);

    void onData(int i, byte[] bArr);

    void onInfo(LoginResult loginResult);

    void onResult(long j, int i);

    void onStatus(int i);
}
