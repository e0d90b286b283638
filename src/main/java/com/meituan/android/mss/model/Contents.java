/*
 * Simple XML mapping for one object entry in a bucket listing. Only Key is required, so an entry
 * without it fails to parse, while a missing ETag, LastModified, Size or StorageClass leaves null,
 * and Size stays raw text.
 */
package com.meituan.android.mss.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Contents", strict = false)
@Keep
public class Contents {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Element(name = "ETag", required = false)
    public String etag;
    @Element(name = "Key")
    public String key;
    @Element(name = "LastModified", required = false)
    public String lastModified;
    @Element(name = "Size", required = false)
    public String size;
    @Element(name = "StorageClass", required = false)
    public String storageClass;
}
