package com.meituan.banma.shadow;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * The type Shadow service intent extra.
 */
public class ShadowServiceIntentExtra implements Serializable {
    /**
     * This field is static, so it is not serialized with the extra.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The Access key.
     */
    public String accessKey;
    /**
     * The App key.
     */
    public String appKey;
    /**
     * The Cityid.
     */
    public String cityid;
    /**
     * The Get config interval.
     */
    public int getConfigInterval;
    /**
     * The Mtuserid.
     */
    public String mtuserid;
    /**
     * The Os typer.
     */
    public String osTyper;
    /**
     * The Phone.
     */
    public String phone;
    /**
     * The Token.
     */
    public String token;

    /**
     * Instantiates a new Shadow service intent extra.
     *
     * @param getConfigInterval the get config interval
     * @param mtuserid          the mtuserid
     * @param phone             the phone
     * @param token             the token
     * @param cityid            the cityid
     * @param accessKey         the access key
     * @param appKey            the app key
     * @param osTyper           the os typer
     */
    public ShadowServiceIntentExtra(int getConfigInterval, String mtuserid, String phone, String token, String cityid, String accessKey, String appKey, String osTyper) {
        // All fields are public and serialized as they are into the Intent. Renaming or retyping a
        // field breaks reading an extra written with the old layout.
        this.getConfigInterval = getConfigInterval;
        this.mtuserid = mtuserid;
        this.phone = phone;
        this.token = token;
        this.cityid = cityid;
        this.accessKey = accessKey;
        this.appKey = appKey;
        this.osTyper = osTyper;
    }
}
