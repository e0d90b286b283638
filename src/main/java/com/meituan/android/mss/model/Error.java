/*
 * Simple XML mapping of an error response body in which all five elements are required, plus a
 * toString that joins them into one line.
 */
package com.meituan.android.mss.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Error", strict = false)
@Keep
public class Error {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Element(name = "Code")
    public String code;
    @Element(name = "HostId")
    public String hostId;
    @Element(name = "Message")
    public String message;
    @Element(name = "RequestId")
    public String requestId;
    @Element(name = "Resource")
    public String resource;

    /**
     * Joins the fields in fixed order with labels, so code "X" and message "Y" produce a string
     * that starts "code = X message = Y resource = "; null fields print as "null".
     */
    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ae44cb125afa29c71731e720e1c3b3b2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ae44cb125afa29c71731e720e1c3b3b2");
        }
        return "code = " + this.code + " message = " + this.message + " resource = " + this.resource + " requestId = " + this.requestId + " HostId = " + this.hostId;
    }
}
