/*
 * Keeps one shared DriverConfig for the process: it is read lazily from SharedPreferences as JSON,
 * refreshed from the network config service, and published through a BehaviorSubject that
 * observe() exposes. The constructor starts a stream that runs ConfigOnSubscribe on the io
 * scheduler and delivers to ConfigSubscriber on the main thread. refresh() requests the config
 * with the provider's app secret, maps the response through ConfigMapper and hands it to
 * ConfigCallback. saveConfig writes JSON back through PreferenceHelper on the provider's executor.
 * Until setProvider is called, refresh and saveConfig do nothing and loadLocalConfig returns a
 * default DriverConfig.
 */
package com.meituan.qcs.r.module.config;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.r.module.config.ConfigInitializer.ConfigParams;
import com.meituan.qcs.r.module.config.model.DriverConfig;
import com.meituan.qcs.r.module.config.service.ICommonConfigService;
import com.meituan.qcs.r.module.config.util.ConfigWriteTask;
import com.meituan.qcs.r.module.config.util.PreferenceHelper;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 配置管理器
 *
 * @see DriverConfig
 */
public final class CommonConfigManager {
    /**
     * Hook checked at the top of most methods through PatchProxy.isSupport; when it reports
     * support, the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Preference key for the stored config JSON; saveConfig and loadLocalConfig spell out the same
     * string directly.
     */
    private static final String CONFIG_KEY = "common_config";

    /**
     * Supplies the app secret, Context and executor; it stays null until setProvider runs.
     */
    public ConfigParams provider;

    /**
     * The in-flight refresh request; refresh starts a new one only when this is null or already
     * unsubscribed.
     */
    public Subscription subscription;

    /**
     * Volatile so that a value assigned on one thread is seen by the others; getConfig fills it on
     * first use.
     */
    volatile DriverConfig cachedConfig;

    /**
     * A BehaviorSubject replays its latest value to each new subscriber.
     */
    rx.subjects.BehaviorSubject<DriverConfig> subject;

