/*
 * Mutable holder of assist fields that AssistPayload writes out as one JSON object.
 */
package com.meituan.android.common.sniffer.assist;

import java.util.Map;

public class AssistInfo {
    public String trace;
    public String track;
    public String method;
    public String network;
    public String networkState;
    public Map<String, Object> exts;
}
