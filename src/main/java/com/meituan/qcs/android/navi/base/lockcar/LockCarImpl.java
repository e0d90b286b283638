/*
 * Implements the lock-car controller as a small state machine driven by map gestures, direct calls
 * and delayed messages on a main-looper Handler. init stores the NaviView2 and wires a
 * MapGestureDispatcher to a DragListener. After that, start sets running, which every lock and
 * unlock path requires. lockCar never locks directly: it queues message 1, and LockMessageHandler
 * later calls the subclass's prepareLock, sets locked and notifies listeners. onNaviModeChanged
 * does the same steps synchronously. unlockCar cancels a queued lock and notifies only on a real
 * change, while stop clears running and drops queued messages.
 */
package com.meituan.qcs.android.navi.base.lockcar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.qcs.android.map.MapLogger;
import com.meituan.qcs.android.navi.base.NaviView2;
import com.meituan.qcs.android.navi.base.callback.ToggleCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航锁车控制器实现
 */
public abstract class LockCarImpl implements LockCarController {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Default lock delay: 6 * 1000L = 6000 ms, so lockCarNow queues a lock six seconds out unless
     * setDelayTime has changed it.
     */
    public static final long DEFAULT_DELAY_MS = 6 * 1000L;
    /**
     * Message code for a pending lock; lockCar, unlockCar, onNaviModeChanged and
     * LockMessageHandler all use the literal 1, which equals this value.
     */
    private static final int MSG_LOCK_CAR = 1;

    /**
     * Gives rebuildController the map; set by init and cleared by uninit.
     */
    protected NaviView2 naviContext;
    /**
     * Gesture dispatcher that feeds DragListener; rebuilt on each init and released by uninit.
     */
    protected MapGestureDispatcher lockCarController;

    /**
     * Delay in ms used by lockCarNow; a value of zero or less makes lockCar post its message
     * without delay.
     */
    protected long delayTime;

    /**
     * Gates both the DragListener reactions and setDelayTime; it starts false, so gestures change
     * nothing until setEnable(true) is called.
     */
    protected boolean enableLockCar; //锁车功能开关
    /**
     * Set by start only after init, and cleared by stop; lockCar, unlockCar and onNaviModeChanged
     * do nothing while it is false. Volatile, so a read on another thread sees the last write.
     */
    protected volatile boolean running; //锁车功能总开关
    /**
     * Starts true; only unlockCar sets it false, and LockMessageHandler or onNaviModeChanged set
     * it true again.
     */
    protected volatile boolean locked; // 默认是锁车状态
    /**
     * Until init sets this, start refuses to run and uninit returns at once.
     */
    protected boolean initialized; // 默认是未初始化状态

    /**
     * Bound to the main looper, so queued locks are handled on the main thread whichever thread
     * called lockCar.
     */
    protected Handler handler;

    /**
     * Notified in insertion order by notifyListeners; duplicates are kept, so a callback added
     * twice is called twice.
     */
    protected List<ToggleCallback> listeners;

