/*
 * Holds a single static redirect handler, which stays null until something assigns it.
 */
package com.sankuai.meituan.location.collector.provider;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectHolder {

    public static ChangeQuickRedirect redirectHandler;
}
