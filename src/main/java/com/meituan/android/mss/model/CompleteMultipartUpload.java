/*
 * Simple XML request body that lists the parts of a multipart upload, filled by calling addPart
 * once per part. Because the list is inline, each Part element sits directly under the
 * CompleteMultipartUpload root with no wrapping list element.
 */
package com.meituan.android.mss.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "CompleteMultipartUpload", strict = false)
@Keep
public class CompleteMultipartUpload {
    public static ChangeQuickRedirect changeQuickRedirect;
    @ElementList(entry = "Part", inline = true)
    public List<Part> parts;

    /**
     * Creates the list on first use, so parts stays null until a part is added; parts keep call
     * order and duplicates are not checked.
     */
    public void addPart(Part part) {
        Object[] objArr = {part};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "598b40dba8f7a8b1059478cfa4b17bd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "598b40dba8f7a8b1059478cfa4b17bd7");
            return;
        }
        if (this.parts == null) {
            this.parts = new ArrayList<>();
        }
        this.parts.add(part);
    }
}
