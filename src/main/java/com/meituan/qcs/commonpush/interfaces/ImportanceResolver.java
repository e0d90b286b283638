/*
 * Supplies an int importance per push message; implementations decide the mapping.
 */
package com.meituan.qcs.commonpush.interfaces;

import com.meituan.qcs.commonpush.model.CommonPushMessage;

public interface ImportanceResolver {
    /**
     * 系统重要性，用于系统通知的 alert 形式
     */
    int getImportance(CommonPushMessage message);

}
