/*
 * Plain holder pairing a key string with a value string.
 */
package com.dianping.monitor.impl;

import com.meituan.robust.ChangeQuickRedirect;

public final class KeyValue {
    public static ChangeQuickRedirect quickRedirect;
    public String key;
    public String value;
}
