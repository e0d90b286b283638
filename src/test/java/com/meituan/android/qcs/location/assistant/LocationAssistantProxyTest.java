/*
 * Runs the location assistant proxy through ensureDelegate, init, setOptions, start, pause and
 * stop, and records what its component listener hears. The proxy comes from getInstance and is
 * destroyed in tearDown after each test.
 */
package com.meituan.android.qcs.location.assistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.meituan.android.qcs.location.assistant.mock.AstLocation;
import com.meituan.android.qcs.location.assistant.mock.ComponentListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 78: the mock-location assistant (developer tool). The assistant proxy loads the mock
 * implementation by its name and hands it the calls; the component listener given at init hears
 * the mock start, pause and stop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationAssistantProxyTest {
    private final LocationAssistantProxy proxy = LocationAssistantProxy.getInstance();

    @After
    public void tearDown() {
        proxy.destroy();
    }

    @Test
    public void theProxyRunsTheMockImplementationLoadedByName() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        // ensureDelegate() runs before init, setOptions and start, which the proxy passes on to
        // the implementation it loads.
        proxy.ensureDelegate();
        // Each callback appends one entry to events, so the list keeps the order in which the mock
        // reported.
        proxy.init(app, new ComponentListener() {
            @Override
            public void onComponentStarted(ComponentName component) {
                events.add("started " + component.getShortClassName());
            }

            @Override
            public void onComponentResumed(ComponentName component) {
                events.add("resumed");
            }

            @Override
            public void onComponentPaused(ComponentName component) {
                events.add("paused");
            }

            @Override
            public void onComponentStopped(ComponentName component) {
                events.add("stopped");
            }
        });
        // The mock is given one fixed point and a timestamp of 0.
        AstLocation point = new AstLocation();
        point.latitude = 40.02;
        point.longitude = 116.46;
        proxy.setOptions(new MockLocationOptions().setLocation(point).setTimestamp(0));
        proxy.start();
        // Draining the main looper lets the start be reported before pause and stop are called.
        shadowOf(Looper.getMainLooper()).idle();
        // Pause and stop are reported without idling the looper again.
        proxy.pause();
        proxy.stop();

        // Three events in total: no resumed callback arrives during this sequence.
        assertEquals(3, events.size());
        // getShortClassName gives the full name here because the component's package is not a
        // prefix of the class name.
        assertEquals("started com.meituan.android.qcs.location.assistant.LocationMockImpl", events.get(0));
        assertEquals("paused", events.get(1));
        assertEquals("stopped", events.get(2));
    }
}
