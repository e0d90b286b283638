// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer.bean): one call of a monitored method handed to a monitor: its command, method number, arguments and extras.
package com.meituan.android.common.sniffer.bean;

import java.util.Map;

public class MonitorArgs<T extends MonitorConfig.Command> {
    public T command;
    public String methodNumber;
    public Object[] args;
    public Map<String, String> exts;
}
