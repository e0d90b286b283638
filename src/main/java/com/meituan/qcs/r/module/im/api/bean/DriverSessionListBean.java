package com.meituan.qcs.r.module.im.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The driver's IM session list as Flutter receives it: one string-keyed map per session, newest
 * first, and the unread count over all of them.
 */
public final class DriverSessionListBean {
    @SerializedName("sessionList")
    public List<Map<String, Object>> sessionList = new ArrayList<>();

    @SerializedName("totalUnreadCount")
    public int totalUnreadCount;
}
