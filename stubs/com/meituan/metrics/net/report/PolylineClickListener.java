// Stand-in for the Metrics SDK's answer to a metrics upload (com.meituan.metrics.net.report; obfuscated name `PolylineClickListener`): the body MetricsRetrofitService's POST is read into; nothing in the tree reads its fields.
package com.meituan.metrics.net.report;

public class PolylineClickListener {
}
