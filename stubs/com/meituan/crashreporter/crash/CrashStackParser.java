// Stand-in for the crash reporter SDK's crash model (com.meituan.crashreporter.crash): reads the page stack and signal numbers of crashes.
package com.meituan.crashreporter.crash;

public final class CrashStackParser {

    private CrashStackParser() {
    }

    /** The page on top of a page stack (entries separated by line breaks or commas), or "". */
    public static String getCrashUrl(String pageStack) {
        if (pageStack == null) {
            return "";
        }
        String[] pages = pageStack.trim().split("[\\n,]");
        for (int i = pages.length - 1; i >= 0; i--) {
            if (!pages[i].trim().isEmpty()) {
                return pages[i].trim();
            }
        }
        return "";
    }

    /** The POSIX name of a fatal signal number, or "" for an unknown one. */
    public static String getSignalName(int signal) {
        switch (signal) {
            case 4:
                return "SIGILL";
            case 5:
                return "SIGTRAP";
            case 6:
                return "SIGABRT";
            case 7:
                return "SIGBUS";
            case 8:
                return "SIGFPE";
            case 11:
                return "SIGSEGV";
            case 13:
                return "SIGPIPE";
            default:
                return "";
        }
    }
}
