/*
 * Gson-mapped group details: the group's display name and avatar, both plain strings.
 */
package com.meituan.qcs.r.module.im.inner.model;

import com.google.gson.annotations.SerializedName;

public final class GroupInfo {
    @SerializedName("groupName")
    public String groupName;

    @SerializedName("groupAvatar")
    public String groupAvatar;
}
