/*
 * Simple XML mapping of a copy result; ETag and LastModified are both required, so a body lacking
 * either fails to deserialize, while extra elements are ignored.
 */
package com.meituan.android.mss.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "CopyObjectResult", strict = false)
@Keep
public class CopyObjectResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Element(name = "ETag")
    public String eTag;
    @Element(name = "LastModified")
    public String lastModified;
}
