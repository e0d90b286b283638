package com.meituan.qcs.r.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.lbs.LocationInitializer;
import com.meituan.qcs.r.android.network.QcsWsRetrofitFactory;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.RetrofitFactory;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.ride.service.api.IOnroadServiceInterface;
import com.meituan.qcs.ride.service.transport.IUploadWsApi;
import com.sankuai.meituan.retrofit2.CallAdapter;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.protobuf.ProtoBufConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import rx.schedulers.Schedulers;

/**
 * The on-road service the registry hands out starts the foreground service, which shows
 * its notification while it runs and stops itself when the driver logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class OnRoadServiceTest {

    @Test
    public void theOnRoadServiceRunsInTheForegroundUntilTheDriverLogsOut() {
        Application app = RuntimeEnvironment.getApplication();
        // the location set-up the application's start does after the agreement (MApplication.initLbs)
        LocationInitializer.init(app);
        DriverManagerImpl.getInstance().login(new PairHolder("mt-54", "token-54", "company-54"), true);
        ServiceLocator.getDefaultService(IOnroadServiceInterface.class).start(app);
        // the location set-up started its own locating service first
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !OnRoadService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);

        OnRoadService service = Robolectric.buildService(OnRoadService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        DriverManagerImpl.getInstance().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @After
    public void restoreUploadTransport() {
        NetworkServiceImpl.getInstance().registerFactory(IUploadWsApi.class, QcsWsRetrofitFactory.class);
        NetworkServiceImpl.getInstance().clearCache();
    }

    @Test
    public void aRecentAppsCloseUploadsTheAppStatusOffTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationInitializer.init(app);
        DriverManagerImpl.getInstance().login(new PairHolder("mt-55", "token-55", "company-55"), true);
        NetworkServiceImpl.getInstance().registerFactory(IUploadWsApi.class, ThreadNotingFactory.class);
        NetworkServiceImpl.getInstance().clearCache();
        Robolectric.buildService(OnRoadService.class).create();

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        long deadline = System.currentTimeMillis() + 5000L;
        while (ThreadNotingFactory.caller == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull(ThreadNotingFactory.caller);
        // the upload waits on the channel for its answer, which must not hold up the main thread
        assertNotSame(Looper.getMainLooper().getThread(), ThreadNotingFactory.caller);
        DriverManagerImpl.getInstance().destroy();
    }

    /** The upload API's transport: notes the thread that sends and answers 200. */
    public static class ThreadNotingFactory extends RetrofitFactory {
        static volatile Thread caller;

        public ThreadNotingFactory(Context context) {
            super(context);
        }

        @Override
        public String getBaseUrl() {
            return "https://api.example";
        }

        @Override
        public Converter.Factory createConverterFactory() {
            return ProtoBufConverterFactory.create();
        }

        @Override
        public List<Interceptor> createInterceptors() {
            return null;
        }

        @Override
        public CallAdapter.Factory createCallAdapterFactory() {
            return RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io());
        }

        @Override
        public RawCall.Factory createCallFactory(Context context) {
            return request -> {
                caller = Thread.currentThread();
                return new RawCall() {
                    public com.sankuai.meituan.retrofit2.Request request() {
                        return request;
                    }

                    public RawResponse execute() {
                        return new RawResponse.Builder().url(request.url()).code(200).build();
                    }

                    public void cancel() {
                    }

                    public boolean isExecuted() {
                        return true;
                    }

                    public boolean isCanceled() {
                        return false;
                    }

                    public RawCall clone() {
                        return this;
                    }
                };
            };
        }
    }
}
