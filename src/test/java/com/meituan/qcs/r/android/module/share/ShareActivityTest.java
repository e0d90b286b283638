package com.meituan.qcs.r.android.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.R;
import com.meituan.qcs.r.android.module.share.api.IShareActivityRouter;
import com.sankuai.android.share.bean.ShareBaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The share router (as the screenshot feedback asks for it) opens the share sheet with
 * what is to be shared; choosing a WeChat chat goes through the WeChat SDK, which on a phone
 * without WeChat tells the driver so, and the sheet closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void theSheetSharesToWeChatOrSaysItIsNotInstalled() {
        IShareActivityRouter router = ServiceLocator.getDefaultService(IShareActivityRouter.class);
        assertNotNull(router);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        router.startShareActivity(host, new ShareBaseBean("Trip", "My trip", "https://h5.example/r/trip", null));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        ShareBaseBean bean = intent.getParcelableExtra(ShareActivity.EXTRA_SHARE_DATA);
        assertEquals("My trip", bean.getContent());

        ShareActivity sheet = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        sheet.findViewById(R.id.tv_weixin_friend).performClick();

        assertEquals(sheet.getString(R.string.share_weixin_not_installed), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
    }
}
