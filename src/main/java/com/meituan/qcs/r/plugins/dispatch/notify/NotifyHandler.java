/*
 * Single-method contract that each notification handler in this package implements.
 */
package com.meituan.qcs.r.plugins.dispatch.notify;

import java.util.Map;

/**
 * Notify模块消息处理接口
 */

public interface NotifyHandler {
    boolean handle(Map map);
}
