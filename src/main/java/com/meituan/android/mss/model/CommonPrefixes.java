/*
 * Simple XML mapping for one CommonPrefixes entry of a bucket listing; unknown child elements are
 * ignored and a missing Prefix leaves the field null.
 */
package com.meituan.android.mss.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "CommonPrefixes", strict = false)
@Keep
public class CommonPrefixes {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Element(name = "Prefix", required = false)
    public String prefix;
}
