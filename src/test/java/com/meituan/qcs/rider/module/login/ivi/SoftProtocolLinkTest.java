package com.meituan.qcs.rider.module.login.ivi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.knb.view.WebViewActivity;
import com.meituan.qcs.r.module.login.R;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginRouter;
import com.meituan.qcs.r.module.login.ivi.h5.SoftProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The login screen's protocol line links its "software service agreement" part; a tap
 * opens the agreement's H5 page in the app's web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoftProtocolLinkTest {

    @Test
    public void tappingTheAgreementOpensItsH5Page() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, e -> { });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.getDefaultService(ILoginRouter.class).openLogin(host);
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        TextView protocol = (TextView) login.findViewById(R.id.login_mocha_protocol);
        Spanned text = (Spanned) protocol.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(login.getString(R.string.login_setting_fragment_server_item),
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        links[0].onClick(protocol);
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(SoftProtocol.getSoftProtocolUrl(), opened.getStringExtra(WebViewActivity.EXTRA_URL));
    }
}
