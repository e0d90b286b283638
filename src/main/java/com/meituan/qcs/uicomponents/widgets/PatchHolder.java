/*
 * Holds only a static changeQuickRedirect field, with no methods.
 */
package com.meituan.qcs.uicomponents.widgets;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchHolder {

  public static ChangeQuickRedirect changeQuickRedirect;
}
