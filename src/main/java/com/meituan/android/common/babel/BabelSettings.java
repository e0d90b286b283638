/*
 * Mutable settings holder with an on/off flag and a process-name blacklist that starts out empty.
 */
package com.meituan.android.common.babel;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public final class BabelSettings {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean enabled; //自身设置开关

    public List<String> processBlacklist = new ArrayList<>(); //进程黑名单

}
