/*
 * Lets an implementer supply extra string key-value pairs through getExtras.
 */
package com.meituan.qcs.android.location.client;

import java.util.Map;

public interface ExtraProvider {
    Map<String, String> getExtras();
}
