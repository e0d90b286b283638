/*
 * EPassport logout callback that only traces the result: one line on success, and one that
 * includes the SDK's failure text on failure. It is stateless, and IviLoginConfig creates a new
 * one for each logout request.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.EPassportSDK;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogoutCallback implements EPassportSDK.ILogoutCallback {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onLogoutSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "65df1afb8bc1baed922ad7d650d19e1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "65df1afb8bc1baed922ad7d650d19e1d");
            return;
        }
        Logger.trace("IVI-LOGIN-QcsLoginConfig", "EPassport logout success");
    }

    @Override
    public void onLogoutFailure(String s) {
        // Runs the PatchProxy check, so a dispatched call replaces the trace below.
        if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, "15fc3e7b12d608bee4f2142878100811", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, "15fc3e7b12d608bee4f2142878100811");
            return;
        }
        // The SDK's message is appended as given, so a null message shows up as "null" in the
        // trace.
        Logger.trace("IVI-LOGIN-QcsLoginConfig", "EPassport logout failure: " + s);
    }
}
