// Stands in for the IM SDK monitor's settings (com.sankuai.xm.monitor.MonitorConfig): the user the reports are for.
package com.sankuai.xm.monitor;

public class MonitorConfig {
    /** The IM user id the reports belong to; 0 for none. */
    public long uid;
}
