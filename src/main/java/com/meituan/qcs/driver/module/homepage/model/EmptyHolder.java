/*
 * Empty class holding only the redirect slot and no data.
 */
package com.meituan.qcs.driver.module.homepage.model;

import com.meituan.robust.ChangeQuickRedirect;

public final class EmptyHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
