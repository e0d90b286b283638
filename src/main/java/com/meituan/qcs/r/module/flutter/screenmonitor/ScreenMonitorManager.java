/*
 * Turns Activity lifecycle events and explicit page events into screen-monitor requests for a
 * queue. The single eagerly created instance subscribes to a fetched config in its constructor.
 * init() then stores the page environment and, for an Application context, registers lifecycle
 * callbacks. Create, start and resume events are re-posted one second later, checked against the
 * enabled flag, and passed to sendPageEvent. There, the queue's filter and OverDoChecker decide
 * whether a ScreenMonitorRequest is queued. Destroying an activity clears OverDoChecker's record
 * for the current page, and a disabled config clears the queue.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.flutter.screenmonitor.api.IMonitorRequestQueue;
import com.meituan.qcs.r.module.flutter.screenmonitor.bean.ScreenMonitorRequest;
import com.meituan.qcs.r.module.flutter.screenmonitor.config.ScreenMonitorHornConfigFetcher;
import com.meituan.qcs.r.module.flutter.screenmonitor.config.model.ScreenMonitorConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 屏幕监控的管理类
 */
public class ScreenMonitorManager {

    private static final String TAG = "Monitor-ScreenMonitorManager";

    /**
     * Used by the Robust PatchProxy guard at the top of each method. When PatchProxy.isSupport
     * reports a replacement for that method's key, accessDispatch runs it and the original body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created when the class loads, so the constructor and its config subscription run before any
     * caller can reach init().
     */
    private static ScreenMonitorManager INSTANCE = new ScreenMonitorManager();

    /**
     * Supplies the page name for delayed lifecycle events and for destroy cleanup. It stays null
     * until init(), so those paths depend on init() having run.
     */
    private IMonitorPageEnv mMonitorEnv;

    private IMonitorRequestQueue mMonitorRequestQueue;

    /**
     * Becomes true in init() and never goes back to false. checkIfInit() and the config callback
     * both read it.
     */
    private boolean mInit;

    /**
     * Bound to the main looper, so the delayed lifecycle runnables execute on the UI thread.
     */
    private Handler mMainHandler;


    public static ScreenMonitorManager getInstance() {
        return INSTANCE;
    }

