/*
 * A plain mutable record of one cell reading: radio type, network codes, cell identifiers, signal
 * value and age, with public fields that callers fill in directly. The constructor and toString
 * each defer to a PatchProxy replacement when one is registered.
 */
package com.meituan.android.common.locate.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CellInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int mnc;
    public long lac;
    public long cid;
    public long sid;
    public long nid;
    public long bid;
    public long cdmalon;
    public long cdmalat;
    public long rss;
    public int mcc;

    public String radio_type;
    public int cgiage;

    public long nci;
    public int pci;
    public int tac;

    public CellInfo() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CellInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "00407349d2f70a8307be959fde1bc00d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "00407349d2f70a8307be959fde1bc00d");
            return;
        }
        // Every numeric field starts at zero and radio_type starts as an empty string rather than
        // null, so unset values still print and compare safely.
        mnc = 0;
        lac = 0L;
        cid = 0L;
        sid = 0L;
        nid = 0L;
        bid = 0L;
        cdmalon = 0L;
        cdmalat = 0L;
        rss = 0L;
        mcc = 0;
        radio_type = "";
        cgiage = 0;
        nci = 0L;
        pci = 0;
        tac = 0;
    }
    
    @Override
    public String toString() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CellInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "3575169a69323f3c3cbbf23305e871ef",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "3575169a69323f3c3cbbf23305e871ef");
        }
        // The log line prints cdmalon under the label cdmalng, and it leaves out nci, pci and tac.
        return "radio_type:"+radio_type + " mnc:"+mnc + " mcc:"+mcc
            + " lac:"+lac + " cid:"+cid + " sid:"+sid + " nid:"+nid
            + " bid:"+bid + " cdmalng:"+cdmalon + " cdmalat:"+cdmalat
            + " rss:"+rss + " cgiage:"+cgiage;
    }
}
