package com.meituan.qcs.logger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Log management tool, records logs at or above the configured level
 * and writes them to the registered adapters.
 */
public final class Logger {
    /**
     * Hook for the patch framework. Every method first asks PatchProxy whether a patch handles it.
     * If one does, the patch's result is returned and the method body below is skipped.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * The default log level.
     */
    private static final Level DEFAULT_LEVEL = Level.DEBUG;

    /**
     * The shared logger instance.
     */
    private static Logger instance;

    /**
     * Get the shared instance of the logger, creating it on first use.
     *
     * @return the Logger instance.
     */
    public static Logger getInstance() {
        if (PatchProxy.isSupport(new Object[]{}, null, redirect, true, "13063f36e9c8b7e7cbe3f9e4489fcd05", 4611686018427387904L)) {
            return (Logger) PatchProxy.accessDispatch(new Object[]{}, null, redirect, true, "13063f36e9c8b7e7cbe3f9e4489fcd05");
        } else {
            // Created lazily on the first call. Later calls return the same object, so its level
            // and adapters are shared by all static log calls.
            if (instance == null) {
                instance = new Logger();
            }
            return instance;
        }
    }

    /**
     * The logger tag.
     */
    private static final String TAG = "Logger";

    /**
     * Level of log, only messages at or above this level are written.
     */
    private Level level;

    /**
     * Log adapters, the adapters for writing logs.
     */
    private List<LogAdapter> adapters;


