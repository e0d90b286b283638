package com.meituan.qcs.r.android.module.feedback.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.screenshot.ScreenShotFloatActivity;
import com.meituan.android.screenshot.manager.ScreenShotConfig;
import com.meituan.android.screenshot.manager.ScreenShotManager;
import com.meituan.android.singleton.RawCallFactoryProvider;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.android.module.share.ShareActivity;
import com.sankuai.android.share.bean.ShareBaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Screenshot feedback: once the start is finished (MApplication.initFeedback),
 * a screenshot taken while the app is in front is offered in the screenshot float window; its
 * "share page" item hands the picture to the share sheet. The vendor singleton registry
 * (com.meituan.android.singleton) holds the call factory the feedback registers.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackScreenshotManagerTest {

    private static final String SHOT = "/sdcard/Pictures/Screenshots/Screenshot_20261213.png";

    /** The device's image store: the newest picture is the screenshot just taken. */
    public static final class MediaStoreOfTheDevice extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {SHOT, System.currentTimeMillis() / 1000});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static View rowWithText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = rowWithText((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aScreenshotInFrontIsOfferedAndCanBeShared() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreOfTheDevice.class, MediaStore.AUTHORITY);
        // The start after the agreement.
        ((MApplication) app).initDeferred();
        Robolectric.buildActivity(Activity.class).setup();
        // The feedback put the NV call factory into the singleton registry, made once.
        assertNotNull(RawCallFactoryProvider.getOknv());
        assertSame(RawCallFactoryProvider.getOknv(), RawCallFactoryProvider.getByKey(RawCallFactoryProvider.OKNV_KEY));

        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent offer = shadowOf(app).getNextStartedActivity();
        assertNotNull(offer);
        assertEquals(ScreenShotFloatActivity.class.getName(), offer.getComponent().getClassName());
        String image = offer.getStringExtra(ScreenShotFloatActivity.ARG_IMAGE_URI);
        assertEquals(Uri.fromFile(new java.io.File(SHOT)).toString(), image);

        ScreenShotFloatActivity window = Robolectric.buildActivity(ScreenShotFloatActivity.class, offer).setup().get();
        View share = rowWithText((ViewGroup) window.findViewById(android.R.id.content), "分享页面");
        assertNotNull(share);
        share.performClick();

        Intent sheet = shadowOf(window).getNextStartedActivity();
        assertNotNull(sheet);
        assertEquals(ShareActivity.class.getName(), sheet.getComponent().getClassName());
        ShareBaseBean bean = sheet.getParcelableExtra(ShareActivity.EXTRA_SHARE_DATA);
        assertTrue(bean.getImageUrl().contains("Screenshot_20261213"));
    }

    @Test
    public void theScreenshotFloatWindowUsesTheFloatThemeTheFeedbackGives() {
        Application app = RuntimeEnvironment.getApplication();
        // The themes as the feedback's initScreenshotManager gives them.
        ScreenShotConfig config = new ScreenShotConfig.Builder(app).addFeedbackItem()
                .setTheme(com.meituan.qcs.r.android.module.feedback.R.style.MyScreenShotFloatTheme)
                .setFloatTheme(com.meituan.qcs.r.android.module.feedback.R.style.FerriScreenShotTheme).build();
        ScreenShotConfig before = ScreenShotManager.getInstance().config;
        ScreenShotManager.getInstance().config = config;
        try {
            Intent offer = new Intent(app, ScreenShotFloatActivity.class)
                    .putExtra(ScreenShotFloatActivity.ARG_IMAGE_URI, Uri.fromFile(new java.io.File(SHOT)).toString());
            ScreenShotFloatActivity window = Robolectric.buildActivity(ScreenShotFloatActivity.class, offer).setup().get();
            // The float window shows over the app: its window background is see-through.
            TypedValue background = new TypedValue();
            window.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
            assertEquals(0, Color.alpha(background.data));
        } finally {
            ScreenShotManager.getInstance().config = before;
        }
    }
}