    /**
     * Sets the defaults and creates the handler; init must still run before start, because start
     * checks initialized.
     */
    public LockCarImpl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f1514841b31a146a03a4bf1bdcbfcb45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f1514841b31a146a03a4bf1bdcbfcb45");
            return;
        }
        this.delayTime = DEFAULT_DELAY_MS;
        this.locked = true;
        this.listeners = new ArrayList<>();
        initHandler();
    }

    @Override
    public final void init(NaviView2 naviView) {
        Object[] objArr = {naviView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1fca840055eea5e86ecadd5750e74812", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1fca840055eea5e86ecadd5750e74812");
            return;
        }
        MapLogger.debug("LockCarImpl init");
        this.naviContext = naviView;
        // Runs before initialized is set, so a repeated init swaps in a fresh dispatcher bound to
        // the new view's map; a null naviView throws here on getQcsMap.
        rebuildController();
        this.initialized = true;
    }

    @Override
    public void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2a7841fd8a2b8fe26020d99ffe10a063", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2a7841fd8a2b8fe26020d99ffe10a063");
            return;
        }
        // Without init there is no gesture wiring, so start only logs an error and leaves running
        // false.
        if (!initialized) {
            MapLogger.error("please call init first");
            return;
        }
        this.running = true;
    }

    @Override
    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ecedfa1c3336380d733a3054ccec2aa7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ecedfa1c3336380d733a3054ccec2aa7");
        } else if (!this.running) {
        } else {
            // A second stop finds running already false and does nothing.
            this.running = false;
            // Passing null removes every pending message and runnable on this handler, so a queued
            // lock cannot fire after stop.
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void uninit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "04c01ba10ede8ace92f5d4ecead2c1cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "04c01ba10ede8ace92f5d4ecead2c1cc");
            return;
        }
        MapLogger.debug("LockCarImpl uninit");
        if (!this.initialized) {
            return;
        }
        // stop runs first so that pending lock messages are dropped before the dispatcher and
        // listeners go away.
        stop();
        this.initialized = false;
        // A null dispatcher, which MapGestureDispatcher.create may return, is skipped.
        if (this.lockCarController != null) {
            this.lockCarController.release();
        }
        // Listeners are gone after this, so a later init starts with none and callers must add
        // them again.
        clearListeners();
        this.naviContext = null;
    }

    @Override
    public final void setEnable(boolean enable) {
        this.enableLockCar = enable;
    }

    @Override
    public final void setDelayTime(long delayTime) {
        Object[] objArr = {Long.valueOf(delayTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55a6c12a32daa751d70411557004d407", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55a6c12a32daa751d70411557004d407");
            return;
        }
        // The new delay is kept only while the feature is enabled; call setEnable(true) first,
        // otherwise the value is ignored and the old delay stays.
        if (this.enableLockCar) {
            this.delayTime = delayTime;
        }
    }

    @Override
    public final void addListener(ToggleCallback toggleCallback) {
        Object[] objArr = {toggleCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0ec7bf4c9a2af2889428b33f9989464e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0ec7bf4c9a2af2889428b33f9989464e");
        } else if (this.listeners == null) {
        } else {
            // ArrayList.add accepts null, but a null entry would make notifyListeners throw a
            // NullPointerException when it calls onToggled, so callers must not pass null.
            this.listeners.add(toggleCallback);
        }
    }

    @Override
    public final void removeListener(ToggleCallback toggleCallback) {
        Object[] objArr = {toggleCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a2fbcb9f7abcc5c90df4f484c7e521e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a2fbcb9f7abcc5c90df4f484c7e521e9");
        } else if (this.listeners == null) {
        } else {
            // Removes only the first equal entry, so a callback added twice needs two removals.
            this.listeners.remove(toggleCallback);
        }
    }

    @Override
    public final void clearListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e02347a25a465b727426fd43ed5a36d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e02347a25a465b727426fd43ed5a36d9");
        } else if (this.listeners == null) {
        } else {
            this.listeners.clear();
        }
    }

    @Override
    public final void lockCarNow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea55711f83b8273787d4fbbadd55cc65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea55711f83b8273787d4fbbadd55cc65");
            return;
        }
        MapLogger.debug("LockCarImpl lockCar mIsLocked = " + this.locked);
        // Still takes the delayed path with the stored delay; with the default delay this is
        // lockCar(6000).
        lockCar(this.delayTime);
    }

    @Override
    public final void lockCar(long delayedTime) {
        Object[] objArr = {Long.valueOf(delayedTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5a1242127b7d91b9bb8c94310c388240", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5a1242127b7d91b9bb8c94310c388240");
            return;
        }
        MapLogger.debug("LockCarImpl lockCar delayedTime = " + delayedTime);
        MapLogger.debug("TencentLockCar lockCar delayedTime = " + delayedTime + "\uff0cmIsLocked = " + this.locked + ", mIsRunning = " + this.running);
        // An already locked car needs no message, and when running is false nothing is queued
        // either.
        if (this.locked) {
            return;
        }
        if (!this.running) {
            return;
        }
        // Removing any earlier lock message keeps at most one queued, so each call restarts the
        // countdown: calls at t=0 and t=4000 with 6000 ms lock at t=10000, not t=6000.
        this.handler.removeMessages(1);
        // A delay of zero or less still goes through the queue and is handled on a later loop
        // pass, never inside this call.
        if (delayedTime > 0) {
            Handler handler = this.handler;
            handler.sendMessageDelayed(Message.obtain(handler, 1), delayedTime);
        } else {
            Handler handler2 = this.handler;
            handler2.sendMessage(Message.obtain(handler2, 1));
        }
    }

    @Override
    public void unlockCar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d2f89cd9dbb529f9b811537cadb8c001", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d2f89cd9dbb529f9b811537cadb8c001");
            return;
        }
        MapLogger.debug("LockCarImpl unlockCar mIsLocked = " + this.locked);
        MapLogger.debug("TencentLockCar unlockCar mIsLocked = " + this.locked + ", mIsRunning = " + this.running);
        // While not running, neither the queue nor the state is touched.
        if (!this.running) {
            return;
        }
        // The queued lock is cancelled before the locked check, so even on a car that is already
        // unlocked this stops a pending lock.
        this.handler.removeMessages(1);
        if (!this.locked) {
            return;
        }
        // Listeners hear false only on a real change from locked to unlocked.
        this.locked = false;
        notifyListeners(this.locked);
    }

    @Override
    public final boolean isLocked() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c751d38eb72c5863e5136ed727ac868", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c751d38eb72c5863e5136ed727ac868")).booleanValue();
        }
        MapLogger.debug("LockCarImpl unlockCar mIsLocked = " + this.locked);
        return this.locked;
    }

    /** *****************Lifecycle***************************************************** */
    @Override
    public final void onNaviModeChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "76e6b780a7a155ece2fd4fb425704f19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "76e6b780a7a155ece2fd4fb425704f19");
            return;
        }
        MapLogger.debug("LockCarImpl onNaviModeChanged mIsLocked = " + this.locked + ", mIsRunning = " + this.running);
        if (!this.running) {
            return;
        }
        // When running, this cancels a queued lock, lets the subclass prepare, then locks
        // synchronously and notifies true, even if the car was already locked.
        this.handler.removeMessages(1);
        prepareLock();
        this.locked = true;
        notifyListeners(true);
    }

    /** ******************ListenerNotify***************************************************** */
    public final void notifyListeners(boolean isLockCar) {
        Object[] objArr = {isLockCar ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6fd3e3a78a73602f5df2a269811c7e69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6fd3e3a78a73602f5df2a269811c7e69");
            return;
        }
        // Iterates the live list on the caller's thread, so a callback must not add or remove
        // listeners inside onToggled; the ArrayList iterator would then throw
        // ConcurrentModificationException.
        for (ToggleCallback listener : this.listeners) {
            listener.onToggled(isLockCar);
        }
    }

    /** *****************GestureDispatcher***************************************************** */
    private void rebuildController() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff374eb791a390b31b89f4ee2dc82a35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff374eb791a390b31b89f4ee2dc82a35");
            return;
        }
        // Releases any earlier dispatcher first, so a repeated init does not leave two dispatchers
        // feeding DragListeners.
        if (this.lockCarController != null) {
            this.lockCarController.release();
            this.lockCarController = null;
        }
        // create may return null; then no DragListener is attached and gestures never reach this
        // controller.
        this.lockCarController = MapGestureDispatcher.create(this.naviContext.getQcsMap());
        if (this.lockCarController != null) {
            this.lockCarController.addListener(new DragListener(this));
        }
    }

    /**
     * 锁车逻辑
     */
    public abstract void prepareLock();

    private void initHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "99c6701ee1b4cd6ae286143ddeffa75a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "99c6701ee1b4cd6ae286143ddeffa75a");
        } else {
            // Passing the main looper explicitly lets construction run even on a thread that has
            // no Looper of its own.
            this.handler = new LockMessageHandler(this, Looper.getMainLooper());
        }
    }
}
