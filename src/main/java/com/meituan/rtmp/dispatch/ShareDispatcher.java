/*
 * Moves byte buffers and coded text events from the caller's thread onto a dedicated
 * HandlerThread, which delivers them to the listenerList held by the RecordShareConfig singleton.
 * start must run before postData or postEvent, because it creates the thread and the
 * DispatchHandler those methods send through; stop quits that thread's looper. Each post wraps its
 * arguments in a Message tagged MSG_DATA or MSG_TEXT, with the integer in arg1 and the payload in
 * obj, and handleMessage unpacks them by tag. setSampleRate and setChannels write straight into
 * the same singleton on the caller's thread.
 */
package com.meituan.rtmp.dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.meituan.qcs.recordshare.RecordShareConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public final class ShareDispatcher {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Message tags that handleMessage compares against message.what to tell data from text; a
     * message with any other tag does nothing.
     */
    private static final int MSG_DATA = 1;
    private static final int MSG_TEXT = 2;
    /**
     * Null until start() runs, and postData and postEvent dereference it without a check.
     */
    public Handler dispatchHandler;
    public HandlerThread handlerThread;

    /**
     * It is an inner class so it can read the outer constants. It runs on whatever looper it is
     * given, which start() takes from handlerThread.
     */
    public final class DispatchHandler extends Handler {
        public static ChangeQuickRedirect patchRedirect;

        public DispatchHandler(Looper looper) {
            super(looper);
            if (PatchProxy.isSupport(new Object[]{ShareDispatcher.this, looper}, this, patchRedirect, false, "d9d0a15aec260dedb249002dc20104d5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{ShareDispatcher.this, looper}, this, patchRedirect, false, "d9d0a15aec260dedb249002dc20104d5");
            }
        }

        @Override
        public final void handleMessage(Message message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "67b31dca19ad342c332cfe80cfe4deb8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "67b31dca19ad342c332cfe80cfe4deb8");
                return;
            }
            super.handleMessage(message);
            // arg1 holds the length after postData has clamped it, which equals the copied array's
            // length.
            if (ShareDispatcher.MSG_DATA == message.what) {
                RecordShareConfig config = RecordShareConfig.getInstance();
                Object data = message.obj;
                int length = message.arg1;
                if (PatchProxy.isSupport(new Object[]{data, Integer.valueOf(length)}, config, RecordShareConfig.redirectTarget, false, "13fb53c6139b1c5da707e984df27f9d3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data, Integer.valueOf(length)}, config, RecordShareConfig.redirectTarget, false, "13fb53c6139b1c5da707e984df27f9d3");
                    return;
                }
                // With no listenerList set the buffer is dropped; the text branch below behaves
                // the same way.
                if (config.listenerList != null) {
                    config.listenerList.notifyResult(data, length);
                }
                return;
            }
            if (ShareDispatcher.MSG_TEXT == message.what) {
                RecordShareConfig config = RecordShareConfig.getInstance();
                int code = message.arg1;
                String text = (String) message.obj;
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code), text, null}, config, RecordShareConfig.redirectTarget, false, "f1e5ed2dfe965beca82b452f09ecb568", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code), text, null}, config, RecordShareConfig.redirectTarget, false, "f1e5ed2dfe965beca82b452f09ecb568");
                    return;
                }
                if (config.listenerList != null) {
                    // The third argument is always null on this path.
                    config.listenerList.notifyError(code, text, null);
                }
            }
        }
    }

    public ShareDispatcher() {
    }

    public final void start() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9de5474f843a695ae9b4b1107ca9659e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9de5474f843a695ae9b4b1107ca9659e");
            return;
        }
        // Each call creates and starts a new thread and replaces both fields. getLooper blocks
        // until the new thread's looper is ready, so the handler can be built straight after.
        this.handlerThread = new HandlerThread("share_dispatcher_1");
        this.handlerThread.start();
        this.dispatchHandler = new DispatchHandler(this.handlerThread.getLooper());
    }

    public final void setSampleRate(int sampleRate) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(sampleRate)}, this, patchRedirect, false, "ee5ead26d804fa91aadca94628c45a8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(sampleRate)}, this, patchRedirect, false, "ee5ead26d804fa91aadca94628c45a8f");
        } else {
            // The sample rate is stored in the config's pageIndex field, and setChannels below
            // stores into pageSize the same way.
            RecordShareConfig.getInstance().pageIndex = sampleRate;
        }
    }

    public final void setChannels(int channels) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(channels)}, this, patchRedirect, false, "502ffaa8e6dcd9730e4ca1b4aed94ce8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(channels)}, this, patchRedirect, false, "502ffaa8e6dcd9730e4ca1b4aed94ce8");
        } else {
            RecordShareConfig.getInstance().pageSize = channels;
        }
    }

    public final void postData(byte[] data, int length) {
        if (PatchProxy.isSupport(new Object[]{data, Integer.valueOf(length)}, this, patchRedirect, false, "c25accfaa2a9ca1eda2f80c021d48f22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data, Integer.valueOf(length)}, this, patchRedirect, false, "c25accfaa2a9ca1eda2f80c021d48f22");
            return;
        }
        // Negative lengths become zero so Arrays.copyOf gets a legal size: postData(buf, -5) sends
        // an empty array with arg1 0.
        if (length <= 0) {
            length = 0;
        }
        // copy so the caller may reuse its buffer
        byte[] dataCopy = Arrays.copyOf(data, length);
        // obtainMessage takes a pooled Message already aimed at dispatchHandler, so only arg1 and
        // obj need filling in.
        Message message = this.dispatchHandler.obtainMessage(MSG_DATA);
        message.arg1 = length;
        message.obj = dataCopy;
        this.dispatchHandler.sendMessage(message);
    }

    public final void postEvent(int code, String text) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code), text}, this, patchRedirect, false, "860f9d9eed422c4086671ffa879089a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code), text}, this, patchRedirect, false, "860f9d9eed422c4086671ffa879089a8");
            return;
        }
        Message message = this.dispatchHandler.obtainMessage(MSG_TEXT);
        message.arg1 = code;
        message.obj = text;
        this.dispatchHandler.sendMessage(message);
    }

    public final void stop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "432c9ccc95563afda36cfdcdecbd3f89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "432c9ccc95563afda36cfdcdecbd3f89");
        } else if (this.handlerThread != null) {
            // quit discards messages still queued, so buffers posted just before stop may never
            // reach listeners, and later posts are not delivered. handlerThread stays non-null, so
            // a new start() is needed to dispatch again.
            this.handlerThread.quit();
        }
    }
}
