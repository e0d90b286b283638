/*
 * Tracks whether the app should show day or night, from a persisted choice of DAY, NIGHT or AUTO.
 * DAY and NIGHT fix the state; AUTO works out today's sunrise and sunset at the current location,
 * sets the state from the current time, and schedules a new check at the next transition. The
 * check chain runs computeNextDelay on a background scheduler, then notifyListeners and
 * scheduleRefresh on the main thread, whose timer restarts the check. Listeners hear only when the
 * state differs from the last one reported. A receiver for clock and time zone changes restarts
 * the check in AUTO.
 */
package com.meituan.module_day_night;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.module.dn.api.DayNightMode;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public final class ModeManager {
    public static ChangeQuickRedirect changeRedirect;
    private static final String PREF_DAY_NIGHT_MODE = "day_night_mode";

    /**
     * Callbacks told of day/night changes; addListener skips duplicates, and notifyListeners skips
     * null entries.
     */
    @NonNull
    List<DayNightManager.DayNightListener> listeners;

    /**
     * Pending one-shot computation of the current state and next delay; null when none is running.
     */
    @Nullable
    Subscription checkSubscription;

    /**
     * Pending timer that restarts the check at the next transition; null when none is waiting.
     */
    @Nullable
    Subscription timerSubscription;

    /**
     * Set by loadMode in the constructor before applyMode switches on it, so it is not null after
     * construction.
     */
    DayNightMode mode;
    /**
     * Written on the computation thread by computeNextDelay and read on the main thread, hence
     * volatile.
     */
    volatile boolean isNight;
    /**
     * Last state sent to listeners; starts false, so an initial daytime state produces no
     * callback.
     */
    volatile boolean notifiedNight;
    /**
     * True only after AUTO registered the receiver; cancelTimers uses it to unregister just once.
     */
    private boolean receiverRegistered;
    private TimeChangeReceiver timeChangeReceiver;
    /**
     * Holds the time-changed and time-zone-changed actions, added in the constructor.
     */
    private IntentFilter timeFilter;

    /**
     * The instance is built when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeRedirect;
        private static ModeManager INSTANCE = new ModeManager();

        public SingletonHolder() {
        }

        public static ModeManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Each method here first asks PatchProxy.isSupport; when it says yes, the call is handed to
     * PatchProxy.accessDispatch and its result replaces the body.
     */
    public static ModeManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "fcc0530d18b6874a94b46cf5f10c4c6f", 4611686018427387904L)) {
            return (ModeManager) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "fcc0530d18b6874a94b46cf5f10c4c6f");
        }
        return SingletonHolder.getInstance();
    }

    /**
     * loadMode must run before applyMode, because applyMode switches on mode. In AUTO, applyMode
     * already starts the check and registers the receiver from within the constructor.
     */
    private ModeManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "827760a4ef04c1aff664a84db67c7969", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "827760a4ef04c1aff664a84db67c7969");
            return;
        }
        listeners = new ArrayList();
        notifiedNight = false;
        timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeChangeReceiver = new TimeChangeReceiver();
        loadMode();
        applyMode();
    }

    /**
     * Choosing the current mode again does nothing; otherwise the new mode's name is stored before
     * it is applied, so the next launch loads it.
     */
    public final void setMode(DayNightMode dayNightMode) {
        if (PatchProxy.isSupport(new Object[]{dayNightMode}, this, changeRedirect, false, "603b3b7f4c782b277cf80c9af3100064", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dayNightMode}, this, changeRedirect, false, "603b3b7f4c782b277cf80c9af3100064");
        } else if (this.mode == dayNightMode) {
        } else {
            PreferenceStore.getDefault().putString(PREF_DAY_NIGHT_MODE, dayNightMode.name());
            this.mode = dayNightMode;
            applyMode();
        }
    }

    public final DayNightMode getMode() {
        return this.mode;
    }

    public final boolean isNight() {
        return this.isNight;
    }

    /**
     * A missing value defaults to AUTO, and any stored string other than DAY or NIGHT also gives
     * AUTO.
     */
    private void loadMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "33fa00cad56a66cec46a40b5dd9eaa3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "33fa00cad56a66cec46a40b5dd9eaa3d");
            return;
        }
        String string = PreferenceStore.getDefault().getString(PREF_DAY_NIGHT_MODE, DayNightMode.AUTO.name());
        if (string != null && string.equals(DayNightMode.DAY.name())) {
            this.mode = DayNightMode.DAY;
        } else if (string != null && string.equals(DayNightMode.NIGHT.name())) {
            this.mode = DayNightMode.NIGHT;
        } else {
            this.mode = DayNightMode.AUTO;
        }
    }

    /**
     * DAY and NIGHT stop the AUTO machinery, then notify at once. AUTO notifies later, from the
     * check's main-thread subscriber, once computeNextDelay has set isNight.
     */
    final void applyMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "3e02a24b705d63ce16a201c150400b89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "3e02a24b705d63ce16a201c150400b89");
            return;
        }
        switch (this.mode) {
            case DAY:
                cancelTimers();
                this.isNight = false;
                notifyListeners();
                return;
            case NIGHT:
                cancelTimers();
                this.isNight = true;
                notifyListeners();
                return;
            default:
                startPeriodicCheck();
                try {
                    // Any exception, including one from a missing application context, is caught
                    // and logged, leaving receiverRegistered false.
                    AppContextHolder.appContext.registerReceiver(this.timeChangeReceiver, this.timeFilter);
                    this.receiverRegistered = true;
                    return;
                } catch (Exception e) {
                    Logger.error("ModeManager", e.getMessage());
                    return;
                }
        }
    }

    /**
     * A listener added after a change gets no call for the current state; it can read isNight().
     */
    @MainThread
    public final void addListener(DayNightManager.DayNightListener dayNightListener) {
        if (PatchProxy.isSupport(new Object[]{dayNightListener}, this, changeRedirect, false, "6b4b9adc9bb913e234f81d6a2498f9be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dayNightListener}, this, changeRedirect, false, "6b4b9adc9bb913e234f81d6a2498f9be");
        } else if (this.listeners.contains(dayNightListener)) {
        } else {
            this.listeners.add(dayNightListener);
            // This restarts the AUTO chain when removeListener had stopped both subscriptions on
            // emptying the list.
            if (this.mode == DayNightMode.AUTO && this.checkSubscription == null && this.timerSubscription == null) {
                startPeriodicCheck();
            }
        }
    }

    /**
     * Removing the last listener stops the check and timer, but the time receiver stays
     * registered.
     */
    @MainThread
    public final void removeListener(DayNightManager.DayNightListener dayNightListener) {
        if (PatchProxy.isSupport(new Object[]{dayNightListener}, this, changeRedirect, false, "24dc9e90b519c435f8b1d7bce66cc6e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dayNightListener}, this, changeRedirect, false, "24dc9e90b519c435f8b1d7bce66cc6e7");
            return;
        }
        this.listeners.remove(dayNightListener);
        if (this.listeners.size() <= 0) {
            if (this.checkSubscription != null && !this.checkSubscription.isUnsubscribed()) {
                this.checkSubscription.unsubscribe();
                this.checkSubscription = null;
            }
            if (this.timerSubscription != null && !this.timerSubscription.isUnsubscribed()) {
                this.timerSubscription.unsubscribe();
                this.timerSubscription = null;
            }
        }
    }

    /**
     * Runs only on a real change: with notifiedNight false and isNight false nothing is sent, and
     * after a flip to true each non-null listener gets true once.
     */
    @MainThread
    final void notifyListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "85d1b18c62f890c35fe61a21098a8700", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "85d1b18c62f890c35fe61a21098a8700");
            return;
        }
        if (this.notifiedNight == this.isNight) {
            return;
        }
        Iterator<DayNightManager.DayNightListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            DayNightManager.DayNightListener next = it.next();
            if (next != null) {
                next.onNightModeChanged(this.isNight);
            }
        }
        this.notifiedNight = this.isNight;
    }

    /**
     * Any earlier check is dropped first, so at most one computation is pending. The computation
     * runs off the main thread because it reads the location and does the solar math.
     */
    final void startPeriodicCheck() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "3baa4ecfef49e350abe47c2370fa3450", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "3baa4ecfef49e350abe47c2370fa3450");
            return;
        }
        if (this.checkSubscription != null) {
            this.checkSubscription.unsubscribe();
            this.checkSubscription = null;
        }
        this.checkSubscription = Observable.create(new Observable.OnSubscribe<Long>() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void call(Subscriber<? super Long> subscriber) {
                if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeRedirect, false, "cf13f905c4bc8ca93e7c8a8f56f24173", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeRedirect, false, "cf13f905c4bc8ca93e7c8a8f56f24173");
                } else {
                    // Emits a single value: the milliseconds until the next transition. Computing
                    // it also sets isNight.
                    subscriber.onNext(Long.valueOf(ModeManager.this.computeNextDelay()));
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.computation()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void call(Long delay) {
                if (PatchProxy.isSupport(new Object[]{delay}, this, changeRedirect, false, "746fd7aee65998e61d31babfe57f7225", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{delay}, this, changeRedirect, false, "746fd7aee65998e61d31babfe57f7225");
                    return;
                }
                // Notify comes before scheduling, so listeners see the isNight just set by
                // computeNextDelay.
                ModeManager.this.notifyListeners();
                ModeManager.this.scheduleRefresh(delay.longValue());
            }
        });
    }

    /**
     * Waits delay milliseconds on a one-shot timer, then re-runs startPeriodicCheck, which
     * recomputes state and schedules again.
     */
    private void scheduleRefresh(long delay) {
        if (PatchProxy.isSupport(new Object[]{new Long(delay)}, this, changeRedirect, false, "a31cdd69b784df081df9b910a09557a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(delay)}, this, changeRedirect, false, "a31cdd69b784df081df9b910a09557a5");
            return;
        }
        // A negative delay, as when the computed target has just passed, becomes 0, so the check
        // reruns at once.
        if (delay < 0) {
            delay = 0;
        }
        // Replaces any pending timer so only one refresh is queued.
        if (this.timerSubscription != null) {
            this.timerSubscription.unsubscribe();
            this.timerSubscription = null;
        }
        this.timerSubscription = Observable.timer(delay, TimeUnit.MILLISECONDS).subscribeOn(rx.schedulers.Schedulers.computation()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void call(Long tick) {
                if (PatchProxy.isSupport(new Object[]{tick}, this, changeRedirect, false, "797be6ad2a1551d1c28a50c8677fdf0b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{tick}, this, changeRedirect, false, "797be6ad2a1551d1c28a50c8677fdf0b");
                } else {
                    ModeManager.this.startPeriodicCheck();
                }
            }
        });
    }

    /**
     * Stops all AUTO work; DAY and NIGHT call it before fixing isNight.
     */
    private void cancelTimers() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "243a624ff71f3945a9c825868725b64f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "243a624ff71f3945a9c825868725b64f");
            return;
        }
        // The receiver is unregistered only if AUTO mode registered it. If the call throws, that
        // is caught and logged.
        if (this.receiverRegistered) {
            // The flag is cleared before the call, so a failed unregister is not tried again.
            this.receiverRegistered = false;
            try {
                AppContextHolder.appContext.unregisterReceiver(this.timeChangeReceiver);
            } catch (Exception e) {
                Logger.error("ModeManager", e.getMessage());
            }
        }
        if (this.checkSubscription != null && !this.checkSubscription.isUnsubscribed()) {
            this.checkSubscription.unsubscribe();
            this.checkSubscription = null;
        }
        if (this.timerSubscription != null && !this.timerSubscription.isUnsubscribed()) {
            this.timerSubscription.unsubscribe();
            this.timerSubscription = null;
        }
    }

    private long computeNextDelay() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "f91365ff553d1f8d1386b802fe01813e", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "f91365ff553d1f8d1386b802fe01813e")).longValue();
        }
        // notifiedNight is updated only by notifyListeners, so the next notifyListeners fires
        // only if isNight differs from the last state reported.
        long sunriseDelay = computeSolarDelay(true);
        // Example with sunrise at 06:00 and sunset at 18:00. At 05:00 sunriseDelay is +1 h, so
        // night and recheck in 1 h. At 12:00 sunriseDelay is -6 h and sunsetDelay is +6 h, so day
        // and recheck in 6 h. At 20:00 sunsetDelay is -2 h, so night and recheck at midnight, when
        // tomorrow's sunrise lies ahead.
        long sunsetDelay = computeSolarDelay(false);
        // The sunrise test comes first: a sunrise still ahead today means it is before dawn,
        // whatever sunsetDelay says.
        if (sunriseDelay >= 0) {
            this.isNight = true;
            return sunriseDelay;
        } else if (sunsetDelay <= 0) {
            Calendar instance = Calendar.getInstance();
            // Calendar is lenient by default, so hour 24 rolls over to 00:00 of the next day. At
            // 21:30 untilMidnight is 2.5 h, or 9,000,000 ms.
            instance.set(Calendar.HOUR_OF_DAY, 24);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            long midnight = instance.getTimeInMillis();
            long now = Calendar.getInstance().getTimeInMillis();
            long untilMidnight = midnight - now;
            this.isNight = true;
            return untilMidnight;
        } else {
            this.isNight = false;
            return sunsetDelay;
        }
    }

    // Milliseconds from now until today's sunrise (sunrise == true) or sunset at the current location.
    final long computeSolarDelay(boolean sunrise) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(sunrise ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "61cc73d49c326c9bce212a1d1e448948", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(sunrise ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "61cc73d49c326c9bce212a1d1e448948")).longValue();
        }
        // Latitude and longitude are in degrees; east longitude is positive in the base term
        // below.
        double latitude = LocationStore.getInstance().getLocation().getLatitude();
        double longitude = LocationStore.getInstance().getLocation().getLongitude();
        double latRadians = Math.toRadians(latitude);
        Calendar instance = Calendar.getInstance();
        Calendar epoch = Calendar.getInstance();
        // Only the date fields change, so both calendars keep the current time of day and the
        // difference is close to a whole number of days.
        epoch.set(2000, 0, 1);
        // Integer division drops any part day, so days counts whole days since the start of 2000.
        int days = (int) ((instance.getTimeInMillis() - epoch.getTimeInMillis()) / 86400000L);
        // Sine of the altitude of -0.833 degrees at which the event is counted.
        double sinAltitude = Math.sin(Math.toRadians(-0.833d));
        // ut starts at 180, noon in degrees of the day. lastUt starts at 0, so the loop body runs
        // at least once.
        double ut = 180.0d;
        double lastUt = 0.0d;
        // Repeats until two estimates differ by less than 0.1 degree. If the acos argument leaves
        // [-1, 1], as near the poles, hourAngle is NaN, the comparison is false, and the loop ends
        // with lastUt holding the previous estimate.
        while (Math.abs(lastUt - ut) >= 0.1d) {
            // Sun position for the current estimate of the event time (in degrees of the day)
            double centuries = (days + ut / 360.0d) / 36525.0d;
            double meanAnomaly = Math.toRadians(35999.05d * centuries + 357.528d);
            double longitudeDegrees = 36000.777d * centuries + 280.46d + Math.sin(meanAnomaly) * 1.915d;
            double doubleAnomaly = meanAnomaly * 2.0d;
            double eclipticLongitude = Math.toRadians(longitudeDegrees + Math.sin(doubleAnomaly) * 0.02d);
            // Solar declination in radians, from the obliquity term and the ecliptic longitude.
            double declination = Math.asin(Math.sin(Math.toRadians(23.4393d - centuries * 0.013d)) * Math.sin(eclipticLongitude));
            double greenwichHourAngle = ut - 180.0d - Math.sin(meanAnomaly) * 1.915d - Math.sin(doubleAnomaly) * 0.02d
                    + Math.sin(2.0d * eclipticLongitude) * 2.466d - Math.sin(eclipticLongitude * 4.0d) * 0.053d;
            // Half the daylight arc in degrees. With latitude 0 and declination 0 it is
            // acos(sinAltitude), about 90.8.
            double hourAngle = Math.toDegrees(Math.acos(sinAltitude - Math.tan(latRadians) * Math.tan(declination)));
            // Time of the sun's transit at this longitude, in degrees of the day, for this
            // estimate.
            double base = ut - greenwichHourAngle - longitude;
            if (sunrise) {
                // Sunrise lies the half-arc before transit, and sunset the half-arc after it.
                hourAngle = -hourAngle;
            }
            // The loop returns lastUt, which is within 0.1 degree of the last ut.
            lastUt = ut;
            ut = base + hourAngle;
        }
        // Degrees become hours by dividing by 15 (90 gives 6 h). The device time zone offset,
        // daylight time included, is then added. For example, an offset of 8 h turns 6 h into
        // 14 h.
        double localHours = lastUt / 15.0d + (instance.get(Calendar.ZONE_OFFSET) + instance.get(Calendar.DST_OFFSET)) / 3600000.0d;
        // The fraction becomes minutes by truncation: 14.75 gives 14:45. Seconds are dropped.
        int hour = (int) localHours;
        int minute = (int) ((localHours - hour) * 60.0d);
        Calendar target = Calendar.getInstance();
        // Fields 11 and 12 are HOUR_OF_DAY and MINUTE. Seconds and milliseconds stay at their
        // current values, so the difference counts whole minutes only. A negative result means the
        // event has already passed today.
        target.set(11, hour);
        target.set(12, minute);
        return target.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Clock and time zone changes move sunrise and sunset relative to the device clock, so either
     * one restarts the check to recompute the state and the timer.
     */
    class TimeChangeReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeRedirect;

        public TimeChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeRedirect, false, "9dc6c64b1000e9e135e719141c6a2138", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeRedirect, false, "9dc6c64b1000e9e135e719141c6a2138");
            } else if (intent == null || intent.getAction() == null) {
            } else {
                // Only the two registered actions act; a null intent or action, or any other
                // action, is ignored.
                switch (intent.getAction()) {
                    case Intent.ACTION_TIME_CHANGED:
                        ModeManager.this.startPeriodicCheck();
                        return;
                    case Intent.ACTION_TIMEZONE_CHANGED:
                        ModeManager.this.startPeriodicCheck();
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
