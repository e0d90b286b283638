/*
 * Holds a map from command name to command and runs commands named in remote config. After
 * subscribe(), each LocationConfig emitted by HornConfigFetcher hands its remoteCommands map (name
 * to deadline in milliseconds) to runDueCommands, which runs every registered command whose
 * deadline has not passed. dispatchDueCommands does the same loop for a given scheduler and an
 * untyped map. Only FILE_DETECT is registered, so any other name in the config is skipped.
 */
package com.meituan.qcs.r.module.config.commands;

import android.content.Context;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.config.model.LocationConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import rx.functions.Action1;

public final class ConfigCommandScheduler {
    /**
     * Package-private so the static dispatchDueCommands can read it; only the constructor adds
     * entries.
     */
    Map<String, ConfigCommand> commands;
    /**
     * Set once the config stream is subscribed; later subscribe() calls then do nothing.
     */
    private boolean subscribed;

    /**
     * Instantiates a new Config command scheduler.
     */
    public ConfigCommandScheduler(Context context, ExecutorService executor) {
        commands = new HashMap<>();
        subscribed = false;
        commands.put(ConfigCommand.FILE_DETECT, new FileDetectCommand(context, executor));
    }

    /**
     * Subscribe to the config changed event.
     */
    public final void subscribe() {
        // A second call is a no-op, so each scheduler adds at most one subscriber.
        if (!subscribed) {
            Action1<LocationConfig> action = new Action1<LocationConfig>() {
                @Override
                public final void call(LocationConfig locationConfig) {
                    onConfigChanged(locationConfig);
                }

                public final void onConfigChanged(LocationConfig locationConfig) {
                    // A null emission is ignored rather than clearing or running anything.
                    if (locationConfig != null) {
                        runDueCommands(locationConfig.remoteCommands);
                    }
                }
            };
            HornConfigFetcher.getInstance().observeConfig().subscribe(action);
            subscribed = true;
        }
    }

    /**
     * Run the commands those having time to run.
     *
     * @param commands the commands control which command should be run and until when.
     */
    private void runDueCommands(Map<String, Long> commands) {
        // A null map means the config carries no commands.
        if (commands == null) {
            return;
        }
        // A command is due while now <= its deadline; with a deadline of 1000, it runs at 999 and
        // 1000 but not at 1001.
        long now = TimeUtils.currentTimeMillis();
        for (String name : commands.keySet()) {
            if (name != null) {
                // Just run it.
                if (now <= commands.get(name)) {
                    ConfigCommand command = this.commands.get(name);
                    // Names with no registered command are skipped.
                    if (command != null) {
                        // A due command runs again on every later config emission until its
                        // deadline passes, not only once.
                        command.run();
                    }
                }
            }
        }
    }

    public static void dispatchDueCommands(ConfigCommandScheduler scheduler, Map commands) {
        if (commands != null) {
            long now = TimeUtils.currentTimeMillis();
            // Keys are cast to String and values to Long, so a map holding other types fails with
            // ClassCastException.
            for (String name : (Set<String>) commands.keySet()) {
                if (name != null) {
                    // Just run it.
                    if (now <= (Long) commands.get(name)) {
                        ConfigCommand command = scheduler.commands.get(name);
                        if (command != null) {
                            command.run();
                        }
                    }
                }
            }
        }
    }
}
