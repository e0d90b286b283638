/*
 * Empty FileProvider subclass: all provider behavior is inherited, plus a static redirect field.
 */
package com.sankuai.meituan.android.knb;

import android.support.v4.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;

public class KNBFileProvider extends FileProvider {
    public static ChangeQuickRedirect patchRedirect;
}
