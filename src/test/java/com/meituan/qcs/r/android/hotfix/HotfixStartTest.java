package com.meituan.qcs.r.android.hotfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The hotfix pre-init at the start. Once the agreement is given, a start inits the patch
 * library before the full start, and with no patch loaded every instrumented step runs its own
 * body (the full start sets up statistics among others) and no patch is reported applied.
 */
@RunWith(RobolectricTestRunner.class)
public class HotfixStartTest {

    /** HotfixManager.init's method id. */
    private static final String HOTFIX_INIT = "b4ba736dbc69ab0126768c14c2819c6e";
    /** MApplication.initAll's method id. */
    private static final String INIT_ALL = "fd7a0da634f6385bf476572fc25742a2";

    @Test
    public void theStartAfterTheAgreementInitsTheHotfixFirstAndRunsItsOwnCode() {
        MApplication app = (MApplication) RuntimeEnvironment.getApplication();
        final List<String> entered = new CopyOnWriteArrayList<>();
        RobustExtension observer = new RobustExtension() {
            @Override
            public void onMethodEnter(String methodId, Object[] args, Object current, boolean isStatic) {
                entered.add(methodId);
            }
        };
        PatchProxy.register(observer);
        try {
            assertFalse(Statistics.isInitialized());

            PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
            // the next start of the app: the process is new, the agreement is kept
            app.onCreate();

            assertTrue(entered.contains(HOTFIX_INIT));
            assertTrue(entered.indexOf(HOTFIX_INIT) < entered.indexOf(INIT_ALL));
            assertTrue(Statistics.isInitialized());
            assertEquals("", HotfixManager.getInstance().getAppliedPatchNames());
        } finally {
            PatchProxy.unregister(observer);
        }
    }
}
