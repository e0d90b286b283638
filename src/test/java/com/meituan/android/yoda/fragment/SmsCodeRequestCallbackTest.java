package com.meituan.android.yoda.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.qcs.module.toolkit.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The answer to the SMS screen's code request. */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeRequestCallbackTest {

    @Test
    public void sendThatSucceedsAfterThePageClosedIsNotReportedAsAnError() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SmsFragment fragment = (SmsFragment) SmsFragment.newInstance("req-1", null, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // the user leaves while the code is being sent
        activity.finish();
        new SmsCodeRequestCallback(fragment).onSuccess("req-1", new YodaResult());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.yoda_sms_send_confirm_complete_tip), ShadowToast.getTextOfLatestToast());
    }
}
