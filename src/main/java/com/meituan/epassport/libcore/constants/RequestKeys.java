/*
 * Shared map keys under which request and response codes are stored before a result callback runs.
 */
package com.meituan.epassport.libcore.constants;

import com.meituan.robust.ChangeQuickRedirect;

public final class RequestKeys {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String REQUEST_CODE_KEY = "request_code";
    public static final String RESPONSE_CODE_KEY = "response_code";

}
