/*
 * Simple XML entry that pairs a part number with its ETag and is collected through
 * CompleteMultipartUpload.addPart. The constructor sets both fields, and both elements are
 * required, so each Part is written with a PartNumber and an ETag child.
 */
package com.meituan.android.mss.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Part", strict = false)
@Keep
public class Part {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Element(name = "ETag")
    public String ETag;
    @Element(name = "PartNumber")
    public int PartNumber;

    public Part(int partNumber, String ETag2) {
        this.PartNumber = partNumber;
        this.ETag = ETag2;
    }
}
