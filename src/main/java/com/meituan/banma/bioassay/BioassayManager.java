/*
 * Holds process-wide configuration for the liveness code in one eagerly created instance: the
 * application, the bioassay callback, event reporter, sound provider, state listener and result
 * callback. Setters return the instance so calls can be chained, and getters return the last value
 * set, or null if none was. Other classes reach it through getInstance, as ReportUtil does for the
 * reporter. It also builds debug strings from the static paths in BioassayPaths.
 */
package com.meituan.banma.bioassay;

import android.app.Application;

import com.meituan.banma.bioassay.bean.BioassayDetectResult;
import com.meituan.banma.bioassay.bean.BioassayPaths;
import com.meituan.banma.bioassay.bean.FaceRect;
import com.meituan.banma.bioassay.utils.LogUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class BioassayManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created in the static initializer, so getInstance never returns null and needs no locking.
     */
    private static BioassayManager instance;
    public StateListener stateListener;
    public Application application;
    public FaceRect settings;
    public ResultCallback detectManager;
    /**
     * Package-private so ReportUtil can read it directly.
     */
    EventReporter reporter;
    SoundProvider soundProvider;
    public BioassayCallback callback;

    static {
        instance = new BioassayManager();
    }

    public static BioassayManager getInstance() {
        return instance;
    }

    public final BioassayManager setCallback(BioassayCallback bioassayCallback) {
        this.callback = bioassayCallback;
        return this;
    }

    public final BioassayCallback getCallback() {
        return this.callback;
    }

    public final EventReporter getReporter() {
        return this.reporter;
    }

    public final BioassayManager setReporter(EventReporter eventReporter) {
        this.reporter = eventReporter;
        return this;
    }

    public final SoundProvider getSoundProvider() {
        return this.soundProvider;
    }

    public final BioassayManager setSoundProvider(SoundProvider soundProvider) {
        this.soundProvider = soundProvider;
        return this;
    }

    public final StateListener getStateListener() {
        return this.stateListener;
    }

    public final BioassayManager setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
        return this;
    }

    public final ResultCallback getDetectManager() {
        return this.detectManager;
    }

    public final BioassayManager setDetectManager(ResultCallback resultCallback) {
        this.detectManager = resultCallback;
        return this;
    }

    public final Application getApplication() {
        return this.application;
    }

    public final BioassayManager setApplication(Application application) {
        this.application = application;
        return this;
    }

    public final BioassayManager setLogger(NoOpLogger noOpLogger) {
        Object[] objArr = {noOpLogger};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "778dba7b6f8ab0e7ac1f40a93301ca53", 4611686018427387904L)) {
            return (BioassayManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "778dba7b6f8ab0e7ac1f40a93301ca53");
        }
        // The logger is handed to LogUtil2's static state, so it applies process-wide and is not
        // kept on this instance.
        LogUtil2.setLogger(noOpLogger);
        return this;
    }

    public final void clearCallback() {
        // Afterwards getCallback returns null, so callers must check before using it.
        this.callback = null;
    }

    public final String getDebugInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Reads the three BioassayPaths fields at call time, so the string reflects their current
        // values.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f64b9da5737c343f0b2595479b49b5b5", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f64b9da5737c343f0b2595479b49b5b5") : "frontFace:" + BioassayPaths.faceModelPath + ",blinkEye:" + BioassayPaths.liveModelPath + ",openMouth:" + BioassayPaths.actionModelPath;
    }

    public final String getSdkVersion() {
        // Returns BioassayPaths.sdkModelPath as it stands when called.
        return BioassayPaths.sdkModelPath;
    }

    public interface ResultCallback {
        void onResult(int i, String str);
    }

    public interface StateListener {
        void onProgress(int i);

        void onReset();
    }

    public interface SoundProvider {
        SoundManager.Sound getSound(int i);
    }

    public interface BioassayCallback {
        void onBestFrame(File file);

        void onError(BioassayDetectResult bioassayDetectResult);

        void onSuccess(BioassayDetectResult bioassayDetectResult);
    }
}
