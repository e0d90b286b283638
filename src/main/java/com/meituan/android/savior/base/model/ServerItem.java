/*
 * Gson-mapped base item from the server with a type, an order, a name and a payload declared as
 * Object, which Gson fills with generic maps, lists, strings, numbers or booleans. TYPE_NONE,
 * TYPE_SINGLE and TYPE_MULTI name the type values 0, 1 and 2.
 */
package com.meituan.android.savior.base.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 服务端Item基类
 */
public class ServerItem {
    public static ChangeQuickRedirect redirect;
    /**
     * 类型为单个
     */
    public static final int TYPE_SINGLE = 1;
    /**
     * 类型为多个
     */
    public static final int TYPE_MULTI = 2;
    /**
     * 类型为无
     */
    public static final int TYPE_NONE = 0;

    /**
     * 类型
     */
    @SerializedName("type")
    public int itemType;
    /**
     * 顺序
     */
    @SerializedName("order")
    public int itemOrder;
    /**
     * 名称
     */
    @SerializedName("name")
    public String itemName;
    /**
     * 具体的数据
     */
    @SerializedName("data")
    public Object payload;
}
