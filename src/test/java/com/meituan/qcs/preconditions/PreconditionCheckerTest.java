package com.meituan.qcs.preconditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PreconditionCheckerTest {

    @Test
    public void onlyAFailedCheckIsReportedWithTheClassOfItsChecker() {
        final List<Class> reported = new ArrayList<>();
        PreconditionManager.getInstance().addReporter(new FailureReporter() {
            @Override
            public void report(Class cls, String argumentName, String errMsg) {
                reported.add(cls);
            }
        });
        PreconditionChecker checker = ClassInfoCache.getOrCreate(PreconditionCheckerTest.class);

        checker.checkNotNull("order");
        checker.checkTrue(true);
        assertEquals(0, reported.size());

        checker.checkNotNull(null);
        checker.checkNonNegativeInt(-1);
        assertEquals(2, reported.size());
        assertEquals(PreconditionCheckerTest.class, reported.get(0));
    }

    @Test
    public void aTimeoutFiresAfterTheGivenDelay() throws Exception {
        final CountDownLatch timedOut = new CountDownLatch(1);
        PreconditionManager.getInstance().addReporter(new FailureReporter() {
            @Override
            public void report(Class cls, String argumentName, String errMsg) {
                if ("shortTimeout".equals(argumentName)) {
                    timedOut.countDown();
                }
            }
        });
        PreconditionChecker checker = ClassInfoCache.getOrCreate(PreconditionCheckerTest.class);

        checker.scheduleTimeout("shortTimeout", 200L);

        assertTrue(timedOut.await(2, TimeUnit.SECONDS));
    }
}
