/*
 * Checks that two traffic recordings for the same network on the same day end up in storage as one
 * record holding their sum. A shared summary gets each count and the recorder writes it to
 * storage. Both writes and the read-back run on one worker thread, and the test then checks the
 * stored network type and byte totals. Nothing here assumes whether the summary keeps a running
 * total or starts over after each recording; only the stored sum is asserted.
 */
package com.meituan.qcs.android.perf.nettraffic.core.command;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meituan.qcs.android.perf.nettraffic.bean.DailyTraffic;
import com.meituan.qcs.android.perf.nettraffic.bean.NetworkType;
import com.meituan.qcs.android.perf.nettraffic.bean.TrafficCount;
import com.meituan.qcs.android.perf.nettraffic.bean.TrafficSummary;
import com.meituan.qcs.android.perf.nettraffic.core.TrafficStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrafficRecorderTest {

    /** Room refuses the main thread; the monitor records on its own thread, and so does this test. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        // Each call gets a fresh single-thread executor and shuts it down in the finally block, so
        // the worker thread ends even when the work throws.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // get() blocks until the work finishes; anything the work throws comes back wrapped in
            // an ExecutionException, which the caller's throws clause lets through.
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void trafficRecordedTwiceOnOneDayAndNetworkIsStoredAsOneSum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final TrafficStorage storage = TrafficStorage.getInstance(app);
        final TrafficSummary summary = new TrafficSummary(0, 0);
        final TrafficRecorder recorder = new TrafficRecorder(app, summary, storage, System.nanoTime(), 60);
        // The same integer is the network key for both recordings and for the lookup, so all three
        // touch the same row.
        final int wifi = NetworkType.wifi.getValue();

        // Both recordings and the query go into one submitted task, so the read sees everything
        // the two writes left in storage.
        DailyTraffic stored = offMain(new Callable<DailyTraffic>() {
            @Override
            public DailyTraffic call() {
                summary.addTraffic(new TrafficCount(100, 40));
                recorder.recordTraffic(wifi);
                summary.addTraffic(new TrafficCount(10, 4));
                recorder.recordTraffic(wifi);
                // The day key comes from the date field of a freshly built record rather than
                // being computed here.
                return storage.queryRecord(new DailyTraffic(NetworkType.wifi).date, wifi);
            }
        });

        assertEquals(NetworkType.wifi, stored.getNetworkType());
        // One row holding the sum: 100 + 10 = 110 received bytes.
        assertEquals(110, stored.getTraffic().getTraffic().getRxBytes());
        // Sent bytes add the same way: 40 + 4 = 44.
        assertEquals(44, stored.getTraffic().getTraffic().getTxBytes());
    }
}