    public Logger() {
        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false, "dc5bf071253a9aab5b8afdb70a713783", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "dc5bf071253a9aab5b8afdb70a713783");
            return;
        }
        // A new Logger starts at DEBUG with no adapters, so nothing is written until an adapter is
        // added.
        level = DEFAULT_LEVEL;
        int defaultAdaptersSize = 4;
        adapters = new ArrayList<>(defaultAdaptersSize);
    }


    /**
     * Get the log level.
     *
     * @return the level of the Logger.
     */
    public final Level getLevel() {
        return level;
    }

    /**
     * Set the log level, after which only logs at or above this level are written.
     *
     * @param level the level of the Logger, cannot be null.
     */
    public final void setLevel(Level level) throws IllegalArgumentException {

        if (PatchProxy.isSupport(new Object[]{level}, this, redirect, false, "18d16dbd135c74cff1e82ba68efab099", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{level}, this, redirect, false, "18d16dbd135c74cff1e82ba68efab099");
            return;
        }

        if (level == null) {
            throw new IllegalArgumentException("The level must not be null.");
        }

        this.level = level;
    }

    /**
     * Add a new log adapter to output to, unless it is already added.
     *
     * @param adapter the adapter to be added.
     */
    public final void addAdapter(LogAdapter adapter) throws IllegalArgumentException {

        if (PatchProxy.isSupport(new Object[]{adapter}, this, redirect, false, "c2ef03d5eb3415b3999be97898ef4e26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, redirect, false, "c2ef03d5eb3415b3999be97898ef4e26");
            return;
        }

        // Duplicates are judged by equals, so adding the same adapter twice does not write each
        // record twice.
        if (!adapters.contains(adapter)) {
            adapters.add(adapter);
        }
    }

    /**
     * Remove a log adapter, closing it first if it is open.
     *
     * @param adapter log adapter to be removed, should not be null.
     * @throws IllegalArgumentException if the adapter is null.
     */
    public final void removeAdapter(LogAdapter adapter) throws IllegalArgumentException {

        if (PatchProxy.isSupport(new Object[]{adapter}, this, redirect, false, "9a7e2f1792c5d4675276c0ffce5b538e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, redirect, false, "9a7e2f1792c5d4675276c0ffce5b538e");
            return;
        }

        if (adapter == null) {
            throw new IllegalArgumentException("The loggerAdapter must not be null.");
        }

        // A failure to close is swallowed. The adapter is still removed below, so removal always
        // completes.
        if (adapter.isOpen()) {
            try {
                adapter.close();
            } catch (IOException e) {
                StringBuilder sb = new StringBuilder();
                sb.append("Failed to close loggerAdapter. ").append(e);

            }
        }

        adapters.remove(adapter);
    }

    /**
     * Close all open log adapters and remove them all.
     */
    public final void removeAllAdapters() {

        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false, "e76fe30ad297456359631fa36f62de49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "e76fe30ad297456359631fa36f62de49");
            return;
        }

        // Each adapter is closed on its own. A close failure does not stop the rest from closing
        // or the list from being cleared.
        for (LogAdapter adapter : adapters) {
            if (adapter.isOpen()) {
                try {
                    adapter.close();
                } catch (IOException e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Failed to close loggerAdapter. ").append(e);

                }
            }
        }

        // Clearing after the loop avoids changing the list while it is being iterated.
        adapters.clear();
    }

    /**
     * Get the number of log adapters.
     *
     * @return log adapter number.
     */
    public final int getAdapterCount() {

        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false, "315130b4e70113b501dcf9b56e25e0a5", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "315130b4e70113b501dcf9b56e25e0a5");
        } else {
            return adapters.size();
        }
    }

    /**
     * Get the log adapter at the given index.
     *
     * @param index the index of the adapter, numbered from 0.
     * @return the adapter.
     */
    public final LogAdapter getAdapter(int index) {

        if (PatchProxy.isSupport(new Object[]{index}, this, redirect, false, "2daeaa535c36c124b362272885606e24", 4611686018427387904L)) {
            return (LogAdapter) PatchProxy.accessDispatch(new Object[]{index}, this, redirect, false, "2daeaa535c36c124b362272885606e24");
        } else {
            return adapters.get(index);
        }
    }


    /**
     * Provides a quick method of logging.
     *
     * @param tag     the tag to which this message belongs.
     * @param level   the level of this message.
     * @param message the message to be logged.
     */
    /** Logs {@code message} at {@link Level#INFO}. */
    public static void log(String tag, String message) throws IllegalArgumentException {
        log(tag, Level.INFO, message, null);
    }

    public static void log(String tag, Level level, String message) throws IllegalArgumentException {

        if (PatchProxy.isSupport(new Object[]{tag, level, message}, null, redirect, true, "7bb72f5ca65c2f7b0b7f70a0ffe1e252", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, level, message}, null, redirect, true, "7bb72f5ca65c2f7b0b7f70a0ffe1e252");
            return;
        }

        log(tag, level, message, null);
    }

    /**
     * Provides a quick method of logging.
     *
     * @param tag       the tag to which this message belongs.
     * @param level     the level of this message.
     * @param message   the message to be logged.
     * @param throwable the throwable to be logged.
     */
    public static void log(String tag, Level level, String message, Throwable throwable) throws IllegalArgumentException {

        if (PatchProxy.isSupport(new Object[]{tag, level, message, throwable}, null, redirect, true, "edc567a4e0b80ad9f8d4f2e5cf4dc210", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, level, message, throwable}, null, redirect, true, "edc567a4e0b80ad9f8d4f2e5cf4dc210");
            return;
        }

        if (level == null) {
            throw new IllegalArgumentException(
                    "The level must not be null."
            );
        }

        // A record is dropped when its level is below the configured one, or when its numeric
        // value is negative, such as LogAdapter.UNSET_LEVEL. For example, with the configured
        // level at 2, a record at 1 is dropped and one at 3 is written.
        if (getInstance().level.toInt() > level.toInt() || level.toInt() < 0) {
            return;
        }

        // The time is read once, so every adapter gets the same timestamp for one record.
        long timestamp = System.currentTimeMillis();
        // Adapters are called in the order they were added. An unchecked exception from one stops
        // the write to the adapters after it.
        for (LogAdapter adapter : getInstance().adapters) {
            adapter.write(tag, timestamp, level, message, throwable);
        }
    }

    /**
     * Whether the level of trace is enabled.
     *
     * @return true if the level of trace is enabled, false otherwise.
     */
    public final boolean isTraceEnabled() {

        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false, "a853cdf3c517d7da2985d5f3aa7c05f8", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "a853cdf3c517d7da2985d5f3aa7c05f8");
        } else {
            // These checks compare the configured level with fixed numbers: trace is enabled at 0
            // or below, debug at 1 or below and info at 2 or below.
            return level.toInt() <= 0;
        }
    }

    /**
     * Writes a message at trace level.
     *
     * @param tag     the tag to which this message belongs.
     * @param message the message to be written in the log.
     */
    public static void trace(String tag, String message) {

        if (PatchProxy.isSupport(new Object[]{tag, message}, null, redirect, true, "d4ebdd093b7c8d03ac0216fb8d52ab57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, redirect, true, "d4ebdd093b7c8d03ac0216fb8d52ab57");
            return;
        }

        log(tag, Level.TRACE, message, null);
    }

    /**
     * Writes a message and a throwable at trace level.
     *
     * @param tag       the tag to which this message belongs.
     * @param message   the message to be written in the log.
     * @param throwable the throwable to be written to the log.
     */
    public static void trace(String tag, String message, Throwable throwable) {

        if (PatchProxy.isSupport(new Object[]{tag, message, throwable}, null, redirect, true, "f7d7e836c40db00e3f031c4a94ba1f50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message, throwable}, null, redirect, true, "f7d7e836c40db00e3f031c4a94ba1f50");
            return;
        }

        log(tag, Level.TRACE, message, throwable);
    }


    /**
     * Whether the level of debug is enabled.
     *
     * @return true if the level of debug is enabled, false otherwise.
     */
    public final boolean isDebugEnabled() {

        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false, "2b7a7aaf47e77a24db64091477f7083b", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "2b7a7aaf47e77a24db64091477f7083b");
        } else {
            return level.toInt() <= 1;
        }
    }

    /**
     * Writes a message at debug level.
     *
     * @param tag     the tag to which this message belongs.
     * @param message the message to be written in the log.
     */
    public static void debug(String tag, String message) {

        if (PatchProxy.isSupport(new Object[]{tag, message}, null, redirect, true, "0827f2fc7fa34b7d92297cd83b84310b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, redirect, true, "0827f2fc7fa34b7d92297cd83b84310b");
            return;
        }

        log(tag, Level.DEBUG, message, null);
    }

    /**
     * Writes a message and a throwable at debug level.
     *
     * @param tag       the tag to which this message belongs.
     * @param message   the message to be written in the log.
     * @param throwable the throwable to be written to the loggerAdapter.
     */
    public static void debug(String tag, String message, Throwable throwable) {

        if (PatchProxy.isSupport(new Object[]{tag, message, throwable}, null, redirect, true, "b8b2295afa3dbbba14aaf70e3d1c105f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message, throwable}, null, redirect, true, "b8b2295afa3dbbba14aaf70e3d1c105f");
            return;
        }

        log(tag, Level.DEBUG, message, throwable);
    }

    /**
     * Whether the level of info is enabled.
     *
     * @return true if the level of info is enabled, false otherwise.
     */
    public final boolean isInfoEnabled() {

        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false, "b357c9ed3bf01a7e175fb42cedfeb91b", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "b357c9ed3bf01a7e175fb42cedfeb91b");
        } else {
            return level.toInt() <= 2;
        }
    }

    /**
     * Writes a message at info level.
     *
     * @param tag     the tag to which this message belongs.
     * @param message the message to be logged.
     */
    public static void info(String tag, String message) {

        if (PatchProxy.isSupport(new Object[]{tag, message}, null, redirect, true, "d737306fbedb948c923f3209a72f4bfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, redirect, true, "d737306fbedb948c923f3209a72f4bfd");
            return;
        }

        log(tag, Level.INFO, message, null);
    }

    /**
     * Writes a message and a throwable at info level.
     *
     * @param tag       the tag to which this message belongs.
     * @param message   the message to be logged.
     * @param throwable the throwable to be written to the loggerAdapter.
     */
    public static void info(String tag, String message, Throwable throwable) {

        if (PatchProxy.isSupport(new Object[]{tag, message, throwable}, null, redirect, true, "c057a57e7c406cf73f276da80c2e902f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message, throwable}, null, redirect, true, "c057a57e7c406cf73f276da80c2e902f");
            return;
        }

        log(tag, Level.INFO, message, throwable);
    }

    /**
     * Writes a message at warn level.
     *
     * @param tag     the tag to which this message belongs.
     * @param message the message to be written in the log.
     */
    public static void warn(String tag, String message) {

        if (PatchProxy.isSupport(new Object[]{tag, message}, null, redirect, true, "de246cdd44a2b77675facfee3b6ae441", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, redirect, true, "de246cdd44a2b77675facfee3b6ae441");
            return;
        }

        log(tag, Level.WARN, message, null);
    }

    /**
     * Writes a message and a throwable at warn level.
     *
     * @param tag       the tag to which this message belongs.
     * @param message   the message to be written in the log.
     * @param throwable the throwable to be written to the log.
     */
    public static void warn(String tag, String message, Throwable throwable) {

        if (PatchProxy.isSupport(new Object[]{tag, message, throwable}, null, redirect, true, "abd8910d0275fb7b00ac9031ae9abadf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message, throwable}, null, redirect, true, "abd8910d0275fb7b00ac9031ae9abadf");
            return;
        }

        log(tag, Level.WARN, message, throwable);
    }

    /**
     * Writes a message at error level.
     *
     * @param tag     the tag to which this message belongs.
     * @param message the message to be written in the log.
     */
    public static void error(String tag, String message) {

        if (PatchProxy.isSupport(new Object[]{tag, message}, null, redirect, true, "f13bec4ca40aa5c8acb6b1734c9baf8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, redirect, true, "f13bec4ca40aa5c8acb6b1734c9baf8a");
            return;
        }

        log(tag, Level.ERROR, message, null);
    }

    /**
     * Writes a message and a throwable at error level.
     *
     * @param tag       the tag to which this message belongs.
     * @param message   the message to be written in the log.
     * @param throwable the throwable to be written to the log.
     */
    public static void error(String tag, String message, Throwable throwable) {

        if (PatchProxy.isSupport(new Object[]{tag, message, throwable}, null, redirect, true, "d22ff5b99d15aee40a92f5202a3ae91a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message, throwable}, null, redirect, true, "d22ff5b99d15aee40a92f5202a3ae91a");
            return;
        }

        log(tag, Level.ERROR, message, throwable);
    }

    @Override
    public final String toString() {

        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false, "ab36805bba028140f26b82025cbbf669", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "ab36805bba028140f26b82025cbbf669");
        }

        // Produces text like "Logger@1b6d3586[a;b;]", with each adapter followed by a semicolon.
        StringBuilder sb = new StringBuilder();

        sb.append(super.toString())
                .append('[');

        for (LogAdapter adapter : adapters) {
            sb.append(adapter).append(';');
        }

        sb.append(']');

        return sb.toString();
    }

    /**
     * Remove all adapters without closing them.
     */
    public final synchronized void clearAdapters() {

        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false, "f4a33c19636675e8bd384d04523d9c01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "f4a33c19636675e8bd384d04523d9c01");
            return;
        }

        // Unlike removeAllAdapters, this does not close anything. Open adapters stay open and are
        // no longer reachable from here.
        adapters.clear();
    }

    /**
     * Flush all adapters.
     */
    public final void flush() throws IOException {

        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false, "0a8704328326b9d34626b03ea7b6cac0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "0a8704328326b9d34626b03ea7b6cac0");
            return;
        }

        // The first IOException ends the loop, so adapters after the failing one are not flushed.
        for (LogAdapter adapter : adapters) {
            adapter.flush();
        }
    }

    /**
     * Close all adapters in turn; an IOException from an adapter is passed on.
     */
    public final void close() throws IOException {

        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false, "c880e127a7d8587857d21eed013b3e83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "c880e127a7d8587857d21eed013b3e83");
            return;
        }

        // The first IOException ends the loop, leaving later adapters open. Closed adapters stay
        // in the list and still receive writes.
        for (LogAdapter adapter : adapters) {
            adapter.close();
        }
    }

    /**
     * Rotate the log of all adapters.
     */
    public final void rotate() throws IOException {

        if (PatchProxy.isSupport(new Object[]{}, this, redirect, false, "7c008b0005e391397eb7fdf8792ac3b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, redirect, false, "7c008b0005e391397eb7fdf8792ac3b6");
            return;
        }

        // Every adapter is rotated in the order it was added.
        for (LogAdapter adapter : adapters) {
            adapter.rotate();
        }
    }
}
