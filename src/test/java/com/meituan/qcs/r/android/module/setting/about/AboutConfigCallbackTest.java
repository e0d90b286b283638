package com.meituan.qcs.r.android.module.setting.about;

import static org.junit.Assert.assertEquals;

import com.meituan.qcs.r.android.module.setting.model.AboutConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutConfigCallbackTest {

    @Test
    public void withoutSettingsHookEveryNameStillGetsItsUrl() {
        final Object[] info = new Object[2];
        AboutContract.View2 view = (AboutContract.View2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AboutContract.View2.class}, (p, m, a) -> {
                    if (m.getName().equals("setInfo")) {
                        info[0] = a[0];
                        info[1] = a[1];
                    }
                    return m.getReturnType() == boolean.class ? false : null;
                });
        AboutPresenter presenter = new AboutPresenter(view, () -> rx.Observable.empty());
        presenter.settingsEnv = null;
        AboutConfig.AboutOption option = new AboutConfig.AboutOption();
        option.name = "Terms";
        option.url = "https://example.com/terms";
        AboutConfig config = new AboutConfig();
        config.aboutOptions = Collections.singletonList(option);

        new AboutConfigCallback(presenter).onSuccess(config);

        assertEquals(Collections.singletonList("Terms"), (List<?>) info[0]);
        assertEquals(Collections.singletonList("https://example.com/terms"), (List<?>) info[1]);
    }
}
