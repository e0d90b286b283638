/*
 * Stores and returns a per-driver legal agreement signature string and an upload flag in the
 * default PreferenceStore, exchanged with callers as a two-entry map. setAgreement takes both
 * entries from the incoming map and writes them under keys built from the current driver's uid.
 * getAgreement reads them back and rebuilds a map with the same two key names, so its result can
 * be handed straight back to setAgreement. Keys are derived again on every call, so values written
 * while one driver is current are not read back after another driver becomes current.
 */
package com.meituan.qcs.r.module.homepage.homeflutterimpl;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.homepage.api.IAgreementLegal;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class AgreementLegalImpl implements IAgreementLegal {

    /**
     * When this is set and PatchProxy.isSupport accepts it for a method's id string, every method
     * in the class hands its call to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect sRedirect;
    private static final String signatureSuffix = "signature";
    private static final String keySeparator = "_";
    private static final String logTag = "AgreementLegalPresenter";
    private static final String successUploadKeySuffix = "success_upload_key";

    /**
     * Map key names shared by setAgreement and getAgreement; they are assigned in the constructor.
     */
    private String md5KeyName;
    private String hasSignatureKeyName;

    public AgreementLegalImpl() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "628834c3df4f6c47cd9f9d30c2f27be9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sRedirect, false, "628834c3df4f6c47cd9f9d30c2f27be9");
            return;
        }
        md5KeyName = "QCSLegalAgreementMD5Key";
        hasSignatureKeyName = "QCSHasSignatureLegalAgreementKey";
    }

    @Override
    public final void setAgreement(Map map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, sRedirect, false, "ff9c3c3dcb123f2256d0274c8a1b8b36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, sRedirect, false, "ff9c3c3dcb123f2256d0274c8a1b8b36");
            return;
        }
        // A non-String value here fails the cast, while a missing signature passes through as
        // null. The flag on the next line must be a Boolean, because a missing or differently
        // typed value fails the cast or the unboxing.
        String compatibleString = (String) map.get(md5KeyName);
        boolean hasSignature = (boolean) map.get(hasSignatureKeyName);
        // Both writes use keys derived from the uid at call time, so they land under the driver
        // that is current when setAgreement runs.
        PreferenceStore.getDefault().putBoolean(successUploadKey(), hasSignature);
        PreferenceStore.getDefault().putString(signatureKey(), compatibleString);
    }

    @Override
    public final Map getAgreement() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "66b7272c91d5bb3e4b890dabccb6d40f", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, sRedirect, false, "66b7272c91d5bb3e4b890dabccb6d40f");
        }
        Map map = new HashMap();
        String returnSignature = readSignature();
        boolean isSignatureSaved = isSignatureSaved();
        map.put(md5KeyName, returnSignature);
        map.put(hasSignatureKeyName, isSignatureSaved);
        return map;
    }

    private String signatureKey() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "bc1fba7c1c3801ad94dbd5b621851cad", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, sRedirect, false, "bc1fba7c1c3801ad94dbd5b621851cad");
        }
        // Concatenates uid, separator and suffix, so a uid of 42 gives "42_signature". getDriver()
        // must return a driver here, or the uid lookup throws.
        String sKey = DriverManagerImpl.getInstance().getDriver().getUid() + keySeparator + signatureSuffix;
        Logger.trace(logTag, "getSignKey " + sKey);
        return sKey;
    }

    private String successUploadKey() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "27943cff9e944d8a2b2f0bf10ea92a50", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, sRedirect, false, "27943cff9e944d8a2b2f0bf10ea92a50");
        }
        // Built the same way as signatureKey, so a uid of 42 gives "42_success_upload_key". This
        // keeps the flag beside the signature for the same driver.
        String upLoadKey = DriverManagerImpl.getInstance().getDriver().getUid() + keySeparator + successUploadKeySuffix;
        Logger.trace(logTag,"upLoadKey "+upLoadKey);
        return upLoadKey;
    }

    private String readSignature() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "de62b759284cd93d0aebc01d97272be3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, sRedirect, false, "de62b759284cd93d0aebc01d97272be3");
        }
        // Returns an empty string when nothing has been stored for the current driver.
        String signature = PreferenceStore.getDefault().getString(signatureKey(), "");
        Logger.trace(logTag, "getSignature " + signature);
        return signature;
    }

    private boolean isSignatureSaved() {
        if (PatchProxy.isSupport(new Object[0], this, sRedirect, false, "fd709efcb5a8d299671ef816de7b6728", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this,
                sRedirect, false, "fd709efcb5a8d299671ef816de7b6728")).booleanValue();
        }
        // Returns false when the current driver has no stored flag.
        return PreferenceStore.getDefault().getBoolean(successUploadKey(), false);
    }
}
