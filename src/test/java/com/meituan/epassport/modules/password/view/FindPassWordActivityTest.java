package com.meituan.epassport.modules.password.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.meituan.epassport.PassportTestEnv;
import com.meituan.epassport.R;
import com.meituan.epassport.theme.ThemeHolder;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The find-password screen, opened as the SDK opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FindPassWordActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        ThemeHolder.theme.anotherWayText = null;
        ThemeHolder.theme.anotherWayListener = null;
        server.shutdown();
    }

    private Activity open(int launchType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPassWordActivity.class);
        intent.putExtra("launch_type", launchType);
        return Robolectric.buildActivity(FindPassWordActivity.class, intent).setup().get();
    }

    @Test
    public void phoneLaunchOpensThePhoneForm() {
        Activity screen = open(FindPassWordActivity.TYPE_PHONE);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.code_btn).getVisibility());
    }

    @Test
    public void anotherWayLinkTakesTheThemeColour() {
        ThemeHolder.theme.anotherWayText = "other way";
        ThemeHolder.theme.anotherWayListener = v -> { };
        Activity screen = open(FindPassWordActivity.TYPE_PHONE);

        TextView link = screen.findViewById(R.id.another_way_tv);
        assertEquals(ContextCompat.getColor(screen, ThemeHolder.theme.themeColor), link.getCurrentTextColor());
    }
}
