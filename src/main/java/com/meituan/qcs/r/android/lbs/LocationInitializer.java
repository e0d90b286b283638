/*
 * Sets up the location client at startup. It registers the report callback and the
 * sustained-location service, keeps the client's foreground flag in step with the app, and sends
 * client logs to Logger. It then sets LocationStrategy's SDK type, taken from the remote traffic
 * config, and a LocationConfig that supplies identity, network and key values. Only after that
 * does it fetch the strategy's client and add a LocationData filter. Last, it turns mock location
 * on or off depending on the debug config. init is the entry point, and the private helpers are
 * reached only from it, the logger through the listener lambda.
 */
package com.meituan.qcs.r.android.lbs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.qcs.android.lbsconfig.LbsTrafficConfigFetcher;
import com.meituan.qcs.android.location.client.LocationClient3;
import com.meituan.qcs.android.location.meituan.LocationConfig;
import com.meituan.qcs.driver.plugins.data.impl.LocationData;
import com.meituan.qcs.location.LocationStrategy;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.r.module.dev.core.lbs.LbsDebugManager;
import com.meituan.qcs.r.module.network.realcall.RealCallClient;
import com.meituan.qcs.r.module.toolkit.app.ActivityListener;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public final class LocationInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String LOG_TAG = "lbs-loc";

    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "9782bf244e292d36f555cbd9e60fd95d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "9782bf244e292d36f555cbd9e60fd95d");
            return;
        }
        // The client is initialised first, with a new LocationReportCallback from
        // createLocationCallback, and the remaining LocationClient3 setters follow it.
        LocationClient3.init2(context, createLocationCallback());
        // The sustained-location service keeps fixes coming while the app is in the background.
        LocationClient3.setSustainServiceClass(LbsSustainLocService.class);
        // It is bound only while the app is in the background, so the client follows the app's
        // foreground and background switches.
        ActivityTracker.getInstance().addListener(new ActivityListener() {
            @Override
            public void onForeground() {
                LocationClient3.setForeground(true);
            }

            @Override
            public void onBackground() {
                LocationClient3.setForeground(false);
            }
        });
        // The current state is also set directly, so the flag is right even before the listener
        // sees its first switch.
        LocationClient3.setForeground(ActivityTracker.getInstance().isForeground());
        LocationClient3.resetUtilLogging(false);
        // Each client log line goes to logMessage with the client's own tag, not LOG_TAG.
        LocationClient3.setLocationListener((tag, message) -> logMessage(tag, message));

        // Read before LocationStrategy is touched; it is stored into LocationStrategy.locationType
        // further down.
        int locationSdkType = loadSwitchLocSdk(context);

        // Anonymous config whose own changeQuickRedirect field shadows the class field inside it.
        final LocationConfig locationConfig = new LocationConfig() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Nullable
            @Override
            public String getSessionId() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "90c1ceb4b928e9a446d113895ba1fd2e", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "90c1ceb4b928e9a446d113895ba1fd2e");
                }
                // The device id (the UUID) doubles as the session id, and the UUID is used as the
                // token.
                return UUIDProvider.getUuid();
            }

            @NonNull
            @Override
            public String getToken() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5cf470d0981d7f418d8ae4afe5fc0c96", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5cf470d0981d7f418d8ae4afe5fc0c96");
                }
                return UUIDProvider.getUuid();
            }

            @NonNull
            @Override
            public RawCall.Factory getCallFactory() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b57a177e75c4c791222d296ba7128f67", 4611686018427387904L)) {
                    return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b57a177e75c4c791222d296ba7128f67");
                }
                // Wraps the shared RealCallClient client in an NV network call factory each time
                // it is asked.
                return NVNetworkCallFactory.create(RealCallClient.getInstance().getClient());
            }

            @NonNull
            @Override
            public LocationUtils.CHANNEL getChannel() {
                return LocationUtils.CHANNEL.MEITUAN;
            }

            @NonNull
            @Override
            public String getAppKey() {
                return "YOUR_LOCATION_APP_KEY";
            }
        };

        // The SDK type and config are stored on LocationStrategy before getClient is called below,
        // and that order is kept for the client lookup.
        LocationStrategy.locationType = locationSdkType;
        LocationStrategy.meituanConfig = locationConfig;

        // Adds a LocationData to the client's filters right after the strategy has been
        // configured, so each fix is mirrored to Flutter.
        LocationStrategy.getClient(context).addFilter(new LocationData());

        LbsDebugManager debugManager = LbsDebugManager.getInstance();
        // A non-empty mock string turns mock location on and a null or empty one turns it off.
        // Clearing the string therefore disables mocking on the next init.
        String mockLocation = debugManager.config.getNewMockLocInfo();
        debugManager.setMockLocationEnabled(context, !TextUtils.isEmpty(mockLocation));
    }

    private static void logMessage(String tag, String message) {
        if (PatchProxy.isSupport(new Object[]{tag, message}, null, changeQuickRedirect, true, "f817b0c447caa4630ade792bd02b3e42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, changeQuickRedirect, true, "f817b0c447caa4630ade792bd02b3e42");
            return;
        }
        // Everything is logged at debug level, whatever the tag.
        Logger.debug(tag, message);
    }

    private static int loadSwitchLocSdk(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "4316d724c1ed98177aa62b48a387c256", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context}, null,
                    changeQuickRedirect, true, "4316d724c1ed98177aa62b48a387c256");
        }
        // Reads navLocationStrategy from the config the fetcher currently holds, logs it at debug
        // and trace level, and returns it unchanged.
        int switchLocSdk = LbsTrafficConfigFetcher.getInstance()
                .getTrafficConfig().navLocationStrategy;
        Logger.debug(LOG_TAG, "use horn check:" + switchLocSdk);
        Logger.trace(LOG_TAG, "initLocate switchLocSdk:" + switchLocSdk);
        return switchLocSdk;
    }

    private static LocationClient3.ReportCallback createLocationCallback() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e0e5a0ca999e695f7ac4fdfba034db22", 4611686018427387904L)) {
            return (LocationClient3.ReportCallback) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e0e5a0ca999e695f7ac4fdfba034db22");
        }
        // A new callback is built on every call; init calls this once.
        return new LocationReportCallback();
    }
}