    private CommonConfigManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3fe2a09af3ed39ff263b1f4a4b825c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3fe2a09af3ed39ff263b1f4a4b825c4");
            return;
        }
        this.subject = rx.subjects.BehaviorSubject.create();
        // Runs once per process, because the constructor is only reached through the singleton
        // holder.
        this.subscribeStream();
    }

    public static CommonConfigManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Unless the hook takes over, returns the instance held by ManagerHolder.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1fa3dc5dd80770ce6758ba94b2962a6f", 4611686018427387904L) ? (CommonConfigManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1fa3dc5dd80770ce6758ba94b2962a6f") : ManagerHolder.getInstance();
    }

    /**
     * Unlike the other methods, this setter is not routed through the hook.
     */
    public final void setProvider(@NonNull ConfigParams config) {
        this.provider = config;
    }

    @NonNull
    public final DriverConfig getConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e950f81fac8d9c96ac13c3999bb10a5", 4611686018427387904L)) {
            return (DriverConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e950f81fac8d9c96ac13c3999bb10a5");
        }
        // loadLocalConfig never returns null, so after the first call every later call returns the
        // cached object without reading preferences.
        if (this.cachedConfig == null) {
            this.cachedConfig = this.loadLocalConfig();
        }
        return this.cachedConfig;
    }

    /**
     * 发起请求, 刷新配置.
     */
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4be3cb70d2545b20ec55436df1c1fef6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4be3cb70d2545b20ec55436df1c1fef6");
            return;
        }
        // If a request is still in progress, further refresh calls are dropped rather than queued.
        if (this.subscription == null || this.subscription.isUnsubscribed()) {
            // Without a provider there is no app secret, Context or executor, so nothing is
            // requested.
            if (this.provider != null) {
                ConfigMapper manager = new ConfigMapper(this);
                ConfigCallback configManager = new ConfigCallback(this);

                // The request runs on the io scheduler, overflow is dropped under backpressure,
                // each response goes through ConfigMapper's flatMap, and results arrive on the
                // main thread.
                Observable<DriverConfig> observable =
                        NetworkServiceImpl.getInstance().create(ICommonConfigService.class)
                                .getConfig(this.provider.getAppSecret())
                                .onBackpressureDrop()
                                .flatMap(manager)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());

                // Kept so that the guard above can tell whether this request has finished.
                this.subscription = observable.subscribe(configManager);
            }
        }
    }

    /**
     * 订阅配置.
     */
    public final Observable<DriverConfig> observe() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // asObservable hides the subject so callers cannot push values; onBackpressureDrop makes
        // slow subscribers skip values instead of failing.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c7bfca2a1cdbabd939489515ea96b4d", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c7bfca2a1cdbabd939489515ea96b4d") : this.subject.asObservable().onBackpressureDrop();
    }

    void saveConfig(DriverConfig driverConfig) {
        Object[] objArr = new Object[1];
        objArr[0] = driverConfig;
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "867393d28092cc738ae10de70bffefeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "867393d28092cc738ae10de70bffefeb");
        } else if (this.provider != null) {
            // The config is serialized on the calling thread; only the preference write is handed
            // off.
            String json = GsonHolder.getGson().toJson(driverConfig);

            PreferenceHelper instance = PreferenceHelper.getInstance(this.provider.getContext());
            ExecutorService executorService = this.provider.getExecutor();
            Object[] objArr2 = {"common_config", json, executorService};
            ChangeQuickRedirect changeQuickRedirect2 = PreferenceHelper.redirect;
            if (PatchProxy.isSupport(objArr2, instance, changeQuickRedirect2, false, "f0414ae040b225d16aaee15d42bbd2bd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, instance, changeQuickRedirect2, false, "f0414ae040b225d16aaee15d42bbd2bd");
            } else {
                // The editor is prepared here, and ConfigWriteTask runs it later on the provider's
                // executor.
                SharedPreferences.Editor edit = PreferenceHelper.prefs.edit().putString("common_config", json);
                executorService.execute(new ConfigWriteTask(instance, edit));
            }
        }
    }

    final DriverConfig loadLocalConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1093da6067d894a806ab8e976044a78d", 4611686018427387904L)) {
            return (DriverConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1093da6067d894a806ab8e976044a78d");
        }
        // Stays null when there is no provider, which leads to the default config below.
        String string = null;
        if (this.provider != null) {
            PreferenceHelper instance = PreferenceHelper.getInstance(this.provider.getContext());
            Object[] objArr2 = {"common_config", null};
            ChangeQuickRedirect changeQuickRedirect2 = PreferenceHelper.redirect;
            if (PatchProxy.isSupport(objArr2, instance, changeQuickRedirect2, false, "8998935ad5080043c6b8b289dcd80a8f", 4611686018427387904L)) {
                string = (String) PatchProxy.accessDispatch(objArr2, instance, changeQuickRedirect2, false, "8998935ad5080043c6b8b289dcd80a8f");
            } else {
                string = PreferenceHelper.prefs.getString("common_config", null);
            }
        }

        DriverConfig driverConfig = null;
        // A missing or empty stored value skips parsing altogether.
        if (!TextUtils.isEmpty(string)) {
            try {
                // Any parse failure is swallowed; for example, stored text "{" throws here,
                // driverConfig stays null and a new DriverConfig is returned.
                driverConfig = (DriverConfig) GsonHolder.getGson().fromJson(string, DriverConfig.class);
            } catch (Exception e) {
                //ignore
            }
        }

        // Callers such as getConfig rely on this never being null.
        if (driverConfig == null) {
            return new DriverConfig();
        } else {
            return driverConfig;
        }
    }

    private void subscribeStream() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "df7ac3eec4acc88eaeedc2575efde1f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "df7ac3eec4acc88eaeedc2575efde1f5");
            return;
        }

        // Both objects receive this manager; the source runs on io and the subscriber receives on
        // the main thread.
        ConfigOnSubscribe subscribe = new ConfigOnSubscribe(this);
        ConfigSubscriber subscriber = new ConfigSubscriber(this);

        Observable<DriverConfig> observable2 = Observable.create(subscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observable2.subscribe(subscriber);
    }

    /**
     * Holder idiom: INSTANCE is built when ManagerHolder is first initialized, which happens on
     * the first getInstance call, and JVM class initialization builds it only once.
     */
    static final class ManagerHolder {
        public static ChangeQuickRedirect redirect;
        private static CommonConfigManager INSTANCE = new CommonConfigManager();

        public ManagerHolder() {
        }

        public static CommonConfigManager getInstance() {
            return INSTANCE;
        }
    }


}
