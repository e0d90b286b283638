/*
 * Singleton that hands out network service proxies by resolving each service interface to a
 * RetrofitFactory subclass, either the one registered for it or the default. It builds each
 * factory once by reflection and caches it by factory class. init must run before the first
 * create, because it stores the application context passed to every new factory constructor and
 * also initializes RealCallClient. toObservable separately adapts a single Call into an rx
 * Observable.
 */
package com.meituan.qcs.r.module.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.network.api.RetrofitFactory;
import com.meituan.qcs.r.module.network.callapapter.CallOnSubscribe;
import com.meituan.qcs.r.module.network.callapapter.ResponseBodyOnSubscribe;
import com.meituan.qcs.r.module.network.realcall.RealCallClient;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class NetworkServiceImpl implements NetworkService {
    /**
     * Robust hot-patch hook: in each guarded method, when PatchProxy.isSupport reports a redirect,
     * the arguments go through accessDispatch and its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "NetworkServiceSingleton";

    /**
     * Factory used for any interface without a registration; it is QcsRetrofitFactory until init's
     * two-argument form or setDefaultFactory replaces it.
     */
    @NonNull
    private Class<? extends RetrofitFactory> defaultFactoryClass;
    /**
     * Maps a service interface to its factory class; a later put for the same interface replaces
     * the earlier one, and since create reads this map on every call the change applies to the
     * next create.
     */
    private Map<Class, Class<? extends RetrofitFactory>> factoryClassMap;
    /**
     * Keyed by factory class, not by interface, so all interfaces that resolve to the same factory
     * class share one instance and therefore one Retrofit.
     */
    private Map<Class, RetrofitFactory> factoryInstanceCache;
    /**
     * Null until init; it is the only argument given to each factory constructor.
     */
    private Context context;

    private NetworkServiceImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "903b6938cd1217f7d53fe1276613c196", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "903b6938cd1217f7d53fe1276613c196");
            return;
        }
        this.defaultFactoryClass = QcsRetrofitFactory.class;
        this.factoryClassMap = new HashMap();
        this.factoryInstanceCache = new HashMap();
    }

    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built when SingletonHolder is first initialized, which is the first getInstance call;
         * JVM class initialization makes that happen only once.
         */
        private static NetworkServiceImpl INSTANCE = new NetworkServiceImpl();

        static public NetworkServiceImpl getInstance() {
            return INSTANCE;
        }

    }

    @NonNull
    public static NetworkServiceImpl getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d88520b6c8de563fe156899aa5506fe4", 4611686018427387904L)) {
            return (NetworkServiceImpl) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d88520b6c8de563fe156899aa5506fe4");
        }
        return SingletonHolder.getInstance();
    }

    @Override
    public final void init(@NonNull Context applicationContext) {
        if (PatchProxy.isSupport(new Object[]{applicationContext}, this, changeQuickRedirect, false, "7415e7427ba634fce49c1f002af74166", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{applicationContext}, this, changeQuickRedirect, false, "7415e7427ba634fce49c1f002af74166");
            return;
        }
        init(applicationContext, QcsRetrofitFactory.class);
    }

    @Override
    public final void init(@NonNull Context applicationContext, @NonNull Class<? extends RetrofitFactory> defaultFactoryClass) {
        if (PatchProxy.isSupport(new Object[]{applicationContext, defaultFactoryClass}, this, changeQuickRedirect, false, "eaf15fb704041bd51ba4de0bd743bbe8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{applicationContext, defaultFactoryClass}, this, changeQuickRedirect, false, "eaf15fb704041bd51ba4de0bd743bbe8");
            return;
        }
        // Normalized to the application context so the long-lived singleton and the factories it
        // builds do not keep an Activity alive.
        this.context = applicationContext.getApplicationContext();
        RealCallClient.getInstance().init(this.context);// 传递的一定是ApplicationContext
        this.defaultFactoryClass = defaultFactoryClass;
    }

    /**
     * Changes only the fallback class; context and RealCallClient stay as init left them, and
     * factories already cached are kept.
     */
    public final void setDefaultFactory(@NonNull Class<? extends RetrofitFactory> defaultFactory) {
        this.defaultFactoryClass = defaultFactory;
    }

    @Override
    public final void registerFactory(@NonNull Class clz, @NonNull Class<? extends RetrofitFactory> factoryClass) {
        if (PatchProxy.isSupport(new Object[]{clz, factoryClass}, this, changeQuickRedirect, false, "df19db1bc0136101dceb22701d210656", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clz, factoryClass}, this, changeQuickRedirect, false, "df19db1bc0136101dceb22701d210656");
            return;
        }
        this.factoryClassMap.put(clz, factoryClass);
    }

    @Override
    public final <T> T create(@NonNull Class<T> clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, false, "a4abf7173a0775e281f308748122e4d4", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, false, "a4abf7173a0775e281f308748122e4d4");
        }
        // Example: after registerFactory(A.class, F.class), create(A.class) uses F while
        // create(B.class) falls back to defaultFactoryClass; either way the factory's own create
        // builds the proxy.
        Class<? extends RetrofitFactory> factoryClass = factoryClassMap.get(clazz);
        if (factoryClass == null) {
            factoryClass = defaultFactoryClass;
        }
        return getOrCreateFactory(factoryClass).create(clazz);
    }

    private RetrofitFactory getOrCreateFactory(@NonNull Class<? extends RetrofitFactory> factoryClass) {
        if (PatchProxy.isSupport(new Object[]{factoryClass}, this, changeQuickRedirect, false, "3af5e0cc1f1d65fdf9467446e8814ae6", 4611686018427387904L)) {
            return (RetrofitFactory) PatchProxy.accessDispatch(new Object[]{factoryClass}, this, changeQuickRedirect, false, "3af5e0cc1f1d65fdf9467446e8814ae6");
        }
        RetrofitFactory targetFactory = factoryInstanceCache.get(factoryClass);
        if (targetFactory != null) {
            return targetFactory;
        }
        try {
            Logger.debug(TAG, "crate new retrofit factory: " + factoryClass.getName());
            // The factory class must declare a constructor taking exactly one Context; a missing
            // constructor, or a failure inside it such as a null context before init, ends up in
            // the catch below.
            Constructor<? extends RetrofitFactory> constructor = factoryClass.getDeclaredConstructor(Context.class);
            targetFactory = constructor.newInstance(context);
            // Cached only after construction succeeds, so a failed attempt is tried again on the
            // next create.
            factoryInstanceCache.put(factoryClass, targetFactory);
            return targetFactory;
        } catch (Exception e) {
            // Any exception from the lookup or construction becomes an unchecked RuntimeException
            // that keeps the original as its cause.
            throw new RuntimeException("Failed to create Retrofit object!", e);
        }
    }

    @Override
    public final void clearCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8a8dbf597b679a26496adf7b2324d511", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8a8dbf597b679a26496adf7b2324d511");
        } else {
            // Drops factory instances only; registrations, the default class and the context
            // remain, so the next create rebuilds each factory and its Retrofit.
            factoryInstanceCache.clear();
        }
    }

    @Override
    public final <R> rx.Observable<R> toObservable(Call<R> call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, "b7833daacfb3c7b6c9d944e2d18c6dd9", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, "b7833daacfb3c7b6c9d944e2d18c6dd9");
        }
        // The Call is wrapped by CallOnSubscribe and then by ResponseBodyOnSubscribe;
        // Observable.create invokes the latter on each subscription.
        final CallOnSubscribe<R> callOnSubscribe = new CallOnSubscribe<R>(call);
        return rx.Observable.create(new ResponseBodyOnSubscribe(callOnSubscribe));
    }
}
