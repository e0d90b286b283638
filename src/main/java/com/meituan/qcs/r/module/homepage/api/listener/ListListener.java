/*
 * Callback that delivers its result as a list of strings.
 */
package com.meituan.qcs.r.module.homepage.api.listener;

import java.util.List;

public interface ListListener {
    void onResult(List<String> list);
}
