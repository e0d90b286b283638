// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer): the settings read from the monitor config; here the HTTP commands by key.
package com.meituan.android.common.sniffer;

import com.meituan.android.common.sniffer.bean.MonitorConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SnifferSettings {

    private static final Map<String, MonitorConfig.Command> HTTP_COMMANDS = new ConcurrentHashMap<>();

    private SnifferSettings() {
    }

    /** The HTTP commands of the config by key (a live map). */
    public static Map<String, MonitorConfig.Command> getHttpCommands() {
        return HTTP_COMMANDS;
    }
}
