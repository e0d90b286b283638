/*
 * Supplies signatures to the MSS library by sending the text to be signed to a signing service
 * through RetrofitClient and waiting for the reply. MssClient.init installs an instance as the
 * manager's ClientConfig.
 */
package com.meituan.mss;

import com.meituan.android.mss.ClientConfig;
import com.meituan.mss.net.IMssUrlService;
import com.meituan.mss.net.SignRequest;
import com.meituan.mss.net.SignResponse;
import com.meituan.rtmp.base.XVoiceLogger;
import com.meituan.rtmp.base.net.RetrofitClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.observables.BlockingObservable;

public final class MssAuthSigner implements ClientConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MssClient mssClient;

    public MssAuthSigner(MssClient mssClient) {
        this.mssClient = mssClient;
    }

    @Override
    public final String getSignature(String source) {
        Object[] args = {source};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a redirect is registered for this method, the call goes through accessDispatch and
        // the body below is skipped.
        if (PatchProxy.isSupport(args, this, redirect, false, "c629cca5b5bb25b325fbbce5e6554f47", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "c629cca5b5bb25b325fbbce5e6554f47");
        }
        // Blocks until the first signing response arrives
        SignResponse response = BlockingObservable.from(RetrofitClient.getInstance().createService(IMssUrlService.class)
                .getMssAuth(new SignRequest(source))).first();
        // Only a non-null reply with code 1 and a signed string counts as success. Any other reply
        // makes this return null, so the caller gets no signature.
        if (response != null && response.code == 1 && response.signedStr != null) {
            XVoiceLogger.logInfo("get sighedstr success");
            return response.signedStr;
        }
        return null;
    }
}
