// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer.bean): the command ids of the monitor config and the length of the page trail.
package com.meituan.android.common.sniffer.bean;

public final class Constants {

    public static final String COMMAND_ID_FORWARD = "forward";
    public static final String COMMAND_ID_END = "end";
    public static final String COMMAND_ID_START = "start";
    public static final String COMMAND_ID_VIEW = "view";
    public static final String COMMAND_ID_HTTP = "http";
    public static final String COMMAND_ID_THROW = "throw";
    public static final String COMMAND_ID_NORMAL = "normal";
    public static final String COMMAND_ID_CUSTOM = "custom";

    /** How many page and click entries the behaviour trail keeps. */
    public static final int FULL_PAGE_TRACK_COUNT = 20;

    private Constants() {
    }
}
