/*
 * Wraps a location loader from a shared, lazily created LocationLoaderFactory and turns each
 * MtLocation it delivers into a QcsLocation for the dispatch path inherited from
 * BaseLocationClient. initLocationService or setLocationScheduler must fill the static factory
 * before isStarted builds a timer-driven loader with this instance as its listener; start and
 * release stop and drop that loader. onLoadComplete converts each fix through toQcsLocation, which
 * maps provider names, bearing, GPS quality and selected extras, then merges the latest locate
 * info kept in lastLocateInfo. That info is computed on an optional HandlerThread, with the
 * locationBusy flag keeping at most one lookup pending. Most methods first offer the call to
 * PatchProxy, which can take it over before the body runs.
 */
package com.meituan.qcs.android.location.meituan;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.a_2;
import com.meituan.android.common.locate.c_2;
import com.meituan.android.common.locate.e;
import com.meituan.android.common.locate.j;
import com.meituan.android.common.locate.loader.b;
import com.meituan.android.common.locate.n;
import com.meituan.android.common.locate.p;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.time.d;
import com.meituan.qcs.android.location.client.BaseLocationClient;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class MTLocationProvider extends BaseLocationClient implements Loader.OnLoadCompleteListener<MtLocation> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String providerName = "mt";
    /**
     * Static, so the ids are shared by every instance; isStarted registers with the current value
     * and then increments it, giving each new loader registration a different id.
     */
    private static int listenerId = 0;
    private static int networkSubtype = 15;
    /**
     * Shared by all instances and written only while still null, so whichever of
     * initLocationService or setLocationScheduler runs first decides the factory for the whole
     * process.
     */
    private static LocationLoaderFactory locationLoaderFactory;
    /**
     * Set by isStarted and cleared by start; isRunning reports false while it is null.
     */
    private Loader<MtLocation> loader;
    private boolean cityInfoEnabled;
    private boolean gearsBearingForce;
    /**
     * Created lazily by getHandler on the city-info thread's looper and reused after that.
     */
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Set by compareAndSet before a lookup is posted and reset at the end of that lookup, so fixes
     * arriving meanwhile start no second lookup.
     */
    private AtomicBoolean locationBusy;
    /**
     * Written on the background thread and read on the callback thread in fillLocateInfo, hence
     * the atomic reference; a failed lookup leaves the previous value in place.
     */
    private AtomicReference<a_2> lastLocateInfo;

    /**
     * Delegates to the two-argument constructor first, so the PatchProxy check below runs only
     * after the object is fully built.
     */
    public MTLocationProvider(Context context) {
        this(context, false);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3ca547c20e82aa36355e3b68e2168675", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3ca547c20e82aa36355e3b68e2168675");
        }
    }

    /**
     * Does not touch the static factory, so initLocationService or setLocationScheduler must have
     * run before isStarted, which dereferences it.
     */
    public MTLocationProvider(Context context, boolean enableCityInfo) {
        super(context, "mt");
        Object[] objArr = {context, Byte.valueOf((byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c5f65a9d67551648ce029629f68848eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c5f65a9d67551648ce029629f68848eb");
            return;
        }
        this.cityInfoEnabled = false;
        this.gearsBearingForce = false;
        this.handler = null;
        this.handlerThread = null;
        this.locationBusy = new AtomicBoolean(false);
        this.lastLocateInfo = new AtomicReference<>(null);
        // The city info lookup stays off whatever the flag says.
        this.cityInfoEnabled = false;
        startCityInfoThread();
    }

    /**
     * Delegates to the three-argument constructor, which initialises the shared factory from the
     * config when no factory exists yet.
     */
    @Deprecated
    public MTLocationProvider(Context context, LocationConfig config) {
        this(context, config, false);
        Object[] objArr = {context, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01e86328ad8df10651d27080d9874a5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01e86328ad8df10651d27080d9874a5d");
        }
    }

    @Deprecated
    public MTLocationProvider(Context context, LocationConfig config, boolean enableCityInfo) {
        super(context, "mt");
        Object[] objArr = {context, config, Byte.valueOf((byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "44dc90023f3a9a5b7017520075035549", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "44dc90023f3a9a5b7017520075035549");
            return;
        }
        this.cityInfoEnabled = false;
        this.gearsBearingForce = false;
        this.handler = null;
        this.handlerThread = null;
        this.locationBusy = new AtomicBoolean(false);
        this.lastLocateInfo = new AtomicReference<>(null);
        // Skipped when another instance already created the factory, so this config's channel,
        // token and session id are then not applied to LocationUtils.
        if (locationLoaderFactory == null) {
            initLocationService(context, config);
        }
        // The city info lookup stays off whatever the flag says.
        this.cityInfoEnabled = false;
        startCityInfoThread();
    }

    /**
     * Pushes the config's channel, token and session id into LocationUtils and then builds the
     * scheduler that backs the shared factory; a null channel falls back to MEITUAN.
     */
    public static void initLocationService(Context context, LocationConfig config) {
        Object[] objArr = {context, config};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c07e7fad376663801c715d484a7d4404", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c07e7fad376663801c715d484a7d4404");
            return;
        }
        LocationUtils.CHANNEL channel = config.getChannel();
        if (channel == null) {
            channel = LocationUtils.CHANNEL.MEITUAN;
        }
        LocationUtils.setChannel(channel);
        LocationUtils.setUuid(config.getToken());
        LocationUtils.setUserid(config.getSessionId());
        final LocationConfig locationConfig = config;
        // The interceptor reads token and session id from the captured config on every request, so
        // each outgoing call carries the values given here.
        setLocationScheduler(new p().a(context, config.getCallFactory(), new Interceptor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Rebuilds the request URL with two extra query parameters; for example a request to
            // /loc?a=1 goes out as /loc?a=1&uuid=<token>&userid=<session id>, and all other
            // request fields are copied unchanged.
            @Override // com.sankuai.meituan.retrofit2.Interceptor
            public final RawResponse intercept(Interceptor.Chain chain) throws IOException {
                Object[] objArr = {chain};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f92938235c22a8fa19ef196e0fb5ce6a", 4611686018427387904L)) {
                    return (RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f92938235c22a8fa19ef196e0fb5ce6a");
                }
                Request request = chain.request();
                HttpUrl.Builder newBuilder = HttpUrl.parse(request.url()).newBuilder();
                newBuilder.addQueryParameter("uuid", locationConfig.getToken());
                newBuilder.addQueryParameter("userid", locationConfig.getSessionId());
                return chain.proceed(request.newBuilder().url(newBuilder.build().toString()).build());
            }
        }, config.getAppKey(), 1, 0));
    }

    /**
     * Wraps the scheduler in a new factory only while none exists; later calls return without
     * effect, even with a different scheduler.
     */
    public static void setLocationScheduler(n scheduler) {
        Object[] objArr = {scheduler};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ad6f3c9376dd051bcd0ba1d07b51b5eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ad6f3c9376dd051bcd0ba1d07b51b5eb");
        } else if (locationLoaderFactory == null) {
            locationLoaderFactory = new j(scheduler);
        }
    }

    /**
     * Read only when isStarted builds a loader, so changing it affects the next loader and not the
     * one already running.
     */
    public final void setGearsBearingForce(boolean enabled) {
        this.gearsBearingForce = enabled;
    }

    /**
     * Sets the LocationUtils-wide logging flag, so it affects every user of that utility, not just
     * this instance.
     */
    public final void setLogEnabled(boolean enabled) {
        Object[] objArr = {Byte.valueOf(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aca8567be2dcd8078b6f3e61c1813932", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aca8567be2dcd8078b6f3e61c1813932");
            return;
        }
        LogUtils.setLogEnabled(enabled);
    }

    /**
     * Starts the background thread only when city info is on; otherwise handlerThread stays null
     * and getHandler returns null.
     */
    private void startCityInfoThread() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ced10ed485c7b96477c0a5df0403772c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ced10ed485c7b96477c0a5df0403772c");
        } else if (this.cityInfoEnabled) {
            this.handlerThread = new HandlerThread("location_provider_mt_get_city_info");
            this.handlerThread.start();
        }
    }

    public final LocationLoaderFactory getDefaultLocation() {
        return locationLoaderFactory;
    }

    /**
     * Returns null whenever city info is off or the thread was never started, which makes
     * dispatchLocation skip the lookup.
     */
    private Handler getHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "272cee5e1c6a7db83d85b10cc43f14eb", 4611686018427387904L)) {
            return (Handler) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "272cee5e1c6a7db83d85b10cc43f14eb");
        } else if (!this.cityInfoEnabled || this.handlerThread == null) {
            return null;
        } else {
            if (this.handler == null) {
                this.handler = new Handler(this.handlerThread.getLooper());
            }
            return this.handler;
        }
    }

    /**
     * Despite its name this builds and starts a new loader and then returns true in every case
     * where its body runs; call it once per run, because each call replaces the loader field with
     * a fresh one.
     */
    @Override
    public final boolean isStarted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea45b517b72f54a05d8707616c4606c9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea45b517b72f54a05d8707616c4606c9")).booleanValue();
        }
        LocationOptions options = this.locationOption;
        b params = new b();
        // The loader takes string parameters, so the boolean is sent as "TRUE" or "FALSE".
        params.a("isNeedGps", options.enableGps ? "TRUE" : "FALSE");
        params.a("deliverInterval", String.valueOf(options.intervalMillis));
        // Both the delivery interval and the first GPS fix wait come from intervalMillis; for
        // example an interval of 2000 sends "2000" for each key.
        params.a("gpsFixFirstWait", String.valueOf(options.intervalMillis));
        if (this.gearsBearingForce) {
            params.a("isGearsResultNeedBearingForce", "TRUE");
        }
        // Throws if no factory has been set, because locationLoaderFactory is dereferenced without
        // a check.
        this.loader = locationLoaderFactory.b(this.context, LocationLoaderFactory.LoadStrategy.timer, params);
        // Registering before startLoading ensures the first result reaches onLoadComplete.
        this.loader.registerListener(listenerId, this);
        this.loader.startLoading();
        listenerId++;
        return true;
    }

    /**
     * True only while a loader exists and reports itself started; after start clears the field
     * this returns false.
     */
    @Override
    public final boolean isRunning() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05cf66b01e586261b8a741e4b5252d5b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05cf66b01e586261b8a741e4b5252d5b")).booleanValue();
        }
        Loader<MtLocation> loader2 = this.loader;
        return loader2 != null && loader2.isStarted();
    }

    /**
     * Despite its name this stops loading and forgets the loader; a second call finds null and
     * does nothing.
     */
    @Override
    public final void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "653666c8f55ea1a435e8432ce22b0dd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "653666c8f55ea1a435e8432ce22b0dd3");
            return;
        }
        Loader<MtLocation> loader2 = this.loader;
        if (loader2 != null) {
            loader2.stopLoading();
            this.loader = null;
        }
    }

    @Override
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "de6177a572c70a208d22c68c6fe842dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "de6177a572c70a208d22c68c6fe842dd");
            return;
        }
        // Base class release runs first, then start stops and drops the loader.
        super.release();
        start();
    }

    /**
     * Called with each loader result; a null result is forwarded as a null QcsLocation and nothing
     * is converted.
     */
    @Override
    public void onLoadComplete(Loader<MtLocation> loader2, MtLocation mtLocation) {
        Object[] objArr = {loader2, mtLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e0dcb1779b9142dc20940544bf023ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5e0dcb1779b9142dc20940544bf023ce");
            return;
        }
        if (mtLocation == null) {
            dispatchLocation((QcsLocation) null);
            return;
        }
        // The locate-info lookup is posted before conversion and runs asynchronously, so
        // fillLocateInfo inside toQcsLocation sees the result of an earlier lookup, not this one.
        dispatchLocation(mtLocation);
        QcsLocation location = toQcsLocation(mtLocation);
        // Only fixes with valid coordinates replace lastLocation, but invalid ones are still
        // dispatched on the next line.
        if (location.isValidCoordinate()) {
            lastLocation = location;
        }
        dispatchLocation(location);
    }

    // Looks up the locate info for the location on the background thread, one lookup at a time.
    private void dispatchLocation(MtLocation mtLocation) {
        Object[] objArr = {mtLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b8d5874dafa0261d92950958a121e896", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b8d5874dafa0261d92950958a121e896");
            return;
        }
        // The compareAndSet comes last so the busy flag is taken only when a handler is available;
        // a fix arriving while a lookup runs is dropped, not queued.
        if (this.cityInfoEnabled && getHandler() != null && this.locationBusy.compareAndSet(false, true)) {
            // The copy keeps the background thread independent of later changes to the loader's
            // object.
            final Location newLoc = new Location(mtLocation);
            Handler handler2 = getHandler();
            if (handler2 != null) {
                handler2.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e78422aa2feb10012542a63385e2865", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5e78422aa2feb10012542a63385e2865");
                            return;
                        }
                        // computeLocateInfo returns null on failure, in which case the previous
                        // locate info is kept.
                        a_2 locateInfo = MTLocationProvider.this.computeLocateInfo(newLoc);
                        if (locateInfo != null) {
                            MTLocationProvider.this.lastLocateInfo.set(locateInfo);
                        }
                        // Cleared after every lookup, including failed ones, so the next fix can
                        // post a new lookup.
                        MTLocationProvider.this.locationBusy.set(false);
                    }
                });
            }
        }
    }

    /**
     * Leaves the location unchanged when no lookup has succeeded yet. The source fields are always
     * copied, while bizInfo and rawCityId are set only when a() is not -1; for example a()
     * returning 42 yields rawCityId "42".
     */
    private void fillLocateInfo(QcsLocation qcsLocation) {
        Object[] objArr = {qcsLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7bee5380b3456d93394fee6786c11b62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7bee5380b3456d93394fee6786c11b62");
            return;
        }
        a_2 locateInfo = this.lastLocateInfo.get();
        if (locateInfo != null) {
            qcsLocation.sourceInfo = locateInfo.d();
            // The + joins the three accessor results in the order b(), c(), d().
            qcsLocation.sourceDetail = locateInfo.b() + locateInfo.c() + locateInfo.d();
            long districtId = locateInfo.a();
            if (districtId != -1) {
                qcsLocation.bizInfo = locateInfo.b();
                qcsLocation.rawCityId = String.valueOf(districtId);
            }
        }
    }

    /**
     * Builds a new lookup object per call and turns any exception into a null result, which lets
     * the caller clear the busy flag normally.
     */
    private a_2 computeLocateInfo(Location location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7574db3ecf162e4bebcf16b5cd5ea918", 4611686018427387904L)) {
            return (a_2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7574db3ecf162e4bebcf16b5cd5ea918");
        }
        c_2 cacheConfig = new e();
        try {
            return cacheConfig.a(location);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Copies position, bearing, accuracy and speed into a new QcsLocation, then adjusts provider,
     * bearing, GPS quality and extras, and finally merges the stored locate info and the client
     * id.
     */
    public final QcsLocation toQcsLocation(MtLocation loc) {
        Object[] objArr = {loc};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "633719c2c5996b7c1c66b3678a1ab500", 4611686018427387904L)) {
            return (QcsLocation) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "633719c2c5996b7c1c66b3678a1ab500");
        }
        // A NaN altitude from the loader is replaced by this 0.0 default; any other value is
        // copied as is.
        double altitude = 0.0d;
        QcsLocation qcsLocation = new QcsLocation(loc.getProvider());
        qcsLocation.setLatitude(loc.getLatitude());
        qcsLocation.setLongitude(loc.getLongitude());
        qcsLocation.setBearing(loc.getBearing());
        qcsLocation.setAccuracy(loc.getAccuracy());
        qcsLocation.setSpeed(loc.getSpeed());
        // The stored time is the loader's time shifted by d.a(), and the callback time is taken
        // from d.b().
        qcsLocation.setTime(loc.getTime() + d.a());
        if (!Double.isNaN(loc.getAltitude())) {
            altitude = loc.getAltitude();
        }
        qcsLocation.setAltitude(altitude);
        qcsLocation.errorNo = loc.a();
        qcsLocation.setCallbackTime(d.b());
        // Both checks read the original provider, so marking "mars" fixes as mocked does not
        // depend on the renaming that follows. "mars" becomes "gps", "gears" becomes "network",
        // and any other provider is kept.
        qcsLocation.mocked = TextUtils.equals(loc.getProvider(), "mars");
        if (TextUtils.equals(loc.getProvider(), "mars")) {
            qcsLocation.setProvider("gps");
        } else if (TextUtils.equals(loc.getProvider(), "gears")) {
            qcsLocation.setProvider("network");
        }
        Bundle extras = loc.getExtras();
        if (extras != null) {
            // A bearing of exactly zero is kept; any other bearing is replaced by the "heading"
            // extra, or by 0 when that key is absent. For example a bearing of 90 with heading 45
            // becomes 45.
            if (BigDecimal.ZERO.compareTo(BigDecimal.valueOf((double) qcsLocation.getBearing())) != 0) {
                qcsLocation.setBearing(extras.getFloat("heading", 0.0f));
            }
            // subProvider is set only when the "from" extra is present, so an earlier value is
            // never overwritten with null.
            String transform = extras.getString("from");
            if (transform != null) {
                qcsLocation.subProvider = transform;
            }
            // A missing key reads as 0, which maps to 1 below.
            int gpsQuality = extras.getInt("gpsQuality");
            Object[] objArr2 = {Integer.valueOf(gpsQuality)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            // Uses the same PatchProxy key as mapGpsQuality, so a replacement registered for that
            // method also takes over this inline mapping.
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "23dfcf129ea829aea3114f7c01dbe6e8", 4611686018427387904L)) {
                gpsQuality = ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "23dfcf129ea829aea3114f7c01dbe6e8")).intValue();
            } else {
                // Maps 0 to 1, 1 to 2 and 2 to 3; any other value, such as 5 or -1, becomes 0.
                switch (gpsQuality) {
                    case 0:
                        gpsQuality = 1;
                        break;
                    case 1:
                        gpsQuality = 2;
                        break;
                    case 2:
                        gpsQuality = 3;
                        break;
                    default:
                        gpsQuality = 0;
                        break;
                }
            }
            // gpsRssi is assigned only when the fix has extras; otherwise it keeps its default.
            qcsLocation.gpsRssi = gpsQuality;
        }
        // Runs after the bearing and quality steps and accepts a null bundle, in which case it
        // does nothing.
        copyExtras(extras, qcsLocation);
        // Runs after the extras are copied; the locate-info fields it sets are separate from them.
        fillLocateInfo(qcsLocation);
        qcsLocation.sourceProvider = this.clientId;
        return qcsLocation;
    }

    /**
     * Copies up to four keys from the loader's extras into the location's own extras under new
     * names, creating that bundle only when at least one key is present.
     */
    private void copyExtras(Bundle extras, QcsLocation qcsLocation) {
        Object[] objArr = {extras, qcsLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca0706fc9a3e94d1b7df53af4cd7efb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca0706fc9a3e94d1b7df53af4cd7efb1");
        } else if (extras != null) {
            // The location's extras are read again before each key, because an earlier step may
            // have just created the bundle.
            Bundle locExtras = qcsLocation.getExtras();
            if (extras.containsKey("id")) {
                if (locExtras == null) {
                    qcsLocation.setExtras(new Bundle());
                    locExtras = qcsLocation.getExtras();
                }
                locExtras.putString("poi_id", extras.getString("id"));
            }
            Bundle locExtras2 = qcsLocation.getExtras();
            if (extras.containsKey("weight")) {
                if (locExtras2 == null) {
                    qcsLocation.setExtras(new Bundle());
                    locExtras2 = qcsLocation.getExtras();
                }
                locExtras2.putDouble("poi_weight", extras.getDouble("weight"));
            }
            Bundle locExtras3 = qcsLocation.getExtras();
            if (extras.containsKey("reqtype")) {
                if (locExtras3 == null) {
                    qcsLocation.setExtras(new Bundle());
                    locExtras3 = qcsLocation.getExtras();
                }
                // Values 0 to 3 pass through unchanged and any other value, including a missing
                // one read as -1, is stored as -1; for example 7 becomes -1.
                int reqType = extras.getInt("reqtype", -1);
                if (reqType == 0) {
                    reqType = 0;
                } else if (reqType == 1) {
                    reqType = 1;
                } else if (reqType == 2) {
                    reqType = 2;
                } else if (reqType != 3) {
                    reqType = -1;
                } else {
                    reqType = 3;
                }
                locExtras3.putInt("network_subtype", reqType);
            }
            Bundle locExtras4 = qcsLocation.getExtras();
            if (extras.containsKey("indoortype")) {
                if (locExtras4 == null) {
                    qcsLocation.setExtras(new Bundle());
                    locExtras4 = qcsLocation.getExtras();
                }
                // Only 0 and 1 are kept as they are; any other value, such as 2, is stored as -1.
                int indoorType = extras.getInt("indoortype", -1);
                if (indoorType == 0) {
                    indoorType = 0;
                } else if (indoorType != 1) {
                    indoorType = -1;
                } else {
                    indoorType = 1;
                }
                locExtras4.putInt("indoor_type", indoorType);
            }
        }
    }

    /**
     * Maps a loader GPS quality to the gpsRssi scale: 0 to 1, 1 to 2, 2 to 3, and any other value
     * to 0; for example 2 gives 3 and 5 gives 0.
     */
    private int mapGpsQuality(int quality) {
        Object[] objArr = {Integer.valueOf(quality)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "23dfcf129ea829aea3114f7c01dbe6e8", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "23dfcf129ea829aea3114f7c01dbe6e8")).intValue();
        }
        if (quality == 0) {
            return 1;
        }
        if (quality != 1) {
            return quality != 2 ? 0 : 3;
        }
        return 2;
    }
}
