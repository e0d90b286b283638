/*
 * Bridges a photo-upload JS API to the TitansHandler held by KnbEnv, checking for that handler on
 * every call so that none of the three overrides dereferences null. exec passes the parsed
 * UploadParams and this handler itself to requestFive. isApiSupported and jsHandlerType let
 * callers learn beforehand whether exec will do anything and which handler type applies.
 */
package com.dianping.titansadapter.js;

import com.sankuai.meituan.android.knb.KnbEnv;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.apimodel.UploadParams;
import com.dianping.titansmodel.UploadResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Hands photo upload to the web container's TitansHandler (KnbEnv), so whether this API works, and how it is
 * typed, depends on a delegate being installed when each method runs.
 */
public class UploadPhotoJsHandler extends DelegatedJsHandler<UploadParams, UploadResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UploadPhotoJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ccbed2deccf28b2bb9ee0a64343b5be0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ccbed2deccf28b2bb9ee0a64343b5be0");
        } else if (KnbEnv.getInstance().getTitansHandler() != null) {
            // The handler is fetched again here rather than reused from the check, so this assumes
            // KnbEnv does not swap it in between.
            KnbEnv.getInstance().getTitansHandler().requestFive(args(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UploadPhotoJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8ddc38aba14c086bac67366303c0b0d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c8ddc38aba14c086bac67366303c0b0d")).booleanValue();
        }
        // Support depends only on whether a TitansHandler is installed, not on whether it reports
        // isSupported(22); jsHandlerType makes that finer check.
        return KnbEnv.getInstance().getTitansHandler() != null;
    }

    @Override
    public int jsHandlerType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UploadPhotoJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aeec5a4d74a7c4e69bc35bcb0b6d3f6a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aeec5a4d74a7c4e69bc35bcb0b6d3f6a")).intValue();
        }
        // Returns type 1 only when a handler exists and reports isSupported(22); otherwise it
        // falls back to the DelegatedJsHandler default.
        if (KnbEnv.getInstance().getTitansHandler() == null || !KnbEnv.getInstance().getTitansHandler().isSupported(22)) {
            return super.jsHandlerType();
        }
        return 1;
    }
}
