/*
 * Supplies an int badge count computed from a push message.
 */
package com.meituan.qcs.commonpush.interfaces;

import com.meituan.qcs.commonpush.model.CommonPushMessage;

public interface BadgeResolver {

    /**
     * 角标数量
     */
    int getBadge(CommonPushMessage message);

}
