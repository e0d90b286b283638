/*
 * Runs an ultrasonic receive session: it starts and stops recording through an
 * UltrasonicRecordController, feeds each recorded byte chunk into an UltrasonicReceiver, and turns
 * the receiver's parse results into match statistics, reports and a CodeMatchListener callback.
 * Lifecycle calls and audio chunks are posted to one private HandlerThread, so receiver setup,
 * data input and teardown run one at a time in arrival order; errors and parse results are posted
 * to the main thread instead. Whether a session is running is read from the record controller's
 * isRecording(). The data, error and result tasks check that first and drop their work once
 * recording has stopped. Call setTestDataManager before setCode so the code reaches the processor,
 * and call release last, because it quits the work thread.
 */
package com.meituan.qcs.ultrasonic.receiver;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Acts as both the receiver's listener and the record controller's listener, so recorded audio and
 * decode results both flow back into this one object.
 */
public final class ReceiverController implements UltrasonicReceiver.ReceiveListener, ReceiverCallback {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unused by the methods below, which pass the same literal tag to UltrasonicLogger directly.
     */
    private static final String TAG = "Ultrasonic";
    /**
     * Shared with the rest of the session: isStarted() reads its isRecording(), its getState() and
     * getErrorCount() values size the receiver, and release() detaches this controller from it
     * again.
     */
    UltrasonicRecordController config;
    /**
     * Created lazily by the start task and set back to null by stopInternal(), so each start after
     * a stop gets a fresh receiver; only touched on the work thread.
     */
    UltrasonicReceiver receiver;
    /**
     * Marks that the first success code 200 from inputByteData has already been reported in this
     * session; volatile because it is also read outside the work thread, and stopInternal clears
     * it so the next session reports 200 again.
     */
    volatile boolean receiving;
    /**
     * Bound to the main looper; onError and onReceive post here so listener callbacks and reports
     * arrive on the UI thread.
     */
    private Handler mainHandler;
    /**
     * Optional statistics sink; while null, setCode keeps no code and onReceive keeps no counts,
     * but the match callback still fires.
     */
    UltrasonicDataProcessor testDataManager;
    ReceiverProxy2.CodeMatchListener parseResultCallback;
    /**
     * Serialises start, stop, release and onData; quit by release(), after which tasks posted to
     * workHandler no longer run.
     */
    HandlerThread workThread;
    /**
     * Tied to workThread's looper, so anything posted here runs on that thread in posting order.
     */
    public Handler workHandler;

