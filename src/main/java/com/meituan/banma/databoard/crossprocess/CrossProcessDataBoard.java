/*
 * Contract for announcing key changes to, and hearing them from, other processes.
 */
package com.meituan.banma.databoard.crossprocess;

import android.content.Context;

public interface CrossProcessDataBoard {
    void init(Context context, DataChangeListener dataChangeListener);

    void sendDataChange(String key, Object value, boolean isChanged);
}
