/*
 * Simple XML mapping of an owner element where ID is required, DisplayName is optional and left
 * null when absent, and other child elements are ignored.
 */
package com.meituan.android.mss.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Owner", strict = false)
@Keep
public class Owner {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Element(name = "DisplayName", required = false)
    public String displayName;
    @Element(name = "ID")
    public String id;
}
