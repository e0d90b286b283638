/*
 * Watches main-thread message dispatch by installing a Printer on the main Looper. On each line
 * starting with ">>>>> Dispatching" it posts a timeout task on a separate HandlerThread, and on
 * any other line it removes that task. The task therefore runs only when a single message takes
 * longer than the delay. When it runs, it calls the current TimeoutListener. A single instance is
 * built lazily through a holder class, and setListener can set or replace the listener at any
 * time.
 */
package com.meituan.android.common.kitefly;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Printer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

/**
 * 主线程looper监控
 */
public final class MainLooperMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Delay in milliseconds between the start line of a dispatch and the timeout callback. A
     * message that finishes sooner has its pending task removed before it fires.
     */
    private static final long DISPATCH_TIMEOUT_MS = 4950;
    private static final String DISPATCHING_PREFIX = ">>>>> Dispatching";
    public Handler handler;
    public Runnable timeoutTask;
    private HandlerThread workerThread;
    private Printer printer;
    public TimeoutListener listener;

    private MainLooperMonitor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c8764dc8e224f70ddde4637a4235c66a", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c8764dc8e224f70ddde4637a4235c66a");
            return;
        }
        this.workerThread = new HandlerThread("log");
        initMonitor();
    }

    private void initMonitor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "45459643fe9bc2a72e006ca8e7473b83", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "45459643fe9bc2a72e006ca8e7473b83");
            return;
        }
        try {
            // 在子线程中计时
            this.workerThread = new HandlerThread("kitefly_check");
            this.workerThread.start();
            this.handler = new Handler(this.workerThread.getLooper());
            this.timeoutTask = new DispatchTimeoutTask(this);
            // Reads the main Looper's private mLogging field by reflection. If a Printer is
            // already installed, setup stops here: no printer is added and the timeout task is
            // never posted, though the worker thread keeps running.
            Printer testPrinter = (Printer) getPrivateField(Looper.getMainLooper(), "mLogging");
            if (testPrinter != null) {
                return;
            }
            this.printer = new LooperPrinter();
            Looper.getMainLooper().setMessageLogging(this.printer);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static MainLooperMonitor getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9b8f23ddcd16ced8f5ea44c4b4d2dfff", 5188146770730811392L)) {
            return (MainLooperMonitor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9b8f23ddcd16ced8f5ea44c4b4d2dfff");
        }
        return SingletonHolder.getInstance();
    }

    /**
     * DispatchTimeoutTask reads this field each time it runs, so setting null stops notifications.
     */
    public final void setListener(TimeoutListener timeoutListener) {
        this.listener = timeoutListener;
    }

    /**
     * The holder class is initialized on the first getInstance call, so the monitor and its worker
     * thread are created once, lazily. Class initialization makes that creation thread-safe.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        //懒汉模式单例
        private static final MainLooperMonitor INSTANCE = new MainLooperMonitor();

        public SingletonHolder() {
        }

        public static MainLooperMonitor getInstance() {
            return INSTANCE;
        }
    }

    final class LooperPrinter implements Printer {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LooperPrinter() {
        }

        @Override // android.util.Printer
        public final void println(String line) {
            Object[] objArr = {line};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9435623409d75b94122908dc1d2ec0f5", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9435623409d75b94122908dc1d2ec0f5");
                return;
            }
            try {
                // The Looper prints a start line before each message and an end line after it. The
                // start line posts the task and the end line removes it. For example, a message
                // taking 6000 ms leaves the task posted at 0 ms, and it fires at 4950 ms. A null
                // line throws here and is caught.
                if (line.startsWith(DISPATCHING_PREFIX)) {
                    MainLooperMonitor.this.handler.postDelayed(MainLooperMonitor.this.timeoutTask, MainLooperMonitor.DISPATCH_TIMEOUT_MS);
                } else {
                    MainLooperMonitor.this.handler.removeCallbacks(MainLooperMonitor.this.timeoutTask);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Looks up a field declared on the target's own class, not its superclasses, makes it
     * accessible, and returns its value with an unchecked cast to the caller's type. Any failure
     * is printed and yields null, which initMonitor treats as no printer installed.
     */
    private static <T> T getPrivateField(Object target, String fieldName) {
        Object[] objArr = {target, fieldName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "13bcab1f23da18479fc4a1d46c7f7524", 5188146770730811392L)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "13bcab1f23da18479fc4a1d46c7f7524");
        }
        try {
            Field field = target.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Called on the worker thread, not the main thread, when a dispatch passes the timeout.
     */
    interface TimeoutListener {
        void onTimeout();
    }
}
