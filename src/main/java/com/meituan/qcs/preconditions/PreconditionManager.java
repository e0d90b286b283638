/*
 * Holds process-wide state for precondition checks: a list of failure reporters and one scheduled
 * executor. getInstance hands out a single instance created on first access through
 * InstanceHolder. addReporter appends reporters, and getReporters reads them back as the live
 * list. getExecutor builds a one-thread scheduled pool on its first call, unless setExecutor has
 * already installed another executor.
 */
package com.meituan.qcs.preconditions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class PreconditionManager {
    public static ChangeQuickRedirect patchRedirect;
    public ScheduledExecutorService executor;
    /**
     * Inner, non-static factory; every thread it makes is named "alarmer-thread" and inherits
     * daemon status and priority from the thread that asked for it.
     */
    public final class AlarmThreadFactory implements ThreadFactory {
        public static ChangeQuickRedirect patchRedirect;

        public AlarmThreadFactory() {
            Object[] objArr = {PreconditionManager.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c84752f93e01efcf54370222392985f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c84752f93e01efcf54370222392985f");
            }
        }

        @Override
        public final Thread newThread(Runnable runnable) {
            Object[] objArr = {runnable};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ffda5240d4403ca253811b234ace782", 4611686018427387904L)) {
                return (Thread) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ffda5240d4403ca253811b234ace782");
            }
            return new Thread(runnable, "alarmer-thread");
        }
    }

    static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Built when InstanceHolder is first initialized, which the JVM does once under its own
         * lock, so concurrent first getInstance calls still get one object.
         */
        private static PreconditionManager instance = new PreconditionManager();

        public InstanceHolder() {
        }

        public static PreconditionManager getInstance() {
            return instance;
        }
    }

    /**
     * Kept in the order added; the same reporter added twice stays in the list twice, and a null
     * reporter is stored like any other.
     */
    List<FailureReporter> reporters;

    /**
     * The constructor is public, so instances besides the shared one can be made, each with its
     * own empty reporter list and no executor.
     */
    public PreconditionManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ead40eb664a6ba5bdfb97351977d88fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ead40eb664a6ba5bdfb97351977d88fb");
            return;
        }
        this.reporters = new ArrayList();
    }

    public static PreconditionManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1108643b5eb81e0fa029cb4e1fc250dc", 4611686018427387904L)) {
            return (PreconditionManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1108643b5eb81e0fa029cb4e1fc250dc");
        }
        return InstanceHolder.getInstance();
    }

    public final void addReporter(FailureReporter failureReporter) {
        Object[] objArr = {failureReporter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d26201972ad9c2c6467359e5653139e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d26201972ad9c2c6467359e5653139e8");
        } else {
            this.reporters.add(failureReporter);
        }
    }

    public final List<FailureReporter> getReporters() {
        // Returns the list itself rather than a copy, so adding to or clearing it changes the
        // reporters of this manager.
        return this.reporters;
    }

    public final ScheduledExecutorService getExecutor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "184686342c0c60be2a96cf023f910838", 4611686018427387904L)) {
            return (ScheduledExecutorService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "184686342c0c60be2a96cf023f910838");
        }
        // The lock makes concurrent first calls share one pool instead of each building its own.
        synchronized (this) {
            if (this.executor == null) {
                // Core size 1, so scheduled tasks run one at a time on a single thread from
                // AlarmThreadFactory.
                this.executor = Executors.newScheduledThreadPool(1, new AlarmThreadFactory());
            }
            return this.executor;
        }
    }

    public final void setExecutor(ScheduledExecutorService scheduledExecutorService) {
        Object[] objArr = {scheduledExecutorService};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f4b505a4fc0fef886a0c2aaedd6f323d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f4b505a4fc0fef886a0c2aaedd6f323d");
        } else if (scheduledExecutorService == null) {
            throw new IllegalArgumentException("service can not be null");
        } else {
            // Replacing does not shut down the previous executor, so the caller stays responsible
            // for stopping it; calling this before the first getExecutor means the default pool is
            // never built.
            this.executor = scheduledExecutorService;
        }
    }
}
