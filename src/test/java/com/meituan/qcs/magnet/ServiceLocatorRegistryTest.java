package com.meituan.qcs.magnet;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.qcs.driver.plugins.data.impl.QcsrCommonPushData;
import com.meituan.qcs.module.homepage.oil.OilCzbRouterImpl;
import com.meituan.qcs.r.module.homepage.api.IOilCzbRouter;
import com.meituan.qcs.r.module.homepage.api.listener.IReceiveMessageListener;
import com.meituan.qcs.r.plugins.inter.IFlutterMtRisk;
import com.meituan.qcs.rider.android.fingerprint.FlutterMtRiskImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The service table serves the classes its entries name, fetched as the app fetches them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceLocatorRegistryTest {

    @Test
    public void entriesServeTheClassesThatImplementTheirInterfaces() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.setErrorHandler(app, error -> { });

        assertTrue(ServiceLocator.getDefaultService(IOilCzbRouter.class) instanceof OilCzbRouterImpl);
        assertTrue(ServiceLocator.getDefaultService(IFlutterMtRisk.class) instanceof FlutterMtRiskImpl);
        boolean pushDataListens = false;
        for (IReceiveMessageListener listener : ServiceLocator.getServices(IReceiveMessageListener.class)) {
            pushDataListens |= listener instanceof QcsrCommonPushData;
        }
        assertTrue(pushDataListens);
    }
}
