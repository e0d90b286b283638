/*
 * Int codes for an update check: 0 means already current, 1 means an update is needed.
 */
package com.meituan.android.uptodate.constant;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 更新状态常量
 */
public final class UpdateStatus {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int STATUS_UP_TO_DATE = 0;
    public static final int STATUS_NEED_UPDATE = 1;
}
