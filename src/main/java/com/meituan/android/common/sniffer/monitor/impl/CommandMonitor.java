/*
 * Turns start and end commands into paired reports: a start command creates a task keyed by
 * command.key, whose run reports with true and whose cancel reports with false, and a later end
 * command with the same key cancels it while it is still pending. Where a task waits depends on
 * its scope. Timed tasks go to the event handler, page tasks are listed under the page key current
 * at start, and session and lifetime tasks sit in maps until onSessionEnd or onPageClose runs
 * them. The scopes map records each pending key's scope so an end command knows which store to
 * search. Page keys are the page name followed by its hash code, kept current by the tracker
 * callbacks registered in the constructor.
 */
package com.meituan.android.common.sniffer.monitor.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.SnifferLog;
import com.meituan.android.common.sniffer.annotation.type.SnifferScope;
import com.meituan.android.common.sniffer.behavior.BehaviorTracker;
import com.meituan.android.common.sniffer.bean.MonitorArgs;
import com.meituan.android.common.sniffer.bean.MonitorConfig;
import com.meituan.android.common.sniffer.handler.EventHandler;
import com.meituan.android.common.sniffer.monitor.BaseMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CommandMonitor extends BaseMonitor<MonitorConfig.Command> {

    private final EventHandler handler;
    /**
     * Key of the page most recently created or started, e.g. page "Main" with hash code 42 gives
     * "Main42"; new page tasks are listed under this key.
     */
    private StringBuilder pageKeyStart = null;
    /**
     * Key of the page most recently passed to onPageEnd; it is null until the first such call and
     * again after onSessionEnd, and page-scoped starts are dropped while it is null.
     */
    private StringBuilder pageKeyEnd = null;
    /**
     * Holds the same builder that onPageEnd stores in pageKeyEnd, so clearing pageKeyEnd on
     * session end leaves this key in place for onPageClose.
     */
    private StringBuilder currentPageKey = null;

    /**
     * Tasks handed to the event handler, by command key; filled by schedule and emptied as each
     * task runs or is cancelled through removeTimed.
     */
    Map<String, ScopedTask> timedTasks = new HashMap<>();
    /**
     * Page-scoped tasks grouped by the page key in force when their start command arrived;
     * onPageDestroy runs a whole list and drops it.
     */
    private Map<String, ArrayList<ScopedTask>> pageTasks = new HashMap<>();
    private Map<String, ScopedTask> sessionTasks = new HashMap<>();
    private Map<String, ScopedTask> lifetimeTasks = new HashMap<>();

    // StartCommand和EndCommand共用这个cache做内存管理
    Map<String, SnifferScope> scopes = new HashMap<>();

    /**
     * Registers this monitor for page and session callbacks so the page-key fields follow the
     * tracker's current page.
     */
    public CommandMonitor(final BehaviorTracker tracker, final EventHandler handler) {
        super(tracker);
        this.handler = handler;
        tracker.addListener(this);
    }

    /**
     * Any exception from either branch is caught and logged, so a malformed command does not
     * propagate to the caller.
     */
    @Override
    public final void handleCommand(final MonitorArgs args) {
        try {
            if (args.command instanceof MonitorConfig.EndCommand) {
                // 取消！
                final String id = ((MonitorConfig.EndCommand) args.command).key;
                // With no recorded scope there is nothing pending for this key, so the end command
                // is ignored.
                final SnifferScope scope = scopes.get(id);

                if (scope == null) {
                    return;
                }

                boolean removed = false;
                switch (scope) {
                    case UNSPECIFIED:
                        removed = removeTimed(id);
                        break;
                    case FIXED_TIME:
                        removed = removeTimed(id);
                        break;
                    case PAGE:
                        // Searches the list under the start key first and, only when the end key
                        // differs, the list under the end key; with start key "B7" and end key
                        // "A3", a task begun on page A is still found.
                        String pkey = pageKeyStart == null ? "" : pageKeyStart.toString();
                        String pendKey = pageKeyEnd == null ? "" : pageKeyEnd.toString();

                        ArrayList<ScopedTask> list = pageTasks.get(pkey);
                        ScopedTask task = findByKey(list, id);

                        if (task != null) {
                            task.cancel();
                            list.remove(task);
                            removed = true;
                        } else {
                            if (!TextUtils.equals(pkey, pendKey)) {
                                list = pageTasks.get(pendKey);
                                task = findByKey(list, id);

                                if (task != null) {
                                    task.cancel();
                                    list.remove(task);
                                    removed = true;
                                }
                            }
                        }
                        break;
                    case SESSION:
                        task = sessionTasks.remove(id);

                        if (task != null) {
                            task.cancel();
                            removed = true;
                        }
                        break;
                    case LIFETIME:
                        task = lifetimeTasks.remove(id);

                        if (task != null) {
                            task.cancel();
                            removed = true;
                        }
                        break;
                    default:
                }

                // The scope entry is dropped only after a task was actually cancelled.
                if (removed) {
                    scopes.remove(id);
                }

            } else if (args.command instanceof MonitorConfig.StartCommand) {
                final String methodNumber = args.methodNumber;
                final MonitorConfig.StartCommand command = (MonitorConfig.StartCommand) args.command;
                final Object[] argsObj = args.args;
                final Map<String, String> exts = args.exts;

                switch (command.scope) {
                    case UNSPECIFIED:
                        // Zero delay, but the task still goes into timedTasks, so an end command
                        // handled before it runs can cancel it.
                        schedule(new ScopedTask(methodNumber, command, argsObj, exts), 0);
                        break;
                    case FIXED_TIME:
                        // A negative timeout schedules nothing, yet the key's scope is still
                        // recorded at the end of this branch.
                        if (command.timeout >= 0) {
                            schedule(new ScopedTask(methodNumber, command, argsObj, exts), command.timeout);
                        }
                        break;
                    case PAGE:
                        // Page tasks need both keys; before the first onPageEnd, or after a
                        // session end, this returns early and the scope entry below is skipped as
                        // well.
                        if (pageKeyEnd == null || pageKeyStart == null) {
                            return;
                        }

                        String pkey = pageKeyStart.toString();
                        ArrayList<ScopedTask> list = pageTasks.get(pkey);

                        if (list == null) {
                            list = new ArrayList<>();
                            pageTasks.put(pkey, list);
                        }

                        // Listed under the current start key, e.g. "Main42", and run together when
                        // that page is destroyed.
                        list.add(new PageTask(methodNumber, command, pkey, argsObj, exts));
                        break;
                    case SESSION:
                        // A second start with the same key replaces the earlier session task in
                        // the map without reporting it.
                        sessionTasks.put(command.key, new ScopedTask(methodNumber, command, argsObj, exts));
                        break;
                    case LIFETIME:
                        lifetimeTasks.put(command.key, new ScopedTask(methodNumber, command, argsObj, exts));
                        break;
                    default:
                }

                // Recorded for every branch that does not return early, so a later end command can
                // tell which store holds the key.
                scopes.put(command.key, command.scope);
            }
        } catch (Exception e) {
            SnifferLog.log(e);
        }
    }

    /**
     * Both create and start make this page the target for new page tasks.
     */
    @Override
    public final void onPageCreate(String pageName, int hashcode, Bundle bundle) {
        pageKeyStart = new StringBuilder(pageName).append(hashcode);
    }

    @Override
    public final void onPageStart(final String page, final int hashcode) {
        pageKeyStart = new StringBuilder(page).append(hashcode);
    }

    /**
     * Records the ended page, whose list an end command searches second, and the page whose close
     * will flush lifetime tasks.
     */
    @Override
    public final void onPageEnd(final String page, final int hashcode) {
        pageKeyEnd = new StringBuilder(page).append(hashcode);
        currentPageKey = pageKeyEnd;
    }

    @Override
    public final void onPageDestroy(final String page, final int hashcode) {
        // Built the same way as the StringBuilder keys, so "Main" with hash code 42 again yields
        // "Main42".
        String key = page.concat(String.valueOf(hashcode));

        ArrayList<ScopedTask> list = pageTasks.get(key);
        if (list == null) {
            return;
        }

        // Every task still listed for the destroyed page runs and reports true; the list is then
        // discarded.
        for (ScopedTask task : list) {
            task.run();

            // 清理内存
            scopes.remove(task.command.key);
        }

        pageTasks.remove(key);
    }

    @Override
    public final void onPageClose(final String page, final int hashcode) {
        String now = page.concat(String.valueOf(hashcode));

        // Lifetime tasks run only when the closing page is the one that last ended, e.g. closing
        // "Main42" after onPageEnd for "Main42"; closing any other page leaves them pending.
        if (TextUtils.equals(now, currentPageKey == null ? "" : currentPageKey.toString())) {
            for (ScopedTask task : lifetimeTasks.values()) {
                task.run();

                // 清理内存
                scopes.remove(task.command.key);
            }

            lifetimeTasks.clear();
        }
    }

    @Override
    public final void onSessionEnd(final boolean shouldNotify) {
        // Without notification nothing changes: session tasks stay pending and both page keys are
        // kept.
        if (!shouldNotify) {
            return;
        }

        // Clearing the end key makes later page-scoped starts return early until the next
        // onPageEnd.
        pageKeyEnd = null;

        for (ScopedTask task : sessionTasks.values()) {
            task.run();
            // 清理内存
            scopes.remove(task.command.key);
        }

        sessionTasks.clear();
    }

    /**
     * Same scope dispatch as the start branch of handleCommand, but without its exception
     * handling.
     */
    private void scheduleStart(final String methodNumber, final MonitorConfig.StartCommand command, final Object[] argsObj, final Map<String, String> exts) {
        switch (command.scope) {
            case UNSPECIFIED:
                schedule(new ScopedTask(methodNumber, command, argsObj, exts), 0);
                break;
            case FIXED_TIME:
                if (command.timeout >= 0) {
                    schedule(new ScopedTask(methodNumber, command, argsObj, exts), command.timeout);
                }
                break;
            case PAGE:
                if (pageKeyEnd == null || pageKeyStart == null) {
                    return;
                }

                String pkey = pageKeyStart.toString();
                ArrayList<ScopedTask> list = pageTasks.get(pkey);

                if (list == null) {
                    list = new ArrayList<>();
                    pageTasks.put(pkey, list);
                }

                list.add(new PageTask(methodNumber, command, pkey, argsObj, exts));
                break;
            case SESSION:
                sessionTasks.put(command.key, new ScopedTask(methodNumber, command, argsObj, exts));
                break;
            case LIFETIME:
                lifetimeTasks.put(command.key, new ScopedTask(methodNumber, command, argsObj, exts));
                break;
            default:
        }

        scopes.put(command.key, command.scope);
    }

    /**
     * Same lookup and cancellation as the end branch of handleCommand, keyed by command.key.
     */
    private void scheduleEnd(final String methodNumber, final MonitorConfig.EndCommand command) {
        // 取消！
        final String id = command.key;
        final SnifferScope scope = scopes.get(id);

        if (scope == null) {
            return;
        }

        boolean removed = false;
        switch (scope) {
            case UNSPECIFIED:
                removed = removeTimed(id);
                break;
            case FIXED_TIME:
                removed = removeTimed(id);
                break;
            case PAGE:
                String pkey = pageKeyStart == null ? "" : pageKeyStart.toString();
                String pendKey = pageKeyEnd == null ? "" : pageKeyEnd.toString();

                ArrayList<ScopedTask> list = pageTasks.get(pkey);
                ScopedTask task = findByKey(list, id);

                if (task != null) {
                    task.cancel();
                    list.remove(task);
                    removed = true;
                } else {
                    if (!TextUtils.equals(pkey, pendKey)) {
                        list = pageTasks.get(pendKey);
                        task = findByKey(list, id);

                        if (task != null) {
                            task.cancel();
                            list.remove(task);
                            removed = true;
                        }
                    }
                }
                break;
            case SESSION:
                task = sessionTasks.remove(id);

                if (task != null) {
                    task.cancel();
                    removed = true;
                }
                break;
            case LIFETIME:
                task = lifetimeTasks.remove(id);

                if (task != null) {
                    task.cancel();
                    removed = true;
                }
                break;
            default:
        }

        if (removed) {
            scopes.remove(id);
        }
    }

    /**
     * Linear search by command key; returns the first match, or null when the list is missing or
     * holds no match.
     */
    private ScopedTask findByKey(ArrayList<ScopedTask> list, String key) {
        if (list == null) {
            return null;
        }

        for (ScopedTask task : list) {
            if (TextUtils.equals(task.command.key, key)) {
                return task;
            }
        }

        return null;
    }

    /**
     * Reports the cancellation through the task and also asks the handler to cancel it; returns
     * false when the key has no timed task, e.g. because it already ran.
     */
    private boolean removeTimed(final String id) {
        final ScopedTask task = timedTasks.remove(id);

        if (task != null) {
            task.cancel();
            handler.cancel(task);
            return true;
        }

        return false;
    }

    /**
     * Same two-step search as the PAGE end branch: start key first, then the end key only when the
     * two differ.
     */
    private boolean removePageTask(final String id) {
        String pkey = pageKeyStart == null ? "" : pageKeyStart.toString();
        String pendKey = pageKeyEnd == null ? "" : pageKeyEnd.toString();

        ArrayList<ScopedTask> list = pageTasks.get(pkey);
        ScopedTask task = findByKey(list, id);

        if (task != null) {
            task.cancel();
            list.remove(task);
            return true;
        } else if (TextUtils.equals(pkey, pendKey)) {
            return false;
        }

        list = pageTasks.get(pendKey);
        task = findByKey(list, id);

        if (task != null) {
            task.cancel();
            list.remove(task);
            return true;
        }

        return false;
    }

    /**
     * Removes and cancels the session task for the key; returns false when none is pending.
     */
    private boolean removeSessionTask(final String id) {
        final ScopedTask task = sessionTasks.remove(id);

        if (task != null) {
            task.cancel();
            return true;
        }

        return false;
    }

    /**
     * Lifetime counterpart of removeSessionTask.
     */
    private boolean removeLifetimeTask(final String id) {
        final ScopedTask task = lifetimeTasks.remove(id);

        if (task != null) {
            task.cancel();
            return true;
        }

        return false;
    }

    /**
     * Hands the task to the handler first and then records it by key so removeTimed can cancel it.
     */
    private void schedule(final ScopedTask task, long delay) {
        handler.schedule(task, delay);
        // A later task with the same key replaces the map entry, and the earlier one is taken
        // back from the handler.
        final ScopedTask previous = timedTasks.put(task.command.key, task);
        if (previous != null) {
            handler.cancel(previous);
        }
    }

    /**
     * Carries one start command with its call arguments; running it reports true and cancelling
     * reports false, each with the command's business, module, type and description.
     */
    class ScopedTask implements Runnable {

        private final String methodNumber;
        private final MonitorConfig.StartCommand command;
        private final Object[] args;
        private final Map<String, String> exts;

        ScopedTask(final String methodNumber, final MonitorConfig.StartCommand command, final Object[] args, final Map<String, String> exts) {
            this.methodNumber = methodNumber;
            this.command = command;
            this.args = args;
            this.exts = exts;
        }

        @Override
        public void run() {
            try {
                // Clearing both maps before reporting means an end command that arrives after the
                // run finds no scope and does nothing.
                timedTasks.remove(command.key);

                //内存管理
                scopes.remove(command.key);

                report(
                        true,
                        methodNumber,
                        command.business,
                        command.module,
                        command.type,
                        command.describe,
                        args,
                        exts
                );
            } catch (Exception e) {
                // Failures are only printed and do not propagate to whatever called run.
                e.printStackTrace();
            }
        }

        /**
         * Reports false without touching any map; callers remove the task from its store
         * themselves.
         */
        public final void cancel() {
            report(
                    false,
                    methodNumber,
                    command.business,
                    command.module,
                    command.type,
                    command.describe,
                    args,
                    exts
            );
        }
    }

    /**
     * Page-scoped task that also records the page key it was listed under.
     */
    final class PageTask extends ScopedTask {
        final String pageName;

        PageTask(final String methodNumber, final MonitorConfig.StartCommand command, final String pageName, final Object[] args, final Map<String, String> exts) {
            super(methodNumber, command, args, exts);
            this.pageName = pageName;
        }
    }
}
