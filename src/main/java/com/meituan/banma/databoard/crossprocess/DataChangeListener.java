/*
 * Callback receiving a changed key, its value's type name, and a flag.
 */
package com.meituan.banma.databoard.crossprocess;

public interface DataChangeListener {
    void onDataChanged(String str, String str2, boolean z);
}
