// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer.annotation.type): a three-state flag of a view check; NULL means "not checked".
package com.meituan.android.common.sniffer.annotation.type;

public enum SnifferBoolean {
    TRUE,
    FALSE,
    NULL
}
