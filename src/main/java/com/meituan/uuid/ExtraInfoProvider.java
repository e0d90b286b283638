/*
 * Lets callers supply extra string key-value pairs as a map.
 */
package com.meituan.uuid;

import java.util.Map;

public interface ExtraInfoProvider {
    Map<String, String> getExtraInfo();
}
