/*
 * Gson-mapped user details: user name and avatar, each bound to the same-named JSON key.
 */
package com.meituan.qcs.r.module.im.inner.model;

import com.google.gson.annotations.SerializedName;

public final class UserInfo {
    @SerializedName("userName")
    public String userName;

    @SerializedName("userAvatar")
    public String userAvatar;
}
