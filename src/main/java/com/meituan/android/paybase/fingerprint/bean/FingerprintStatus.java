/*
 * Holds the server's fingerprint verification reply, which Gson maps from finger_type and
 * finger_locked_desc, and reports whether fingerprint verification may be used.
 */
package com.meituan.android.paybase.fingerprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class FingerprintStatus implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Known finger_type values; the checker acts only on 1 and 2.
     */
    public static final int CAN_NOT_USE = 0;
    public static final int USE_GOOGLE = 1;
    public static final int USE_SOTER = 2;
    private static final long serialVersionUID = -2088631398089464115L;
    @SerializedName("finger_type")
    private int fingerType;
    @SerializedName("finger_locked_desc")
    private String lockedDesc;

    public int getFingerType() {
        return this.fingerType;
    }

    public void setFingerType(int fingerType) {
        this.fingerType = fingerType;
    }

    /**
     * True for every nonzero type, not only the two named ones. When finger_type is absent, the
     * int stays 0 and the result is false.
     */
    public boolean canUseFingerprintVerify() {
        return this.fingerType != 0;
    }

    public String getLockedDesc() {
        return this.lockedDesc;
    }

    public void setLockedDesc(String lockedDesc) {
        this.lockedDesc = lockedDesc;
    }
}
