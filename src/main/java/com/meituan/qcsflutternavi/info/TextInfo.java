/*
 * Holds one public text field and its constant key name "text".
 */
package com.meituan.qcsflutternavi.info;

import com.meituan.robust.ChangeQuickRedirect;

public final class TextInfo{
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String TEXT_KEY = "text";
  public String text;
}
