/*
 * Supplies the fixed URL of the software protocol web page, the same string on each call.
 */
package com.meituan.qcs.r.module.login.ivi.h5;

import com.meituan.robust.ChangeQuickRedirect;

public final class SoftProtocol {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getSoftProtocolUrl() {
        return "https://app.example/r/fe/softProtocol";
    }

}
