package com.meituan.ai.speech.embedtts.engine;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.locks.ReentrantLock;

@Keep
public class EmbedTTS {
    public static int PCM_INDEX;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String filePath;
    private static final String TAG = "EmbedTTS";
    public byte[] pcmData;
    public int currentDataLength;
    private IEmbedTTSCallback callback;
    private IEmbedTTSStatusListener listener;
    private boolean isEngineInitSuccess;
    private ReentrantLock lock;

    public EmbedTTS() {
        // When a patch is installed for this member, the patched code runs in its place and the
        // body below is skipped, so none of the fields get initialized.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8436d84331317bc5b590334ad24e3df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8436d84331317bc5b590334ad24e3df");
            return;
        }
        // Fixed 800000-byte buffer, allocated once per instance.
        pcmData = new byte[800000];
        currentDataLength = 0;
        lock = new ReentrantLock();
    }

    public void init(byte[] modData, byte[] dictData, String filePath) {
        if (PatchProxy.isSupport(new Object[]{modData, dictData, filePath}, this, changeQuickRedirect, false, "68bec0ae2547a647ab96509b9a9fa48d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{modData, dictData, filePath}, this, changeQuickRedirect, false, "68bec0ae2547a647ab96509b9a9fa48d");
            return;
        }
        // Reset first so that a repeated call reports failure if the library cannot load this
        // time.
        isEngineInitSuccess = false;
        if (loadLibrary()) {
            if (filePath != null) {
                setFilePath(filePath);
            }
            // Throws NullPointerException if modData or dictData is null, after the library is
            // already loaded; the flag then stays false and the listener is not notified.
            initTtsEngine(modData, modData.length, dictData, dictData.length);
            isEngineInitSuccess = true;
        }
        // The listener is notified on both paths, including when the library fails to load.
        if (listener != null) {
            listener.initComplete(isEngineInitSuccess);
        }
    }

    private boolean loadLibrary() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a139144e8dc94ae0f96539b36349196", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a139144e8dc94ae0f96539b36349196")).booleanValue();
        }
        // Throwable is caught so that UnsatisfiedLinkError and similar errors become a false
        // return instead of crashing init.
        try {
            System.loadLibrary("embedtts");
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The native method names must stay unchanged so that the JNI symbols still bind.
     */
    @Keep
    private native void initTtsEngine(byte[] modDataStr, int modDataSize, byte[] dictDataStr, int dictDataSize);

    @Keep
    private native int synthesisVoice(String text);

    @Keep
    private native void setFilePath(String filePath);

    @Keep
    public native void setParams(double vol, double sp, double pitch);

    @Keep
    public native void setVoiceName(byte[] dictData, int dictDataSize);

    @Keep
    public native void stop();

    @Keep
    public native int getStatus();

    public void setCallback(IEmbedTTSCallback callback) {
        this.callback = callback;
    }

    public void setStatusListener(IEmbedTTSStatusListener listener) {
        this.listener = listener;
    }

    public boolean isEngineInitSuccess() {
        return isEngineInitSuccess;
    }

    /**
     * Called from native code with each synthesized chunk of PCM data.
     *
     * @param pcmIndex the serial number of the chunk.
     * @param pcmData  the audio data of the chunk.
     * @param rtfValue the real-time factor of the current chunk.
     * @param status   whether the engine has finished, 0: not finished, 1: finished.
     * @param url      data passed through to the callback to tell the results apart.
     */
    public void getPcm(int pcmIndex, byte[] pcmData, double rtfValue, int status, String url) {
        if (PatchProxy.isSupport(new Object[]{pcmIndex, pcmData, rtfValue, status, url}, this, changeQuickRedirect, false, "7f899d8f081bb8fc7d3bac6cfb386670", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pcmIndex, pcmData, rtfValue, status, url}, this, changeQuickRedirect, false, "7f899d8f081bb8fc7d3bac6cfb386670");
            return;
        }
        // The built string is never used.
        StringBuilder sb = new StringBuilder();
        sb.append("threadid= ").append(Thread.currentThread().getId()).
                append(" time=").append(pcmIndex).append(" data=").append(pcmData).append("  rtf=").
                append(rtfValue).append("  isEnd=").append(status).append(" version=").append(url);
        // Throws NullPointerException if no callback was set.
        callback.success(pcmIndex, pcmData, rtfValue, status, url);
        // status 1 marks the last chunk, which ends this synthesis.
        if (status == 1) {
            if (listener != null) {
                listener.complete(true);
            }
            // Released whether or not a listener is set, as on the failure path. A ReentrantLock
            // must be unlocked by its owning thread, so this only works when native code calls
            // back on the thread that called startSynthesisVoice.
            lock.unlock();
        }
    }

    /**
     * Synthesis failed.
     *
     * @param codeId  error code.
     * @param code    error message.
     * @param version data passed through to the callback.
     */
    public void onFailed(int codeId, String code, String version) {
        if (PatchProxy.isSupport(new Object[]{codeId, code, version}, this, changeQuickRedirect, false, "339bc296be1677e8ef5228eb5341f4c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{codeId, code, version}, this, changeQuickRedirect, false, "339bc296be1677e8ef5228eb5341f4c1");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[Failed]code=").append(codeId).
                append(" message=").append(code).append(" version=").append(version);
        callback.failed(codeId, code, version);
        if (listener != null) {
            listener.complete(false);
        }
        // Released on failure whether or not a listener is set, as on the success path.
        lock.unlock();
    }

    /**
     * Starts synthesizing the given text.
     *
     * @param text Text to be synthesized
     */
    public void startSynthesisVoice(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "7665a226beec2c5e838ce3e91b37bd79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "7665a226beec2c5e838ce3e91b37bd79");
            return;
        }
        // Add a lock when calling the start
        lock.lock();
        if (listener != null) {
            listener.start();
        }
        // The return value of the native call is ignored; results arrive only through the
        // callbacks.
        synthesisVoice(text);
    }
}
