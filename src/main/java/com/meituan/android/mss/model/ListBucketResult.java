/*
 * Simple XML mapping of a bucket listing in which object entries and common prefixes appear as
 * inline repeated Contents and CommonPrefixes elements. Both are optional, so a listing with
 * neither leaves both lists null.
 */
package com.meituan.android.mss.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ListBucketResult", strict = false)
@Keep
public class ListBucketResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    @ElementList(entry = "CommonPrefixes", inline = true, required = false)
    public List<CommonPrefixes> commonPrefixes;
    @ElementList(entry = "Contents", inline = true, required = false)
    public List<Contents> contents;
    @Element(name = "Delimiter", required = false)
    public String delimiter;
    /**
     * Kept as raw element text rather than a boolean, as MaxKeys is kept as text rather than a
     * number, so callers compare or parse the strings themselves.
     */
    @Element(name = "IsTruncated", required = false)
    public String isTruncated;
    @Element(name = "Marker", required = false)
    public String marker;
    @Element(name = "MaxKeys", required = false)
    public String maxKeys;
    /**
     * Name is the only required element, so a listing without it fails to deserialize.
     */
    @Element(name = "Name")
    public String name;
    @Element(name = "Prefix", required = false)
    public String prefix;
}
