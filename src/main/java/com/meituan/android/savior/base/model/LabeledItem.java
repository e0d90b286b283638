/*
 * Plain holder pairing a label with a value and a sort order, set through the constructor.
 */
package com.meituan.android.savior.base.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 带名称与顺序的数据项
 */
public final class LabeledItem {
    public static ChangeQuickRedirect redirect;
    public int sortOrder;
    /**
     * 名称
     */
    public String label;
    /**
     * 具体的值
     */
    public String value;

    public LabeledItem(String label, String value, int sortOrder) {
        this.label = label;
        this.value = value;
        this.sortOrder = sortOrder;
    }
}
