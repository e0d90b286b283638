package com.meituan.epassport.track;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meituan.epassport.EPassportSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Events go to a custom track adapter when one is set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatTrackerTest {

    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        EPassportSDK.getInstance().setTrackAdapter(null);
    }

    @Test
    public void clickReachesTheCustomAdapter() {
        EPassportSDK.getInstance().setTrackAdapter(new RecordingAdapter());
        StatTracker.trackClick("page", "c_1", "b_1");
        assertEquals("[click page c_1 b_1]", events.toString());
    }

    @Test
    public void viewAndPageEventsReachTheCustomAdapter() {
        EPassportSDK.getInstance().setTrackAdapter(new RecordingAdapter());
        StatTracker.trackPageStart("page", "c_1");
        StatTracker.trackView("page", "c_1", "b_1");
        StatTracker.trackPageEnd("page", "c_1");
        assertEquals("[pageStart page c_1, view page c_1 b_1, pageEnd page c_1]", events.toString());
    }

    private class RecordingAdapter implements TrackAdapter {
        @Override
        public void pageStart(String pageInfoKey, String cid) {
            events.add("pageStart " + pageInfoKey + " " + cid);
        }

        @Override
        public void view(String pageInfoKey, String cid, String bid) {
            events.add("view " + pageInfoKey + " " + cid + " " + bid);
        }

        @Override
        public void click(String pageInfoKey, String cid, String bid) {
            events.add("click " + pageInfoKey + " " + cid + " " + bid);
        }

        @Override
        public void pageEnd(String pageInfoKey, String cid) {
            events.add("pageEnd " + pageInfoKey + " " + cid);
        }
    }
}
