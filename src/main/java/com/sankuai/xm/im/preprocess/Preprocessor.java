/*
 * Runs a list of preprocessing actions on a background thread, each at most once per version,
 * using version numbers stored in ServiceRegistry under the action's name. An action is skipped
 * when its stored version is already current, unless it is forced. Failures are collected without
 * stopping the loop and passed to the callback.
 */
package com.sankuai.xm.im.preprocess;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.xm.base.ServiceRegistry;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.im.utils.ImLogger;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

import java.util.ArrayList;
import java.util.List;

public final class Preprocessor {

    //是否需要执行
    private static boolean shouldExecute(final PreprocessAction action) {
        if (action.isForced()) {
            return true;
        } else {
            // With no stored value this is -1. An action of version 0 then runs, while version 3
            // is skipped once 3 has been stored.
            int version = ServiceRegistry.getInstance().getInt(action.getName(), -1);
            return version < action.getVersion();
        }
    }

    //保证动作只执行一次
    private static void saveVersion(final PreprocessAction action) {
        if (action != null) {
            // Only reached after execute returns normally, so a failed action is retried on the
            // next call.
            ServiceRegistry.apply(ServiceRegistry.getInstance().edit().putInt(action.getName(), action.getVersion()));
        }
    }

    public static void preprocess(@NonNull final Context context, final List<PreprocessAction> actions,
                                  @NonNull final PreprocessCallback callback) {
        // A null or empty list returns without invoking the callback.
        if (CollectionUtils.isEmpty(actions)) {
            return;
        }
        ThreadScheduler.Holder.INSTANCE.execute(11, new Runnable() {
            // Captured on the calling thread and attached on the worker, so tracing carries across
            // threads.
            private TraceSpan span = Tracing.currentSpan();
            @Override
            public final void run() {
                Tracing.attach(span);
                // The registry must be initialised before shouldExecute reads from it.
                ServiceRegistry.getInstance().init(context);
                List<PreprocessAction> failedActions = null;
                for (PreprocessAction action : actions) {
                    try {
                        if (shouldExecute(action)) {
                            action.execute();
                            saveVersion(action);
                        } else {
                            ImLogger.info("Preprocessor::preprocess, action not need: " + action.getName());
                        }
                    } catch (Exception ex) {
                        // Catching per action lets the remaining actions still run.
                        ImLogger.error("Preprocessor::preprocess, " + action.getName() + ", action ex = " + ex.toString());
                        // The list stays null when nothing fails, so the callback then gets true
                        // and null.
                        if (failedActions == null) {
                            failedActions = new ArrayList<>();
                        }
                        failedActions.add(action);
                    }
                }
                // The callback reports success when no action failed, with the failed actions.
                callback.onFinished(CollectionUtils.isEmpty(failedActions), failedActions);
                Tracing.detach(span);
            }
        });
    }

    public interface PreprocessCallback {
        void onFinished(boolean result, List<PreprocessAction> actions);
    }
}
