package com.sankuai.xm.hornconfig;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.meituan.android.common.horn.Horn;
import com.sankuai.xm.base.ServiceRegistry;
import com.sankuai.xm.extend.ExtendConfig;
import com.sankuai.xm.extendwrapper.MatrixConfigWrapper;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.network.setting.EnvType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * IM Horn config: once the IM client is set up, the SDK's two Horn configs reach the
 * config its parts read (through the extend wrapper); a key of the Android config wins over the
 * one shared with iOS, and the SDK keeps what Horn gave it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigManagerTest {

    @Test
    public void hornConfigsAreResolvedAndroidFirstAndKept() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Horn.init(app);
        app.getSharedPreferences("horn_cache", Context.MODE_PRIVATE).edit()
                .putString(HornConfigKeys.androidConfigName, "{\"http_engine\":\"okhttp\"}")
                .putString(HornConfigKeys.iosAndroidConfigName, "{\"http_engine\":\"shark\",\"trace_config\":1}")
                .commit();
        IMClient.getInstance().init(app, (short) 48, EnvType.ENV_TEST);
        ExtendConfig config = MatrixConfigWrapper.getInstance();
        String kept = "horn_" + HornConfigKeys.androidConfigName;
        long deadline = System.currentTimeMillis() + 5000;
        while (!("1".equals(config.resolve("trace_config"))
                && ServiceRegistry.getSharedPreferences().contains(kept))
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals("okhttp", config.resolve("http_engine"));
        assertEquals("1", config.resolve("trace_config"));
        assertEquals("", config.resolve("url_white_list"));
        assertEquals("{\"http_engine\":\"okhttp\"}", ServiceRegistry.getSharedPreferences().getString(kept, ""));
    }
}
