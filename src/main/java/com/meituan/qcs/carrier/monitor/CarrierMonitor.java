/*
 * Holds process-wide monitoring state: whether the app is in the foreground, whether the remote
 * Horn switch is on, and a metric blacklist parsed from that switch's JSON payload. init runs once
 * per process. It registers a ForegroundTracker for activity lifecycle events and a Horn callback
 * that parses the payload and then applies the enabled flag. Each flag changes only by
 * compare-and-set, and each real change pushes the singleton into stateSubject. Subscribers then
 * read isForeground and isHornEnabled, and counters are filtered with isNotBlacklisted. Every
 * method first asks PatchProxy.isSupport for a redirect and, when one exists, forwards the call
 * through accessDispatch instead of running its body.
 */
package com.meituan.qcs.carrier.monitor;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.qcs.carrier.CarrierPreferences;
import com.meituan.qcs.carrier.GsonHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class CarrierMonitor {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created eagerly during class initialization and handed out by getInstance.
     */
    private static final CarrierMonitor INSTANCE = new CarrierMonitor();
    /**
     * Serves both as the Horn registration key and as the CarrierPreferences key under which the
     * raw payload is stored.
     */
    private static final String hornKey = "carrier_monitor_android";
    private static final String tag = CarrierMonitor.class.getCanonicalName();
    /**
     * Static entry point for the ForegroundTracker, with the same body as updateForeground.
     * compareAndSet(!foreground, foreground) succeeds only when the value really flips. For
     * example, with the flag at false, a call with true succeeds and emits, and a second call with
     * true fails and emits nothing.
     */
    public static void notifyForeground(CarrierMonitor carrierMonitor, boolean foreground) {
        Object[] objArr = {Byte.valueOf(foreground ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, carrierMonitor, changeQuickRedirect, false, "475106e6cc45be9a13684ef4edd97bd7", 4611686018427387904L)) {
            if (carrierMonitor.foreground.compareAndSet(!foreground, foreground)) {
                carrierMonitor.stateSubject.onNext(carrierMonitor);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, carrierMonitor, changeQuickRedirect, false, "475106e6cc45be9a13684ef4edd97bd7");

    }

    /**
     * Last non-empty payload seen by parseConfig; an identical payload is skipped without being
     * stored or parsed again.
     */
    private String lastConfig;
    /**
     * Starts as an empty list and is only ever replaced whole by a parsed list, never mutated, so
     * a loop in isNotBlacklisted keeps iterating the list it started with.
     */
    @NonNull
    private List<BlacklistItem> blacklist;
    AtomicBoolean foreground;
    AtomicBoolean hornEnabled;
    /**
     * Set inside the synchronized init, so the lifecycle and Horn registrations happen once even
     * if init is called repeatedly.
     */
    private volatile boolean initialized;
    /**
     * Emits this same instance on every state change; receivers read the current flags from it
     * rather than from the emitted value.
     */
    public BehaviorSubject<CarrierMonitor> stateSubject;

    /**
     * One blacklist entry from the payload; type, subtype and metricKey are compared with a
     * counter's category, subtype and tag.
     */
    static final class BlacklistItem {
        public static ChangeQuickRedirect patchRedirect;
        @SerializedName("metricKey")
        @Expose
        public String metricKey;
        @SerializedName("subtype")
        @Expose
        public String subtype;
        @SerializedName("type")
        @Expose
        public String type;

        public BlacklistItem() {
        }

        @Override
        public final String toString() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56c909f95fdeee3766182ec8ef8af3f8", 4611686018427387904L)) {
                // Produces a debug form such as Item{type='a', subtype='b', metricKey='c'}; null
                // fields print as null.
                return "Item{type='" + this.type + '\'' + ", subtype='" + this.subtype + '\'' + ", metricKey='" + this.metricKey + '\'' + '}';
            }
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56c909f95fdeee3766182ec8ef8af3f8");
        }
    }

    static final class MonitorConfig2 {
        public static ChangeQuickRedirect patchRedirect;
        @SerializedName("blacklist")
        @Expose
        public List<BlacklistItem> blacklist;

        public MonitorConfig2() {
        }
    }

    /**
     * Maps the payload shape
     * {"monitorConfig":{"blacklist":[{"type":..,"subtype":..,"metricKey":..}]}}; missing keys
     * leave fields null.
     */
    static final class MonitorConfigRoot {
        public static ChangeQuickRedirect patchRedirect;
        @SerializedName("monitorConfig")
        @Expose
        public MonitorConfig2 monitorConfig;

        public MonitorConfigRoot() {
        }
    }

    public CarrierMonitor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "858f91cfbcb097b3537e5e7dfd4eed16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "858f91cfbcb097b3537e5e7dfd4eed16");
            return;
        }
        // Seeding the subject with this means a new subscriber receives the monitor at once,
        // before any flag has changed.
        this.stateSubject = BehaviorSubject.create(this);
        this.blacklist = new ArrayList<>();
        this.foreground = new AtomicBoolean(false);
        this.hornEnabled = new AtomicBoolean(false);
        this.lastConfig = null;
        this.initialized = false;
    }

    public static CarrierMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Registration order is lifecycle tracking first, then Horn; the Horn callback may fire later,
     * on whatever thread Horn uses.
     */
    public final synchronized void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4328f84e9d654a2f4cab59928c05bebe", 4611686018427387904L)) {
            if (!this.initialized) {
                this.initialized = true;
                Object[] objArr2 = {context};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                // Inline copy of registerLifecycle, guarded by that method's own redirect check.
                if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f60b9b52fa1ea76f7c9d7a588db7f4b9", 4611686018427387904L)) {
                    ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ForegroundTracker(this));
                } else {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f60b9b52fa1ea76f7c9d7a588db7f4b9");
                }
                // Horn reports whether the key is enabled along with the payload string. The payload
                // is parsed for the blacklist before the enabled flag is applied.
                Horn.register(hornKey, new HornCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onChanged(boolean enabled, String config) {
                        Object[] objArr = {Byte.valueOf(enabled ? (byte) 1 : 0), config};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "355207e208c3234b5075b5b15d8d268a", 4611686018427387904L)) {
                            // Parsing first means that when setHornEnabled emits, subscribers
                            // already see the blacklist that came with the same payload.
                            CarrierMonitor.this.parseConfig(config);
                            CarrierMonitor.this.setHornEnabled(enabled);
                        } else {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "355207e208c3234b5075b5b15d8d268a");
                        }
                    }
                });
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4328f84e9d654a2f4cab59928c05bebe");
        }
    }

    /**
     * Emits only on a real change; repeating the current value does nothing.
     */
    public final void setHornEnabled(boolean enabled) {
        Object[] objArr = {Byte.valueOf(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fbb6ee4f3824a1964ba64294bdcfd69", 4611686018427387904L)) {
            if (this.hornEnabled.compareAndSet(!enabled, enabled)) {
                this.stateSubject.onNext(this);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1fbb6ee4f3824a1964ba64294bdcfd69");
    }

    private void updateForeground(boolean foreground) {
        Object[] objArr = {Byte.valueOf(foreground ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "475106e6cc45be9a13684ef4edd97bd7", 4611686018427387904L)) {
            if (this.foreground.compareAndSet(!foreground, foreground)) {
                this.stateSubject.onNext(this);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "475106e6cc45be9a13684ef4edd97bd7");
    }

    /**
     * Delivery moves to the computation scheduler. Because the subject is a BehaviorSubject, the
     * subscriber also gets the current state straight after subscribing.
     */
    public final void subscribe(rx.Observer<CarrierMonitor> subscriber) {
        Object[] objArr = {subscriber};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "425994d779b0512b7a686027ae9c615d", 4611686018427387904L)) {
            this.stateSubject.observeOn(Schedulers.computation()).subscribe(subscriber);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "425994d779b0512b7a686027ae9c615d");
    }

    public final boolean isHornEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c88437d7df2dddfef44640186e88caa", 4611686018427387904L)) {
            return this.hornEnabled.get();
        }
        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c88437d7df2dddfef44640186e88caa")).booleanValue();
    }

    /**
     * Binds a ForegroundTracker for this monitor to the application context's activity lifecycle
     * callbacks.
     */
    private void registerLifecycle(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f60b9b52fa1ea76f7c9d7a588db7f4b9", 4611686018427387904L)) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ForegroundTracker(this));
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f60b9b52fa1ea76f7c9d7a588db7f4b9");
    }

    /**
     * A null or empty payload is ignored and the previous blacklist stays in force.
     */
    private void parseConfig(String config) {
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cbe2925c81e9d798d4334b61af295630", 4611686018427387904L)) {
            if (!TextUtils.isEmpty(config)) {
                if (!TextUtils.equals(this.lastConfig, config)) {
                    this.lastConfig = config;
                    // The raw string is stored and remembered before parsing, so a payload that
                    // fails to parse is still persisted and will not be parsed again if it
                    // repeats.
                    CarrierPreferences.putString(hornKey, config);
                    try {
                        MonitorConfigRoot monitorConfigRoot = GsonHolder.getGson().fromJson(config, new TypeToken<MonitorConfigRoot>() {
                            public static ChangeQuickRedirect patchRedirect;
                        }.getType());
                        // The blacklist is replaced only when both levels are present; a payload
                        // without them keeps the old list.
                        if (monitorConfigRoot.monitorConfig != null && monitorConfigRoot.monitorConfig.blacklist != null) {
                            this.blacklist = monitorConfigRoot.monitorConfig.blacklist;
                        }
                    } catch (Exception e) {
                        // Any parse failure is reported through CarrierMetrics and leaves the
                        // blacklist unchanged.
                        CarrierMetrics.reportParseError(e);
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cbe2925c81e9d798d4334b61af295630");
        }
    }

    public final boolean isForeground() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cb31d10c2514e9f4146b689bb559c7d3", 4611686018427387904L)) {
            return this.foreground.get();
        }
        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cb31d10c2514e9f4146b689bb559c7d3")).booleanValue();
    }

    /**
     * Returns true unless some non-null item matches the counter on all three fields; an empty
     * blacklist lets everything through.
     */
    public final boolean isNotBlacklisted(@NonNull ReportCounter reportCounter) {
        Object[] objArr = new Object[]{reportCounter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2fbe16b47b0329f6535d64df04e1877d", 4611686018427387904L)) {
            for (BlacklistItem blacklistItem : this.blacklist) {
                // TextUtils.equals treats two nulls as equal. For example, the item {type "net",
                // subtype null, metricKey "k"} matches a counter with category "net", no subtype
                // and tag "k", so that counter is blocked.
                if (blacklistItem != null && TextUtils.equals(blacklistItem.type, reportCounter.getCategory()) && TextUtils.equals(blacklistItem.subtype, reportCounter.getSubtype()) && TextUtils.equals(blacklistItem.metricKey, reportCounter.getTag())) {
                    return false;
                }
            }
            return true;
        }
        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2fbe16b47b0329f6535d64df04e1877d")).booleanValue();
    }
}
