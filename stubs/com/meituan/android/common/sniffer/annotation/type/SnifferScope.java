// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer.annotation.type): how long a start command waits for its end command.
package com.meituan.android.common.sniffer.annotation.type;

public enum SnifferScope {
    /** Reported right away unless ended first. */
    UNSPECIFIED,
    /** Reported after the command's timeout unless ended first. */
    FIXED_TIME,
    /** Reported when the page it was started on goes away. */
    PAGE,
    /** Reported when the app goes to the background. */
    SESSION,
    /** Reported when the last page closes. */
    LIFETIME
}
