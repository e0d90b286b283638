/*
 * Checks the enabled, clickable, size, visibility and emptiness state of views named by a view
 * command, and reports whether each found view matched. Commands become tasks inside a runnable
 * posted to the event handler and are grouped per page key in tasksByPage. A task goes to the
 * handler straight away only when its page is the one most recently passed to onPageEnd; otherwise
 * onPageEnd or onPageStop starts it later. Each task removes itself from its page's set when it
 * runs, and the page callbacks cancel, run or drop whatever is left as the page stops, is
 * destroyed and closes.
 */
package com.meituan.android.common.sniffer.monitor.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.common.holmes.db.TraceDBManager;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.common.sniffer.SnifferLog;
import com.meituan.android.common.sniffer.annotation.type.SnifferBoolean;
import com.meituan.android.common.sniffer.behavior.BehaviorTracker;
import com.meituan.android.common.sniffer.bean.MonitorArgs;
import com.meituan.android.common.sniffer.bean.MonitorConfig;
import com.meituan.android.common.sniffer.handler.EventHandler;
import com.meituan.android.common.sniffer.monitor.BaseMonitor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ViewMonitor extends BaseMonitor<MonitorConfig.ViewCommand> {

    final EventHandler handler;
    /**
     * Display density read once at construction; dpToPx scales command sizes with it.
     */
    private final float density;

    Map<String, Set<ViewCheckTask>> tasksByPage = new HashMap<>();
    /**
     * Key of the page most recently created or started, such as "Detail7" for page "Detail" with
     * hash code 7; new tasks are grouped under it.
     */
    StringBuilder currentPageKey;
    /**
     * Key of the page last passed to onPageEnd; only tasks for this page go to the handler as soon
     * as they are scheduled.
     */
    private StringBuilder resumePageKey;

    public ViewMonitor(final BehaviorTracker tracker, final EventHandler eventHandler) {
        super(tracker);
        tracker.addListener(this);
        handler = eventHandler;

        density = Sniffer.getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Returns the stored trace JSON for the view, or an empty string when the query gives null or
     * empty text.
     */
    protected final String traceText(final String view) {
        String result = TraceDBManager.getInstance().queryTraceJson(view, 200, 2);
        return TextUtils.isEmpty(result) ? "" : result;
    }

    @Override
    public final void handleCommand(final MonitorArgs<MonitorConfig.ViewCommand> args) {
        // A command without view ids has nothing to check, so no task is created.
        if (args.command == null || args.command.id.length == 0) {
            return;
        }

        // The scope switch runs inside the posted runnable, so currentPageKey is read when the
        // handler runs it, not when the command arrives.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                switch (args.command.scope) {
                    case UNSPECIFIED:
                        if (currentPageKey != null) {
                            schedule(new ViewCheckTask(args.methodNumber, args.command, currentPageKey.toString(), args.args, args.exts), 0);
                        }
                        break;
                    case FIXED_TIME:
                        // A negative delay creates no task.
                        if (args.command.delay >= 0) {
                            if (currentPageKey != null) {
                                schedule(new DelayedViewTask(
                                        args.methodNumber,
                                        args.command,
                                        args.command.delay,
                                        currentPageKey.toString(),
                                        args.args,
                                        args.exts
                                ), args.command.delay);
                            }
                        }
                        break;
                    case PAGE:
                        // Page scope needs a positive interval, which becomes the repeat delay:
                        // with an interval of 500 the task reschedules itself with that same delay
                        // until every view is found.
                        if (args.command.interval > 0 && currentPageKey != null) {
                            schedule(new RepeatingViewTask(
                                    args.methodNumber,
                                    args.command,
                                    args.command.interval,
                                    currentPageKey.toString(),
                                    args.args,
                                    args.exts
                            ), args.command.interval);
                        }
                        break;
                    default:
                }
            }
        });
    }

    @Override
    public final void onPageCreate(String pageName, int hashcode, Bundle bundle) {
        currentPageKey = new StringBuilder(pageName).append(hashcode);
    }

    @Override
    public final void onPageStart(final String page, final int hashcode) {
        currentPageKey = new StringBuilder(page).append(hashcode);
    }

    @Override
    public final void onPageEnd(final String page, final int hashcode) {
        // Tasks created while this page was not the one last ended were only stored; delayed and
        // repeating ones go to the handler here with their own delay, while plain tasks wait for
        // onPageStop.
        resumePageKey = new StringBuilder(page).append(hashcode);
        // 开始执行页面延迟任务
        Set<ViewCheckTask> tasks = tasksByPage.get(resumePageKey.toString());

        if (tasks == null || tasks.size() == 0) {
            return;
        }

        for (ViewCheckTask task : tasks) {
            if (task instanceof DelayedViewTask) {
                handler.schedule(task, ((DelayedViewTask) task).delay);
            }
        }
    }

    @Override
    public final void onPageStop(final String page, final int hashcode) {
        final String key = page + hashcode;
        Set<ViewCheckTask> tasks = tasksByPage.get(key);

        if (tasks == null || tasks.size() == 0) {
            return;
        }

        // cancel every task; all but plain delayed ones run once right away
        for (ViewCheckTask task : new HashSet<>(tasks)) {
            handler.cancel(task);

            if (task instanceof RepeatingViewTask || !(task instanceof DelayedViewTask)) {
                task.run();
                // Cancelled again after running because a repeating task whose views are not all
                // found reschedules itself inside execute.
                handler.cancel(task);
            }
        }
    }

    @Override
    public final void onPageDestroy(final String page, final int hashcode) {
        final String key = page + hashcode;

        Set<ViewCheckTask> tasks = tasksByPage.get(key);

        if (tasks == null) {
            return;
        }

        // Only repeating tasks are withdrawn from the handler; the set is then emptied while its
        // map entry stays until onPageClose.
        for (ViewCheckTask task : tasks) {
            if (task instanceof RepeatingViewTask) {
                handler.cancel(task);
            }
        }

        tasks.clear();
    }

    @Override
    public final void onPageClose(final String page, final int hashcode) {
        // With the entry gone, a plain or delayed task of this page that still runs returns early
        // in execute without checking.
        tasksByPage.remove(page + hashcode);
    }

    private void schedule(final ViewCheckTask task, final long delay) {
        // currentPage目前一定有值
        if (currentPageKey == null) {
            return;
        }

        String key = currentPageKey.toString();
        Set<ViewCheckTask> tasks = tasksByPage.get(key);

        if (tasks == null) {
            tasks = new HashSet<>();
            tasksByPage.put(key, tasks);
        }

        tasks.add(task);

        // Tasks for any other page stay only in the set until onPageEnd or onPageStop for their
        // page.
        if (TextUtils.equals(key, resumePageKey == null ? "" : resumePageKey.toString())) {
            handler.schedule(task, delay);
        }
    }

    /**
     * dp to px
     *
     * @param dpValue dpValue
     * @return pxValue
     */
    private int dpToPx(int dpValue) {
        // Negative values pass through unchanged so checkRange still skips them; otherwise the
        // product is truncated, e.g. 33 dp at density 1.5 gives 49 px.
        return dpValue < 0 ? dpValue : (int) (dpValue * density);
    }

    /**
     * One check of a command's views on the page whose key it captured at creation.
     */
    class ViewCheckTask implements Runnable {

        final String methodNumber;
        final MonitorConfig.ViewCommand command;
        final String pageKey;
        final Object[] args;
        final Map<String, String> exts;

        ViewCheckTask(String methodNumber, MonitorConfig.ViewCommand command, String pageKey, Object[] args, Map<String, String> exts) {
            this.methodNumber = methodNumber;
            this.command = command;
            this.pageKey = pageKey;
            this.args = args;
            this.exts = exts;
        }

        /**
         * The combined value is true only when every configured check holds, and report receives
         * its negation; a command with no configured checks makes every check pass.
         */
        final void checkView(@NonNull final View targetView) {
            /**
             * 全部check通过才failed
             * 如果都基本类型 应采用&&
             * 强调功能应采用非短路操作&
             */
            boolean failed = checkBoolean(command.enabled, targetView.isEnabled(), "enableCheck") &
                    checkBoolean(command.clickable, targetView.isClickable(), "clickableCheck") &
                    checkRange(dpToPx(command.width), targetView.getWidth(), "widthCheck") &
                    checkRange(dpToPx(command.height), targetView.getHeight(), "heightCheck") &
                    checkRange(command.visibility, targetView.getVisibility(), "visibilityCheck") &
                    (command.empty == SnifferBoolean.NULL || checkEmptyView(command.empty, targetView));

            ViewMonitor.this.report(!failed, methodNumber, command.business, command.module, command.type, command.describe, args, exts);
        }

        /**
         * true like SnifferBoolean.NULL
         *
         * @param check   check
         * @param s       s
         * @param logName logName
         * @return like check
         */
        final boolean checkBoolean(SnifferBoolean check, boolean s, String logName) {
            // NULL means no expectation; TRUE requires the state to be true and FALSE requires it
            // to be false, so FALSE against an enabled view fails.
            if (check == SnifferBoolean.NULL) {
                return true;
            }

            return !(check == SnifferBoolean.TRUE && !s || (check == SnifferBoolean.FALSE && s));
        }

        final boolean checkRange(int expect, int other, String logName) {
            // A negative expectation disables the check; otherwise the values must match exactly,
            // e.g. 100 dp at density 3 needs a width of exactly 300 px.
            if (expect < 0) {
                return true;
            }

            return expect == other;
        }

        final boolean checkEmptyView(final SnifferBoolean emptyCommand, final View view) {
            if (emptyCommand == SnifferBoolean.NULL) {
                return true;
            }

            // Empty means no text for a TextView, no drawable for an ImageView and no children for
            // a ViewGroup; any other view passes.
            if (view instanceof TextView) {
                return checkBoolean(emptyCommand, TextUtils.isEmpty(((TextView) view).getText()), "Textview empty");
            } else if (view instanceof ImageView) {
                return checkBoolean(emptyCommand, ((ImageView) view).getDrawable() == null, "ImageView empty");
            } else if (view instanceof ViewGroup) {
                return checkBoolean(emptyCommand, ((ViewGroup) view).getChildCount() <= 0, "ViewGroup empty");
            }

            return true;
        }

        protected void execute() {
            // A missing set means onPageClose already dropped this page, so the check is skipped.
            Set<ViewCheckTask> tasks = tasksByPage.get(pageKey);

            if (tasks == null) {
                return;
            }

            // Removing itself first keeps onPageStop and onPageDestroy from running or cancelling
            // a task that has already run.
            tasks.remove(this);

            for (int id : command.id) {
                View targetView = findView(id);

                // Ids whose view cannot be found produce no report.
                if (targetView != null) {
                    checkView(targetView);
                }
            }
        }

        void notifyResult(boolean failed) {
            ViewMonitor.this.report(failed, methodNumber, command.business, command.module, command.type, command.describe, args, exts);
        }

        @Override
        public void run() {
            try {
                // Exceptions from the checks are logged rather than thrown to the handler.
                execute();
            } catch (Exception e) {
                SnifferLog.log(e);
            }
        }
    }

    class DelayedViewTask extends ViewCheckTask {

        /**
         * Delay used when onPageEnd hands this task to the handler, and by repeating tasks between
         * attempts.
         */
        final long delay;

        DelayedViewTask(String methodNumber, MonitorConfig.ViewCommand command, long delay, String pageKey, Object[] args, Map<String, String> exts) {
            super(methodNumber, command, pageKey, args, exts);
            this.delay = delay;
        }
    }

    final class RepeatingViewTask extends DelayedViewTask {

        /**
         * Distinct ids from the command, so a repeated id is checked only once.
         */
        private final Set<Integer> targetIds = new HashSet<>();
        /**
         * Ids already found and checked, so each view is reported at most once per task.
         */
        private final Set<Integer> shownIds = new HashSet<>();

        RepeatingViewTask(String methodNumber, MonitorConfig.ViewCommand command, long delay, String pageKey, Object[] args, Map<String, String> exts) {
            super(methodNumber, command, delay, pageKey, args, exts);

            for (int id : command.id) {
                targetIds.add(id);
            }
        }

        @Override
        protected final void execute() {
            // Example: with ids 3 and 5 and only 3 present, 3 is checked and the task reschedules;
            // once 5 appears it is checked, both sets hold two ids and the task leaves its page
            // set.
            for (int id : targetIds) {
                if (shownIds.contains(id)) {
                    continue;
                }

                View targetView = ViewMonitor.this.findView(id);

                if (targetView != null) {
                    shownIds.add(id);
                    checkView(targetView);
                }
            }

            // Comparing sizes works because shownIds only ever holds ids taken from targetIds.
            if (shownIds.size() == targetIds.size()) {
                Set<ViewCheckTask> viewCheckTasks = tasksByPage.get(pageKey);
                viewCheckTasks.remove(this);
            } else {
                handler.schedule(this, delay);
            }
        }
    }
}
