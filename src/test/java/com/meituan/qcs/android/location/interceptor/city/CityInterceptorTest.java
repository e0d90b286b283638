package com.meituan.qcs.android.location.interceptor.city;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.meituan.qcs.android.location.amap.AMapLocationProvider;
import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.client.LocationClient3;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.switchh.SwitchLocationProvider;
import com.meituan.qcs.android.location.tencent.TencentLocationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The location client as the location strategy assembles it: a switch provider over the
 * map SDKs' providers, the city interceptor as a filter; then the city rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityInterceptorTest {
    private static final LocationOptions ONCE_IN_A_WHILE = new LocationOptions.LocationOptionsBuilder().build();

    @Test
    public void aFixOfTheChosenProviderReachesTheCallerWithItsCity() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationClient3.init2(app, null);
        BaseLocationClient2 client = new BaseLocationClient2();
        CityInterceptor<City> cities = new CityInterceptor<>();
        Resolver resolver = new Resolver();
        cities.setCallback(resolver);
        cities.addSubscriber(client);
        SwitchLocationProvider providers = new SwitchLocationProvider(app);
        providers.addProvider(new TencentLocationProvider(app));
        providers.addProvider(new AMapLocationProvider(app));
        providers.selectDefaultProvider(AMapLocationProvider.PROVIDER_NAME);
        client.addProvider(providers);
        List<QcsLocation> received = new ArrayList<>();

        client.requestUpdates(received::add, new LocationOptions.LocationOptionsBuilder()
                .setEnableGps(true).setIntervalMillis(1000L).build());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(39.9, received.get(0).getLatitude(), 1e-9);
        assertEquals("city-39", received.get(0).cityId);
        assertEquals(1, resolver.requests);
        client.destroy();
    }

    @Test
    public void aSecondRequestWaitsThreeSecondsEvenWhenTheCallerAsksForTheNetwork() {
        CityInterceptor<City> cities = new CityInterceptor<>();
        Resolver resolver = new Resolver();
        cities.setCallback(resolver);
        LocationOptions network = new LocationOptions.LocationOptionsBuilder().setEnableNetwork(true).build();

        cities.transform(fix(39.9, 116.4, 10_000L, ""), network);
        cities.transform(fix(39.9, 116.4, 12_999L, ""), network);
        assertEquals(1, resolver.requests);
        cities.transform(fix(39.9, 116.4, 13_000L, ""), network);
        assertEquals(2, resolver.requests);
    }

    @Test
    public void driftIsSummedOverFixesUntilItPassesAboutTwoKilometres() {
        CityInterceptor<City> cities = new CityInterceptor<>();
        Resolver resolver = new Resolver();
        cities.setCallback(resolver);

        cities.transform(fix(39.900, 116.4, 10_000L, ""), ONCE_IN_A_WHILE);
        cities.transform(fix(39.909, 116.4, 20_000L, ""), ONCE_IN_A_WHILE);
        cities.transform(fix(39.918, 116.4, 30_000L, ""), ONCE_IN_A_WHILE);
        assertEquals(1, resolver.requests);
        cities.transform(fix(39.927, 116.4, 40_000L, ""), ONCE_IN_A_WHILE);
        assertEquals(2, resolver.requests);
    }

    @Test
    public void aChangedRawCityOfTheSameSourceAsksAgainAndAnEmptyOneDoesNot() {
        CityInterceptor<City> cities = new CityInterceptor<>();
        Resolver resolver = new Resolver();
        cities.setCallback(resolver);

        cities.transform(fix(39.9, 116.4, 10_000L, "010"), ONCE_IN_A_WHILE);
        cities.transform(fix(39.9, 116.4, 20_000L, "010"), ONCE_IN_A_WHILE);
        cities.transform(fix(39.9, 116.4, 30_000L, ""), ONCE_IN_A_WHILE);
        assertEquals(1, resolver.requests);
        QcsLocation moved = cities.transform(fix(39.9, 116.4, 40_000L, "021"), ONCE_IN_A_WHILE);
        assertEquals(2, resolver.requests);
        assertEquals("city-39", moved.cityId);
    }

    private static QcsLocation fix(double lat, double lng, long callbackTime, String rawCity) {
        QcsLocation location = new QcsLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.callbackTime = callbackTime;
        location.sourceProvider = "gd";
        location.rawCityId = rawCity;
        return location;
    }

    /** Answers each city request at once, from the latitude of the fix asked about. */
    private static final class Resolver implements CityRequestCallback<City> {
        int requests;

        @Override
        public void onCityRequest(@NonNull QcsLocation rawLocation, @NonNull CityResolver<City> resolver) {
            requests++;
            resolver.resolve(new City("city-" + (int) rawLocation.getLatitude()), rawLocation);
        }
    }

    private static final class City implements CityInfo {
        private final String code;

        City(String code) {
            this.code = code;
        }

        @Override
        public String getCityCode() {
            return code;
        }

        @Override
        public String getCityName() {
            return code;
        }
    }
}
