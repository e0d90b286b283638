/*
 * Wires the ultrasonic receiving pipeline together and fronts it for callers: a recording
 * controller feeds a ReceiverController parser, whose matches go to a caller-supplied listener and
 * whose test data goes to an UltrasonicDataProcessor. Target codes reach the parser either
 * directly through setResultCodes or later through setHashKey, which registers a
 * ConfigCodeCallback with the RemoteConfigManager. Both paths also record the codes and the key in
 * the ReceiverConfig singleton for reporting. stopParsing and reset drop the registered callback,
 * so code results that arrive afterwards are ignored.
 */
package com.meituan.qcs.ultrasonic.receiver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReceiverProxy {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "ReceiverProxy";

    // region fields

    ReceiverProxy2.CodeMatchListener parseCallback;

    /**
     * The callback currently registered for code results. ConfigCodeCallback compares itself
     * against this field and drops its result once the field has been replaced or nulled.
     */
    public RemoteConfigManager.CodeCallback configListener;

    private volatile boolean released;

    public RemoteConfigManager configManager;

    private UltrasonicRecordController dataCollector;

    public ReceiverController parser;

    UltrasonicDataProcessor testDataManager;

    // endregion

    public ReceiverProxy(RemoteConfigManager configManager) {
        if (PatchProxy.isSupport(new Object[]{configManager}, this, changeQuickRedirect, false, "4300730acb5e25d27d63c97473a30cc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{configManager}, this, changeQuickRedirect, false, "4300730acb5e25d27d63c97473a30cc4");
            return;
        }
        released = false;
        this.configManager = configManager;

        // Takes the context that ReceiverConfig holds at construction time, so a later setContext
        // does not reach this collector.
        this.dataCollector = new UltrasonicRecordController(ReceiverConfig.getInstance().getContext());
        this.dataCollector.setController(new FakeRecorder());
        this.parser = new ReceiverController(dataCollector);
        // Reads parseCallback on each match instead of capturing it. A listener set after
        // construction is therefore used, and one cleared by reset stops receiving matches.
        parser.setParseResultCallback(new ReceiverProxy2.CodeMatchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onMatch(String code, String content, String file) {
                if (PatchProxy.isSupport(new Object[]{code, content, file}, this, changeQuickRedirect, false, "1bd0774acbbc20e10466ed9b5086f40e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{code, content, file}, this, changeQuickRedirect, false, "1bd0774acbbc20e10466ed9b5086f40e");
                    return;
                }
                if (parseCallback != null) {
                    parseCallback.onMatch(code, content, file);
                }
            }
        });

        testDataManager = new UltrasonicDataProcessor();
        parser.setTestDataManager(testDataManager);
    }

    public final void setResultCodes(int[] resultCodes) {
        if (PatchProxy.isSupport(new Object[]{resultCodes}, this, changeQuickRedirect, false, "a891bd4f694ae5ab4441fd81f134bdcb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resultCodes}, this, changeQuickRedirect, false, "a891bd4f694ae5ab4441fd81f134bdcb");
            return;
        }
        // Clearing the key here always produces a hashkey.null report, because setHasKey reports
        // empty values.
        ReceiverConfig.getInstance().setHasKey(null);
        updateResultCodes(resultCodes);
    }

    /**
     * Sets the hash key and registers for the matching remote code config.
     */
    public final void setHashKey(String currentHash) {
        if (PatchProxy.isSupport(new Object[]{currentHash}, this, changeQuickRedirect, false, "3db99357a9a7bd763ad1606234af5f03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{currentHash}, this, changeQuickRedirect, false, "3db99357a9a7bd763ad1606234af5f03");
            return;
        }
        UltrasonicLogger.logInfo(TAG, "setHashKey " + currentHash);
        // Old codes are cleared first, so reports sent before the callback delivers new codes
        // carry no stale target.
        ReceiverConfig.getInstance().setResultCodes(null);
        ReceiverConfig.getInstance().setHasKey(currentHash);
        if (configManager == null) {
            return;
        }
        // An existing callback is reused, so the same instance is registered for each new key
        // until stopParsing or reset clears it.
        if (configListener == null) {
            configListener = new ConfigCodeCallback(this);
        }
        // The code length comes from the shared CodeConfig and falls back to 4 only when that
        // config has been set to null.
        int length = ReceiverConfig.getInstance().getConfig() != null ? ReceiverConfig.getInstance().getConfig().codeLength : 4;
        configManager.registerCodeListener(currentHash, length, configListener);
    }

    /**
     * Shared endpoint for both code paths: it stores the codes for reporting, then pushes them to
     * the parser.
     */
    final void updateResultCodes(int[] resultCodes) {
        if (PatchProxy.isSupport(new Object[]{resultCodes}, this, changeQuickRedirect, false, "cf12a4d88524f1e1b1c29b36bd0042b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resultCodes}, this, changeQuickRedirect, false, "cf12a4d88524f1e1b1c29b36bd0042b9");
            return;
        }
        ReceiverConfig.getInstance().setResultCodes(resultCodes);
        if (parser != null) {
            parser.setCode(resultCodes);
        }
    }

    public final void startParsing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a66c4e63654c0071f21ac764a9a358f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a66c4e63654c0071f21ac764a9a358f6");
            return;
        }
        if (parser == null) {
            return;
        }
        // A second call while the parser is running does nothing.
        if (parser.isStarted()) {
            return;
        }
        parser.start();
    }

    public final void stopParsing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1926ef50a3bd2f98a4fe0108f5b320b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1926ef50a3bd2f98a4fe0108f5b320b5");
            return;
        }
        if (parser == null) {
            return;
        }
        // Only a running parser produces an end report and drops the code callback. Stopping an
        // idle parser changes nothing.
        if (!parser.isStarted()) {
            return;
        }
        Reporter.reportEnd();
        if (parser != null) {
            parser.stop();
        }
        configListener = null;
    }

    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7710d458a1766c5bf8c73213fba9034b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7710d458a1766c5bf8c73213fba9034b");
            return;
        }
        // Stops first, so the end report and the callback removal happen before the parser is
        // released. The parser field itself stays referenced after release.
        if (parser != null && parser.isStarted()) {
            stopParsing();
        }
        if (parser != null) {
            parser.release();
        }
        configListener = null;
        parseCallback = null;
        testDataManager = null;
    }

    public final void setParseCallback(ReceiverProxy2.CodeMatchListener parseCallback) {
        this.parseCallback = parseCallback;
    }

    /**
     * Has no effect after reset, because reset nulls testDataManager.
     */
    public final void setTestDataListener(ReceiverProxy2.ParseResultListener parseResultListener) {
        if (PatchProxy.isSupport(new Object[]{parseResultListener}, this, changeQuickRedirect, false, "d1a14e41da3276a1c31643100bcad157", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parseResultListener}, this, changeQuickRedirect, false, "d1a14e41da3276a1c31643100bcad157");
            return;
        }
        if (testDataManager != null) {
            testDataManager.listener = parseResultListener;
        }
    }
}
