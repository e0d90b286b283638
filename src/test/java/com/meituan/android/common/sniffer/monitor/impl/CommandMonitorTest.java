package com.meituan.android.common.sniffer.monitor.impl;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.common.sniffer.annotation.type.SnifferScope;
import com.meituan.android.common.sniffer.behavior.BehaviorTracker;
import com.meituan.android.common.sniffer.bean.MonitorArgs;
import com.meituan.android.common.sniffer.bean.MonitorConfig;
import com.meituan.android.common.sniffer.handler.EventHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Sniffer watches paired by key: a start command is reported as a success when its scope ends (page
 * left, app in background, last page closed), an end command of the same key first reports it as a
 * failure and drops it. The scopes follow the activities through the tracker's lifecycle callbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommandMonitorTest {

    private CommandMonitor monitor;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Sniffer.init(app, null);
        Sniffer.disable(false);
        monitor = new CommandMonitor(new BehaviorTracker(app), EventHandler.Holder.INSTANCE);
        ShadowLog.clear();
    }

    private void handle(MonitorConfig.Command command) {
        MonitorArgs<MonitorConfig.Command> args = new MonitorArgs<>();
        args.command = command;
        args.methodNumber = "1";
        monitor.handleCommand(args);
    }

    private void start(String key, SnifferScope scope) {
        MonitorConfig.StartCommand command = new MonitorConfig.StartCommand();
        command.business = "order";
        command.module = "grab";
        command.type = key;
        command.key = key;
        command.scope = scope;
        handle(command);
    }

    private void startTimed(String key, long timeout) {
        MonitorConfig.StartCommand command = new MonitorConfig.StartCommand();
        command.business = "order";
        command.module = "grab";
        command.type = key;
        command.key = key;
        command.scope = SnifferScope.FIXED_TIME;
        command.timeout = timeout;
        handle(command);
    }

    private void end(String key) {
        MonitorConfig.EndCommand command = new MonitorConfig.EndCommand();
        command.key = key;
        handle(command);
    }

    /** The reports so far, as "level type". */
    private static List<String> reports() {
        List<String> reports = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sniffer")) {
            String[] words = item.msg.split(" ");
            reports.add(words[0] + " " + words[1].substring(words[1].lastIndexOf('/') + 1));
        }
        return reports;
    }

    @Test
    public void pageWatchSucceedsWhenThePageIsLeftUnlessEndedFirst() {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        start("kept", SnifferScope.PAGE);
        start("ended", SnifferScope.PAGE);

        end("ended");
        end("unknown");
        assertEquals(List.of("failure ended"), reports());

        page.pause().stop();
        assertEquals(List.of("failure ended", "normal kept"), reports());
    }

    @Test
    public void sessionWatchWaitsForTheBackgroundAndLifetimeWatchForTheLastPageToClose() {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        start("session", SnifferScope.SESSION);
        start("lifetime", SnifferScope.LIFETIME);

        page.pause();
        assertEquals(List.of(), reports());
        page.stop();
        assertEquals(List.of("normal session"), reports());
        page.destroy();
        assertEquals(List.of("normal session", "normal lifetime"), reports());
    }

    @Test
    public void aRepeatedTimedWatchReplacesTheEarlierOneSoTheEndCommandCancelsIt() throws Exception {
        startTimed("pay", 100);
        startTimed("pay", 60_000);
        // the worker's delays follow the test clock
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CountDownLatch ran = new CountDownLatch(1);
        EventHandler.Holder.INSTANCE.post(ran::countDown);
        ran.await(5, TimeUnit.SECONDS);

        end("pay");
        assertEquals(List.of("failure pay"), reports());
    }

    @Test
    public void leavingAPageRunsEveryOneOfItsPendingViewChecks() throws Exception {
        ViewMonitor views = new ViewMonitor(new BehaviorTracker(RuntimeEnvironment.getApplication()),
                EventHandler.Holder.INSTANCE);
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).create().start();
        View button = new View(page.get());
        button.setId(7);
        page.get().setContentView(button);
        for (String type : List.of("first", "second")) {
            MonitorArgs<MonitorConfig.ViewCommand> args = new MonitorArgs<>();
            args.command = new MonitorConfig.ViewCommand();
            args.command.business = "order";
            args.command.module = "grab";
            args.command.type = type;
            args.command.key = type;
            args.command.scope = SnifferScope.UNSPECIFIED;
            args.command.id = new int[]{7};
            args.methodNumber = "1";
            views.handleCommand(args);
        }
        CountDownLatch queued = new CountDownLatch(1);
        EventHandler.Holder.INSTANCE.post(queued::countDown);
        queued.await(5, TimeUnit.SECONDS);

        page.resume().pause();
        List<String> types = new ArrayList<>();
        for (String report : reports()) {
            types.add(report.substring(report.indexOf(' ') + 1));
        }
        Collections.sort(types);
        assertEquals(List.of("first", "second"), types);
    }
}