    public ReceiverController(UltrasonicRecordController config) {
        // Each method and task in this class opens with this guard: when PatchProxy reports a
        // replacement for the method, the replacement runs with the same arguments and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "7b1184cb072aa1d06328a4581a8a3e7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "7b1184cb072aa1d06328a4581a8a3e7a");
            return;
        }
        this.receiving = false;
        // Captures the main looper now, so later posts from any thread land on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.config = config;
        // Registers this controller as the record controller's listener, so it can call back into
        // onData and onError.
        this.config.listener = this;
        this.workThread = new HandlerThread("ultrasonic_receiver_1");
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not alive and would leave workHandler unusable.
        this.workThread.start();
        this.workHandler = new Handler(this.workThread.getLooper());
    }

    /**
     * Logs the target code and hands it to the data processor, which compares parsed codes against
     * it in onReceive.
     */
    public final void setCode(int[] code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, false, "41fb45f8dd91f7ab436f9a15a0ce3533", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{code}, this, changeQuickRedirect, false, "41fb45f8dd91f7ab436f9a15a0ce3533");
            return;
        }
        UltrasonicLogger.logInfo("Ultrasonic", "setCode " + DigitCodec.digitsToString(code));
        // A null or empty code is only reported, not rejected; execution continues to the
        // processor update.
        if (code == null || code.length <= 0) {
            Reporter.reportTargetCodeError("target code error");
        }
        // With no processor set yet, the code is not stored anywhere, so a later
        // setTestDataManager will not see it.
        if (testDataManager != null) {
            testDataManager.updateCode(code);
        }
    }

    /**
     * Returns at once; the real work runs on the work thread, after any earlier stop or data tasks
     * already queued there.
     */
    public final void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0738166b904843c912ce73898e4d1b12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0738166b904843c912ce73898e4d1b12");
            return;
        }
        workHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de0b95dce02923bf900b058f8cd7dba3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de0b95dce02923bf900b058f8cd7dba3");
                    return;
                }
                // Guards against a second start: if the record controller is already recording,
                // the session is left as it is.
                if (ReceiverController.this.isStarted()) {
                    return;
                }
                UltrasonicLogger.logInfo("Ultrasonic", "start");
                // The receiver is built only when none exists, which after a stop is always the
                // case because stopInternal nulls it.
                if (ReceiverController.this.receiver == null) {
                    ReceiverController.this.receiver = new UltrasonicReceiver();
                    ReceiverController.this.receiver.setOnReceiverListener(ReceiverController.this);
                    // getState() is used here as the sample rate: a value below
                    // AudioConfig.defaultSampleRate is reported with code -4003, but setup still
                    // continues with it.
                    if (ReceiverController.this.config.getState() < AudioConfig.defaultSampleRate) {
                        Reporter.reportResult(-4003, " current simple rate:" + ReceiverController.this.config.getState());
                    }
                    // getErrorCount() serves as the buffer size; zero or negative is reported with
                    // -4003 and setup still goes on.
                    if (ReceiverController.this.config.getErrorCount() <= 0) {
                        Reporter.reportResult(-4003, " current buffer size:" + ReceiverController.this.config.getErrorCount());
                    }
                }
                // initReceiver receives the same two values that were checked above; a return of
                // -1 is reported as -4001, yet recording is still started afterwards.
                if (ReceiverController.this.receiver != null && ReceiverController.this.config != null && ReceiverController.this.receiver.initReceiver(ReceiverController.this.config.getState(), ReceiverController.this.config.getErrorCount()) == -1) {
                    Reporter.reportResult(-4001, "init receiver error sample_rate:" + ReceiverController.this.config.getState() + ",buffer_size:" + ReceiverController.this.config.getErrorCount());
                }
                if (ReceiverController.this.testDataManager != null) {
                    UltrasonicDataProcessor ultrasonicDataProcessor = ReceiverController.this.testDataManager;
                    if (PatchProxy.isSupport(new Object[0], ultrasonicDataProcessor, UltrasonicDataProcessor.changeQuickRedirect, false, "545f6c9963c221c4e105d12ab06e4000", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], ultrasonicDataProcessor, UltrasonicDataProcessor.changeQuickRedirect, false, "545f6c9963c221c4e105d12ab06e4000");
                    } else {
                        // Both timestamps restart at now: startTime lets onReceive measure the
                        // time to the first match, and lastParseTime is the base for the interval
                        // between matches.
                        ultrasonicDataProcessor.lastParseTime = System.currentTimeMillis();
                        ultrasonicDataProcessor.startTime = ultrasonicDataProcessor.lastParseTime;
                    }
                }
                if (ReceiverController.this.config != null) {
                    UltrasonicRecordController ultrasonicRecordController = ReceiverController.this.config;
                    if (PatchProxy.isSupport(new Object[0], ultrasonicRecordController, UltrasonicRecordController.changeQuickRedirect, false, "96c30be325327958c1ee8f0b64935ade", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], ultrasonicRecordController, UltrasonicRecordController.changeQuickRedirect, false, "96c30be325327958c1ee8f0b64935ade");
                    } else if (ultrasonicRecordController.controller != null && !ultrasonicRecordController.isRecording()) {
                        ultrasonicRecordController.controller.startRecording();
                    }
                }
            }
        });
    }

    /**
     * Only true when a record controller is present and reports that it is recording; this is the
     * single session flag every task checks.
     */
    public final boolean isStarted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dcecb053c373fbbd842d0168b1315a22", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dcecb053c373fbbd842d0168b1315a22")).booleanValue();
        }
        return this.config != null && this.config.isRecording();
    }

    /**
     * Posts to the work thread, so a stop queued after a start runs after that start has finished
     * its setup.
     */
    public final void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "79273432367eff0742d105ff6b5d7049", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "79273432367eff0742d105ff6b5d7049");
            return;
        }
        workHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7d492c3625ae75ac80b0f8ccd83c14ea", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7d492c3625ae75ac80b0f8ccd83c14ea");
                    return;
                }
                ReceiverController.this.stopInternal();
            }
        });
    }

    /**
     * Runs only on the work thread, called from the stop task and from release.
     */
    private void stopInternal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cea20971866d14a5f7f5d372ce110edb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cea20971866d14a5f7f5d372ce110edb");
            return;
        }
        // When not recording, only releases a leftover receiver, so repeated stops are harmless.
        if (!isStarted()) {
            if (this.receiver != null) {
                this.receiver.releaseReceiver();
                this.receiver = null;
            }
            return;
        }
        UltrasonicLogger.logInfo("Ultrasonic", "stop");
        // Cleared first so the next session reports its first 200 result again.
        this.receiving = false;
        if (this.testDataManager != null) {
            UltrasonicDataProcessor ultrasonicDataProcessor = this.testDataManager;
            if (PatchProxy.isSupport(new Object[0], ultrasonicDataProcessor, UltrasonicDataProcessor.changeQuickRedirect, false, "6455b36685359b005c7eaa4488e743fc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], ultrasonicDataProcessor, UltrasonicDataProcessor.changeQuickRedirect, false, "6455b36685359b005c7eaa4488e743fc");
            } else {
                ultrasonicDataProcessor.reset();
            }
        }
        if (this.config != null) {
            // Recording stops before the receiver is released; onData tasks still queued then see
            // isStarted() false and return before touching the now-null receiver.
            this.config.stopRecord();
        }
        if (this.receiver != null) {
            this.receiver.releaseReceiver();
        }
        this.receiver = null;
    }

    /**
     * Final teardown, also done on the work thread so it runs after every task queued before it.
     */
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83b8a62e56b5bfc31b3f8db97805c8c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83b8a62e56b5bfc31b3f8db97805c8c3");
            return;
        }
        workHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1c8e0a34e7f99766efca886946054d6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b1c8e0a34e7f99766efca886946054d6");
                    return;
                }
                UltrasonicLogger.logInfo("Ultrasonic", "release");
                // Also covers the case of a receiver left from a start that never reached
                // recording, since stopInternal releases it either way.
                if (ReceiverController.this.isStarted() || ReceiverController.this.receiver != null) {
                    ReceiverController.this.stopInternal();
                }
                if (ReceiverController.this.testDataManager != null) {
                    UltrasonicDataProcessor ultrasonicDataProcessor = ReceiverController.this.testDataManager;
                    if (PatchProxy.isSupport(new Object[0], ultrasonicDataProcessor, UltrasonicDataProcessor.changeQuickRedirect, false, "3eb5ae9a455e17f7f76caaa32188b898", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], ultrasonicDataProcessor, UltrasonicDataProcessor.changeQuickRedirect, false, "3eb5ae9a455e17f7f76caaa32188b898");
                    } else {
                        ultrasonicDataProcessor.reset();
                    }
                }
                // Dropping the processor means later onReceive calls skip all statistics and only
                // fire the match callback.
                ReceiverController.this.testDataManager = null;
                if (ReceiverController.this.config != null) {
                    UltrasonicRecordController ultrasonicRecordController = ReceiverController.this.config;
                    if (PatchProxy.isSupport(new Object[0], ultrasonicRecordController, UltrasonicRecordController.changeQuickRedirect, false, "74fa1076fdda132a463ac06f8835ff07", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], ultrasonicRecordController, UltrasonicRecordController.changeQuickRedirect, false, "74fa1076fdda132a463ac06f8835ff07");
                    } else {
                        if (ultrasonicRecordController.isRecording()) {
                            // Checked again here because stopInternal may have been skipped;
                            // stopRecord only runs while still recording.
                            ultrasonicRecordController.stopRecord();
                        }
                        if (ultrasonicRecordController.controller != null) {
                            ultrasonicRecordController.controller.release();
                        }
                        // Clearing the listener detaches this controller, so the record controller
                        // no longer calls onData or onError on it.
                        ultrasonicRecordController.listener = null;
                    }
                }
                if (ReceiverController.this.workThread != null) {
                    // Quit runs last so this task itself completes; tasks posted afterwards,
                    // including late onData chunks, are not run.
                    ReceiverController.this.workThread.quit();
                }
            }
        });
    }

    @Override
    public final void onData(final byte[] data, final int dataSize) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(dataSize)}, this, changeQuickRedirect, false, "3ea1e4de56c2a141878db00cea613fa5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data, new Integer(dataSize)}, this, changeQuickRedirect, false, "3ea1e4de56c2a141878db00cea613fa5");
            return;
        }
        workHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e81f1bad236cdc5a6987d5e7e52319f3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e81f1bad236cdc5a6987d5e7e52319f3");
                    return;
                }
                // Chunks that arrive after stop are dropped here, which also keeps inputByteData
                // from being called on a null receiver.
                if (!ReceiverController.this.isStarted()) {
                    UltrasonicLogger.logInfo("Ultrasonic", "onReceiveResult is not start");
                    return;
                }
                // Empty data is only reported; the chunk is still passed to inputByteData below.
                if (data == null || data.length <= 0) {
                    Reporter.reportResult(-4003, " data is null or length 0");
                }
                try {
                    int length = ReceiverController.this.receiver.inputByteData(data);
                    // A return of 200 is reported once per session, gated by receiving; for
                    // example three chunks in a row returning 200 give one report and set
                    // receiving true.
                    if (length == 200 && !ReceiverController.this.receiving) {
                        Reporter.reportResult(length, "");
                        ReceiverController.this.receiving = true;
                    }
                    // A negative return is logged and reported as -4002 with that value as text,
                    // for example -5 becomes the message "-5".
                    if (length < 0) {
                        UltrasonicLogger.logInfo("Ultrasonic", "onResult code" + length);
                        Reporter.reportResult(-4002, String.valueOf(length));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Reporter.reportResult(-4002, " e:" + e.getMessage());
                }
            }
        });
    }

    @Override
    public final void onError(final int errorCode, final Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), throwable}, this, changeQuickRedirect, false, "cb2c29a0957b9d9375e79ebc5a959ff5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), throwable}, this, changeQuickRedirect, false, "cb2c29a0957b9d9375e79ebc5a959ff5");
            return;
        }
        this.mainHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd221616986776c26b401d051f45b3b7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd221616986776c26b401d051f45b3b7");
                    return;
                }
                if (!ReceiverController.this.isStarted()) {
                    UltrasonicLogger.logInfo("Ultrasonic", "onError is not start");
                    return;
                }
                Reporter.reportResult(-4001, " " + errorCode);
                UltrasonicLogger.logInfo("Ultrasonic", "onError code:" + errorCode + Log.getStackTraceString(throwable));
            }
        });
    }

    @Override
    public final void onReceive(final ParseResult parseResult) {
        if (PatchProxy.isSupport(new Object[]{parseResult}, this, changeQuickRedirect, false, "9856b2f48d56264f44f8be7eca81b4b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parseResult}, this, changeQuickRedirect, false, "9856b2f48d56264f44f8be7eca81b4b3");
            return;
        }
        this.mainHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "880ad295ed72a6fd0fa8b4b3317c6a6c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "880ad295ed72a6fd0fa8b4b3317c6a6c");
                } else if (!ReceiverController.this.isStarted()) {
                    UltrasonicLogger.logInfo("Ultrasonic", "onReceiveResult is not start");
                } else {
                    UltrasonicLogger.logInfo("Ultrasonic", "onReceiveResult " + parseResult.toString());
                    if (parseResult != null && parseResult.perfectResult) {
                        if (ReceiverController.this.testDataManager != null) {
                            UltrasonicDataProcessor ultrasonicDataProcessor = ReceiverController.this.testDataManager;
                            int[] iArr = parseResult.resCodes;
                            if (PatchProxy.isSupport(new Object[]{iArr, (byte) 1}, ultrasonicDataProcessor, UltrasonicDataProcessor.changeQuickRedirect, false, "0d5f236886d299567d3527b89c2fa5f1", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{iArr, (byte) 1}, ultrasonicDataProcessor, UltrasonicDataProcessor.changeQuickRedirect, false, "0d5f236886d299567d3527b89c2fa5f1");
                            } else {
                                String digitsToString = DigitCodec.digitsToString(iArr);
                                int isFirstMatch = 0;
                                // startTime is positive only until the first perfect result after
                                // start; zeroing it means only that result gets isFirstMatch 1.
                                // For example, start at 1000 ms and a match at 3500 ms give
                                // firstDuration 2500.
                                if (ultrasonicDataProcessor.startTime > 0) {
                                    ultrasonicDataProcessor.firstDuration = System.currentTimeMillis() - ultrasonicDataProcessor.startTime;
                                    isFirstMatch = 1;
                                    ultrasonicDataProcessor.startTime = 0;
                                }
                                // A code in codeList increments successCount each time it is
                                // seen. An unknown code is added to unrecognisedCodes only once.
                                boolean contains = ultrasonicDataProcessor.codeList.contains(digitsToString);
                                if (contains) {
                                    ultrasonicDataProcessor.successCount++;
                                } else if (!ultrasonicDataProcessor.unrecognisedCodes.contains(digitsToString)) {
                                    ultrasonicDataProcessor.unrecognisedCodes.add(digitsToString);
                                }
                                int isMatch = contains ? 1 : 0;
                                // Seconds since the previous match or since start, for example
                                // 1200 ms elapsed gives timeInterval 1.2.
                                float currentTimeMillis = ((float) (System.currentTimeMillis() - ultrasonicDataProcessor.lastParseTime)) / 1000.0f;
                                // The match event is reported for every perfect result, whether or
                                // not the code is in codeList, with isMatch 1 or 0 telling them
                                // apart.
                                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(isMatch), digitsToString, Integer.valueOf(isFirstMatch), new Float(currentTimeMillis)}, null, Reporter.changeQuickRedirect, true, "9fab3280c3c6e8981c6daf72b6206ee3", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(isMatch), digitsToString, Integer.valueOf(isFirstMatch), new Float(currentTimeMillis)}, null, Reporter.changeQuickRedirect, true, "9fab3280c3c6e8981c6daf72b6206ee3");
                                } else {
                                    Map<String, Object> buildBaseParams = Reporter.buildBaseParams();
                                    buildBaseParams.put("isMatch", Integer.valueOf(isMatch));
                                    buildBaseParams.put("parseCode", digitsToString);
                                    buildBaseParams.put("isFirstMatch", Integer.valueOf(isFirstMatch));
                                    buildBaseParams.put("timeInterval", Float.valueOf(currentTimeMillis));
                                    Reporter.report("qcs.ultrasonic.parse.match", buildBaseParams);
                                }
                                ultrasonicDataProcessor.matchCount++;
                                ultrasonicDataProcessor.totalParseTime += System.currentTimeMillis() - ultrasonicDataProcessor.lastParseTime;
                                ultrasonicDataProcessor.lastParseTime = System.currentTimeMillis();
                                // Running mean of the intervals between matches: for example
                                // intervals of 1500 and 2500 ms give totalParseTime 4000,
                                // matchCount 2 and averageDuration 2000.
                                ultrasonicDataProcessor.averageDuration = (((float) ultrasonicDataProcessor.totalParseTime) * 1.0f) / ((float) ultrasonicDataProcessor.matchCount);
                                // Throttles statistics to at most one call every 500 ms, and only
                                // when the processor has a listener.
                                if (System.currentTimeMillis() - ultrasonicDataProcessor.lastReportTime > 500) {
                                    ultrasonicDataProcessor.lastReportTime = System.currentTimeMillis();
                                    if (ultrasonicDataProcessor.listener != null) {
                                        ultrasonicDataProcessor.getStatistics();
                                    }
                                }
                            }
                        }
                        // Fires for every perfect result even without a data processor, passing
                        // the decoded code together with values held by the ReceiverConfig
                        // singleton.
                        if (ReceiverController.this.parseResultCallback != null) {
                            ReceiverController.this.parseResultCallback.onMatch(DigitCodec.digitsToString(parseResult.resCodes), ReceiverConfig.getInstance().getHasKey(), ReceiverConfig.getInstance().getResultString());
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops match callbacks but not statistics.
     */
    public final void setParseResultCallback(ReceiverProxy2.CodeMatchListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "3c7fc85bbe349d405c52481b21897277", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "3c7fc85bbe349d405c52481b21897277");
            return;
        }
        UltrasonicLogger.logInfo("Ultrasonic", "setParseResultCallback");
        this.parseResultCallback = listener;
    }

    /**
     * Set this before setCode and start, since both only reach the processor when it is already
     * present.
     */
    public final void setTestDataManager(UltrasonicDataProcessor dataManager) {
        if (PatchProxy.isSupport(new Object[]{dataManager}, this, changeQuickRedirect, false, "b174179fc583e0ed9ca3cdb1458ea2f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dataManager}, this, changeQuickRedirect, false, "b174179fc583e0ed9ca3cdb1458ea2f7");
            return;
        }
        UltrasonicLogger.logInfo("Ultrasonic", "setTestDataManager");
        this.testDataManager = dataManager;
    }
}