    public ScreenMonitorManager() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"ff13663bdba426e67632cd529988d2e5",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"ff13663bdba426e67632cd529988d2e5");
            return;
        }
        mInit = false;

        // Built in the constructor rather than in init() because sendEvent can post to it as soon
        // as callbacks are registered.
        mMainHandler = new Handler(Looper.getMainLooper());

        // The queue reports results through the MonitorResultListener given here. The same queue's
        // filter is consulted in sendPageEvent.
        mMonitorRequestQueue = new MonitorRequestQueue(new MonitorResultListener());

        Observable<ScreenMonitorConfig> observable = ScreenMonitorHornConfigFetcher.getInstance()
                .getObservable()
                .observeOn(AndroidSchedulers.mainThread());

        // onError and onCompleted are empty, so an error or end of the config stream only stops
        // further config updates and is not logged.
        observable.subscribe(new Subscriber<ScreenMonitorConfig>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ScreenMonitorConfig screenMonitorConfig) {
                if(PatchProxy.isSupport(new Object[]{screenMonitorConfig},this,changeQuickRedirect,false,"491bde326f7a3ff8757499cd2e3511a9",4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{screenMonitorConfig},this,changeQuickRedirect,false,"491bde326f7a3ff8757499cd2e3511a9");
                    return;
                }
                // When the config turns monitoring off, pending requests are cleared. A cleared
                // queue stays empty because sendEvent drops new events while monitoring is
                // disabled. Before init() no request can have been queued, so nothing is cleared.
                if (screenMonitorConfig != null) {
                    if (!screenMonitorConfig.enableScreenMonitor) {
                        Logger.trace(TAG, "close screenMonitor");
                        if (mInit) {
                            cancelAllMonitorRequests();
                        }
                    }
                }
            }
        });

    }


    /**
     * Sets mInit to true even when context is not an Application. In that case no lifecycle events
     * arrive, but sendPageEvent and cancelAllMonitorRequests no longer throw. Each call registers
     * another set of callbacks.
     */
    public void init(Context context, @NonNull IMonitorPageEnv monitorEnv) {
        if(PatchProxy.isSupport(new Object[]{context,monitorEnv},this,changeQuickRedirect,false,"eee2d9081c216b4e8dca7a0f70fda412",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context,monitorEnv},this,changeQuickRedirect,false,"eee2d9081c216b4e8dca7a0f70fda412");
            return;
        }
        // The env is stored before callbacks are registered so that a callback never reads a null
        // env from this call.
        mMonitorEnv = monitorEnv;
        mInit = true;

        if(context instanceof Application){
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    if(PatchProxy.isSupport(new Object[]{activity,bundle},this,changeQuickRedirect,false,"3de69b48b4364631cfe21ce3664063bc",4611686018427387904L)){
                        PatchProxy.accessDispatch(new Object[]{activity,bundle},this,changeQuickRedirect,false,"3de69b48b4364631cfe21ce3664063bc");
                        return;
                    }
                    // Only create, start and resume trigger monitoring. Pause, stop and save-state
                    // are ignored below.
                    sendEvent("onCreate");
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    if(PatchProxy.isSupport(new Object[]{activity},this,changeQuickRedirect,false,"be76eef310c745dd3e889145bd2d108d",4611686018427387904L)){
                        PatchProxy.accessDispatch(new Object[]{activity},this,changeQuickRedirect,false,"be76eef310c745dd3e889145bd2d108d");
                        return;
                    }
                    sendEvent("onStart");
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if(PatchProxy.isSupport(new Object[]{activity},this,changeQuickRedirect,false,"53a1e5978976d2d42b0941ba61fffda5",4611686018427387904L)){
                        PatchProxy.accessDispatch(new Object[]{activity},this,changeQuickRedirect,false,"53a1e5978976d2d42b0941ba61fffda5");
                        return;
                    }
                    sendEvent("onResume");
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if(PatchProxy.isSupport(new Object[]{activity},this,changeQuickRedirect,false,"c17ea34e71410b6cab223b832efe07ac",4611686018427387904L)){
                        PatchProxy.accessDispatch(new Object[]{activity},this,changeQuickRedirect,false,"c17ea34e71410b6cab223b832efe07ac");
                        return;
                    }
                    // Clears the record under the page name the env reports now, which is not
                    // necessarily the destroyed activity's page.
                    OverDoChecker.getInstance().clearEvent(ScreenMonitorManager.getInstance().getMonitorEnv().getMonitorPageName());
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }
            });
        }
    }

    /**
     * 发送事件，延迟1秒后进行截图分析
     */
    private void sendEvent(String eventName) {
        // The Javadoc's one-second delay is the 1000 ms passed to postDelayed below.
        if(PatchProxy.isSupport(new Object[]{eventName},this,changeQuickRedirect,false,"532bc14d9f9afb67cdee1e3bec3e3663",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{eventName},this,changeQuickRedirect,false,"532bc14d9f9afb67cdee1e3bec3e3663");
            return;
        }
        // The enabled flag is read when the event happens. The delayed run checks it again.
        if (!ScreenMonitorHornConfigFetcher.getInstance().getScreenMonitorConfig().enableScreenMonitor) {
            return;
        }
        // For example, an activity created at time t yields a check at t+1000 ms. The page name is
        // read at run time, so it reflects the page showing then rather than when the event fired.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"82431bae4858402620e2452c8387db2e",4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"82431bae4858402620e2452c8387db2e");
                    return;
                }
                if (!ScreenMonitorHornConfigFetcher.getInstance().getScreenMonitorConfig().enableScreenMonitor) {
                    return;
                }
                // Goes through getInstance() instead of this. Both refer to the same object, since
                // INSTANCE is the only instance built here.
                String pageName = ScreenMonitorManager.getInstance().getMonitorEnv().getMonitorPageName();
                sendPageEvent(pageName, eventName);
            }
        }, 1000);
    }


    /**
     * Public entry for callers that report page events directly. It throws if init() has not run.
     */
    public void sendPageEvent(String pageName, String eventName) {
        if(PatchProxy.isSupport(new Object[]{pageName,eventName},this,changeQuickRedirect,false,"c319bd454184b341eab7f0fae2cf73b5",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{pageName,eventName},this,changeQuickRedirect,false,"c319bd454184b341eab7f0fae2cf73b5");
            return;
        }
        checkIfInit();

        Logger.trace(TAG, "startScreenMonitor,pageName:" + pageName + ",eventName:" + eventName);

        // Asks the queue's filter first. Because of the && below, OverDoChecker is consulted only
        // when the filter accepts the pair.
        boolean shouldProcessRequest = mMonitorRequestQueue.getMonitorRequestFilter().shouldProcessRequest(pageName, eventName);
        Logger.trace(TAG, "shouldProcess:" + shouldProcessRequest);
        // A request is queued only if the filter accepts the page/event pair and the page is not
        // over-done. Otherwise the event is dropped after logging.
        if (shouldProcessRequest && !OverDoChecker.getInstance().isOverDo(pageName)) {
            ScreenMonitorRequest monitorRequest = new ScreenMonitorRequest(pageName, eventName);
            mMonitorRequestQueue.addMonitorRequest(monitorRequest);
        }
    }

    public IMonitorPageEnv getMonitorEnv() {
        return mMonitorEnv;
    }

    /**
     * Called by the config subscriber once monitoring is disabled after init. It throws if called
     * before init().
     */
    public void cancelAllMonitorRequests() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"6bbdbbf0446acf08ba517de108f508b5",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"6bbdbbf0446acf08ba517de108f508b5");
            return;
        }
        checkIfInit();
    	mMonitorRequestQueue.clear();
    }
    

    private void checkIfInit() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"3f3d1ca97a422f5c0abe694cd04934d7",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"3f3d1ca97a422f5c0abe694cd04934d7");
            return;
        }
        // The message names init() as the required first call. Any public queue operation before
        // it fails with an unchecked RuntimeException.
        if (!mInit) {
            throw new RuntimeException("please call ScreenMonitorManage.init() first");
        }
    }
}
