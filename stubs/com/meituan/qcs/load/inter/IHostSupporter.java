// Stand-in for the gather SDK's host interface (com.meituan.qcs.load): what the app does for the SDK.
package com.meituan.qcs.load.inter;

import java.util.Map;

public interface IHostSupporter {

    /** Reports a view event of {@code category} on page {@code cid} with id {@code bid}. */
    void reportView(String category, String cid, String bid, Map<String, Object> values);

    void reportError(String message, Throwable throwable);

    /** The host's trusted clock. */
    long currentTimeMillis();
}
