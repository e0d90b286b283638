package com.meituan.qcs.r.module.im.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The IM role of a session's peer: who the driver talks to in that session.
 */
public final class ElephantRoleBean {
    public static final String ROLE_PASSENGER = "passenger";
    public static final String ROLE_ORGANIZATION = "organization";
    public static final String ROLE_SERVICE = "service";

    @SerializedName("peerUid")
    public String peerUid;

    @SerializedName("category")
    public int category;

    @SerializedName("role")
    public String role;
}
