// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer.bean): the monitor config's commands, read from JSON by CommandGsonFactory.
package com.meituan.android.common.sniffer.bean;

import com.meituan.android.common.sniffer.annotation.type.SnifferBoolean;
import com.meituan.android.common.sniffer.annotation.type.SnifferScope;

import java.util.HashSet;
import java.util.Set;

public final class MonitorConfig {

    private MonitorConfig() {
    }

    /** What every command reports under; a Lua script (and its key) may decide the report itself. */
    public static class Command {
        public String commandId;
        public String business;
        public String module;
        public String type;
        public String describe;
        public String luaScript;
        public String luaKey;
    }

    /** Starts a watch under {@code key}; it reports a success unless an EndCommand of the key comes first. */
    public static class StartCommand extends Command {
        public String key;
        public SnifferScope scope = SnifferScope.UNSPECIFIED;
        /** Milliseconds a FIXED_TIME watch waits. */
        public long timeout = -1;
    }

    /** Ends the watch of {@code key} (reported as a failure). */
    public static class EndCommand extends Command {
        public String key;
    }

    /** Checks the views of {@code id} on the current page; a negative size or visibility is not checked. */
    public static class ViewCommand extends StartCommand {
        public int[] id = new int[0];
        public long delay = -1;
        public long interval = -1;
        public SnifferBoolean enabled = SnifferBoolean.NULL;
        public SnifferBoolean clickable = SnifferBoolean.NULL;
        public SnifferBoolean empty = SnifferBoolean.NULL;
        public int width = -1;
        public int height = -1;
        public int visibility = -1;
    }

    /** Watches the requests to {@code urls}. */
    public static class HttpCommand extends Command {
        public Set<String> urls = new HashSet<>();
    }

    public static class ForwardCommand extends Command {
    }

    public static class NormalCommand extends Command {
    }

    public static class CustomCommand extends Command {
    }
}
