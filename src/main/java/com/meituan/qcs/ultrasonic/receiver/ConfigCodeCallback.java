/*
 * Receives the code string delivered for a registered hash key, converts it to digits and hands
 * them to the owning ReceiverProxy, which stores them and passes them on to its parser.
 */
package com.meituan.qcs.ultrasonic.receiver;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfigCodeCallback implements RemoteConfigManager.CodeCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ReceiverProxy proxy;

    public ConfigCodeCallback(ReceiverProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void onCode(String codeString) {
        if (PatchProxy.isSupport(new Object[]{codeString}, this, changeQuickRedirect, false, "6be230bd429e1e286e4982a79baa461e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{codeString}, this, changeQuickRedirect, false, "6be230bd429e1e286e4982a79baa461e");
            return;
        }
        // ignore results from a registration that has since been replaced
        if (proxy.configListener != this) {
            return;
        }

        int resultCodes[] = null;
        // A null or empty string leaves resultCodes null, and a null conversion result is skipped
        // the same way, so the codes already set stay in place.
        if (!TextUtils.isEmpty(codeString)) {
            resultCodes = DigitCodec.stringToDigits(codeString);
        }

        if (null != resultCodes) {
            proxy.updateResultCodes(resultCodes);
        }
    }
}
