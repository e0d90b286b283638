/*
 * Bundles two services for the init code: a TaskExecutor that runs posted work and a TimeReporter
 * that receives maps of time costs. Base InitConfig leaves both public fields null.
 * DefaultInitConfig fills them with implementations that forward to the thread pool and data
 * reporter wrappers.
 */
package com.sankuai.xm.base.init;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extendwrapper.DataReporterWrapper;
import com.sankuai.xm.extendwrapper.ThreadPoolWrapper;

import java.util.Map;

public class InitConfig {
    public static ChangeQuickRedirect patchRedirect;
    public TaskExecutor executor;
    public TimeReporter reporter;

    /**
     * Ready-made config that sets both fields in its constructor, so neither field is null.
     */
    static final class DefaultInitConfig extends InitConfig {
        public static ChangeQuickRedirect patchRedirect76;

        public DefaultInitConfig() {
            this.executor = new TaskExecutor() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void post(Runnable task) {
                    Object[] objArr = {task};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fbb6b80ea8cb03e9e6dad96a782f0835", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fbb6b80ea8cb03e9e6dad96a782f0835");

                    } else {
                        // Hands the task, unchanged, to ThreadPoolWrapper's shared instance, using
                        // the pool chosen by the argument 11.
                        ThreadPoolWrapper.getInstance().executeOnPool(11, task);
                    }
                }
            };
            this.reporter = new TimeReporter() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void report(Map<String, Object> timeCosts) {
                    Object[] objArr = {timeCosts};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a15a063e45238dcb9857299a84b10da3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a15a063e45238dcb9857299a84b10da3");

                    } else {
                        // Sends the whole map as one metric named execute_time, passing its
                        // entries on as given.
                        DataReporterWrapper.Holder.INSTANCE.trackMetrics("execute_time", timeCosts);

                    }
                }
            };
        }
    }

    public interface TimeReporter {
        void report(Map<String, Object> map);
    }

    /**
     * Decouples where init work runs from the config users, so a config can supply another
     * executor.
     */
    public interface TaskExecutor {
        void post(Runnable runnable);
    }
}
