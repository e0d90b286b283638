package com.meituan.android.paybase.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.meituan.android.paybase.dialog.MtToast;
import com.meituan.android.paybase.idcard.utils.IdCardCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * ID card authentication as a payment page starts it: the deep link opens the demo
 * page for the named user; when the authentication request fails, the page closes with the
 * result "fail" and the cached identity is cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdCardOcrDemoActivityTest {

    @Test
    public void failedAuthenticationRequestClosesThePageWithFail() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IdCardOcrDemoActivity.startActivity(host, "user-1", "110101");
        Intent link = shadowOf(host).getNextStartedActivity();
        assertNotNull(host.getPackageManager().resolveActivity(link, 0));

        IdCardOcrDemoActivity page = Robolectric.buildActivity(IdCardOcrDemoActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("fail", shadowOf(page).getResultIntent().getStringExtra("result"));
        assertEquals(null, IdCardCache.cachedName);
    }

    @Test
    public void anEmptyReplyToTheHandHeldPhotoUploadLeavesThePreviewOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OcrCapturePreviewActivity.class);
        intent.putExtra("showPath", "hand.jpg");
        intent.putExtra("type", OcrCapturePreviewActivity.HAND_CARD_TYPE);
        ActivityController<OcrCapturePreviewActivity> controller = Robolectric.buildActivity(OcrCapturePreviewActivity.class, intent);
        OcrCapturePreviewActivity page = controller.setup().get();

        page.onRequestSucc(0x3C, null);
        assertFalse(page.isFinishing());
    }

    @Test
    public void cancellingTheShownToastShowsTheNextOne() {
        MtToast.cancelAll();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MtToast first = MtToast.makeText(host, "first", MtToast.LENGTH_SHORT);
        MtToast second = MtToast.makeText(host, "second", MtToast.LENGTH_SHORT);
        first.show();
        second.show();
        ShadowLooper.idleMainLooper();
        assertTrue(first.isShowing());

        first.cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        MtToast.cancelAll();
    }
}
