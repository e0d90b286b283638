/*
 * Holds the parsed reply of Api.bridgeAccess: an integer code and string items.
 */
package com.dianping.titans.service;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class BridgeResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;

    public List<String> items;

}
