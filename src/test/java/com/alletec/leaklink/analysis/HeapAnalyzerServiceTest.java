package com.alletec.leaklink.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.alletec.core.ProbeStorage;
import com.alletec.leaklink.analysis.monitor.MemoryMonitorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The leak monitor as MApplication.initLeakMonitor starts it: a heap dump handed to the manifest's
 * analysis service comes back to the app's result listener through the broadcast of the package name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeapAnalyzerServiceTest {

    private final List<String> results = new ArrayList<>();
    private Application app;

    @Before
    public void startMonitor() {
        app = RuntimeEnvironment.getApplication();
        MemoryMonitorManager.getInstance().startWithAction(app, app.getPackageName(), new ResultListener() {
            @Override
            public void onMemoryLevel(float level) {
            }

            @Override
            public void onRegressionStep(float slope, int step) {
            }

            @Override
            public void onResultReceived(String leakDesc, String stack, String leakInfo, String link) {
                if (leakDesc != null) {
                    results.add(leakDesc);
                }
            }
        });
    }

    private File dump(String head, int size) throws Exception {
        File file = new File(app.getCacheDir(), "leak.hprof");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(head.getBytes("US-ASCII"));
            out.write(new byte[size]);
        }
        return file;
    }

    private void analyze(File file, float heapLimitMb) {
        HeapAnalyzerService.startAnalysis(app, file, heapLimitMb, app.getPackageName());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HeapAnalyzerService.class.getName(), started.getComponent().getClassName());
        HeapAnalyzerService service = Robolectric.buildService(HeapAnalyzerService.class, started).create().get();
        service.onHandleIntent(started);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dumpOverTheLimitIsReportedAndDeleted() throws Exception {
        File file = dump("JAVA PROFILE 1.0.2", 64 * 1024);
        analyze(file, 0.01f);

        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("analysis start: "));
        assertTrue(results.get(0), results.get(0).contains("over the limit"));
        assertFalse(file.exists());
        assertEquals(0, ProbeStorage.getAnalysisTimes(app));
    }

    @Test
    public void fileThatIsNoHeapDumpReportsNoResults() throws Exception {
        analyze(dump("not a dump", 16), 5f);

        assertEquals(1, results.size());
        assertEquals("results is null", results.get(0));
    }

    @Test
    public void dumpThatFailedThreeTimesIsDroppedUnanalysed() throws Exception {
        File file = dump("JAVA PROFILE 1.0.2", 64 * 1024);
        app.getSharedPreferences("probe", Context.MODE_PRIVATE).edit()
                .putInt("leak_file_analysis_times", 3).commit();
        analyze(file, 0.01f);

        assertTrue(results.isEmpty());
        assertFalse(file.exists());
        assertEquals(0, ProbeStorage.getAnalysisTimes(app));
    }

    @Test
    public void missingDumpDoesNotBlockTheNextAnalysis() throws Exception {
        HeapAnalyzerService.startAnalysis(app, new File(app.getCacheDir(), "missing.hprof"), 5f, app.getPackageName());
        Intent missing = shadowOf(app).getNextStartedService();
        HeapAnalyzerService service = Robolectric.buildService(HeapAnalyzerService.class, missing).create().get();
        service.onHandleIntent(missing);

        HeapAnalyzerService.startAnalysis(app, dump("not a dump", 16), 5f, app.getPackageName());
        service.onHandleIntent(shadowOf(app).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals("results is null", results.get(0));
    }

    @Test
    public void heapDumpsAreKeptInTheAppsOwnFilesNotOnSharedStorage() throws Exception {
        File shared = new File(Environment.getExternalStorageDirectory(), ".probe/.probe_private.hprof");
        shared.getParentFile().mkdirs();
        shared.createNewFile();
        assertFalse(HeapDumpHelper.getInstance().hasDump(app, "private"));

        File own = new File(app.getFilesDir(), ".probe/.probe_private.hprof");
        own.getParentFile().mkdirs();
        own.createNewFile();
        assertTrue(HeapDumpHelper.getInstance().hasDump(app, "private"));
    }
}
