/*
 * Common base for the bean classes; it only declares the static changeQuickRedirect field.
 */
package com.meituan.banma.bioassay.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class BaseBean2 {
    public static ChangeQuickRedirect changeQuickRedirect;
}
