/*
 * Public-field holder: an int self, a user id and a String-to-Integer map.
 */
package com.meituan.banma.arbiter;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public class PraiseData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int self;
    public String mtUserId;
    public Map<String, Integer> data;
}
