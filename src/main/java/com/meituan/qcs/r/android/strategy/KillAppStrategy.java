/*
 * Kills the app's own process after it has gone to the background and a spoken prompt has been
 * handled, provided its count of open file descriptors has reached a configured share of the
 * process limit. registerListener logs and clears the time of any earlier kill saved in
 * PreferenceStore, then hooks ActivityTracker so each move to the background calls promptUser
 * while the remote config flag fdStrategyOpen is set. promptUser checks the played flag,
 * foreground state, ongoing order status and descriptor ratio, and only then has playPrompt hand a
 * voice session to the player with a PlayerListener attached. On the listener's resume, error,
 * stop and complete events, PlayerListener clears the played flag through PromptDoneCallback,
 * stores the current time, and posts a KillProcessTask one second later on a shared static
 * Handler. The task kills the process only if the app is still in the background, and otherwise
 * resets the stored time.
 */
package com.meituan.qcs.r.android.strategy;

import android.os.Handler;
import android.os.Process;

import com.meituan.crashreporter.util.FileDescriptorUtils;
import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.SoundEventListener;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.android.R;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.module.toolkit.app.ActivityListener;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * 后台杀App
 *
 */
public final class KillAppStrategy {
    /**
     * Checked by every PatchProxy guard in this class: when PatchProxy.isSupport reports true for
     * a method, the call goes to PatchProxy.accessDispatch instead and the method's own body is
     * skipped; the nested classes follow the same pattern with their own field.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * PreferenceStore key for the wall-clock time in milliseconds when a kill was last scheduled;
     * 0 means nothing is pending or it has already been reported.
     */
    public static final String KILL_APP_KEY = "strategy_kill_app";
    /**
     * Passed together with TAG to every Carrier.logEvent call in this file.
     */
    public static final String SUB_TYPE_KEY = "strategy_sub_type";
    public static final String TAG = "StrategyKillApp";

    // 播放提示，必须包含一个%s占位，用来填入appName
    String promptFormat;
    /**
     * Set in playPrompt as soon as the session is handed to the player, so another background
     * switch during playback does not queue a second prompt.
     */
    boolean promptPlayed;
    // 最大文件打开数
    private int maxOpenFiles;

    // 杀进程
    static Handler handler;

    /**
     * Replaces the shared Handler that onPlayEvent posts kill tasks to and returns the value just
     * stored.
     */
    public static Handler setHandler(Handler handler) {
        KillAppStrategy.handler = handler;
        return KillAppStrategy.handler;
    }

    /**
     * Replaces the pending task reference that onPlayEvent removes from the Handler before posting
     * a new one; it does not post or cancel anything by itself.
     */
    public static Runnable setKillRunnable(Runnable killRunnable) {
        KillAppStrategy.killRunnable = killRunnable;
        return killRunnable;
    }

    /**
     * Resets promptPlayed on the given instance so promptUser can play again; it always stores and
     * returns false.
     */
    public static boolean clearPromptFlag(KillAppStrategy killAppStrategy, boolean flag) {
        killAppStrategy.promptPlayed = false;
        return false;
    }

    /**
     * The most recently posted KillProcessTask, kept so a later playback event can remove it
     * before posting a replacement; null until the first one is posted.
     */
    static Runnable killRunnable;

    static public Handler getHandler() {
        return handler;
    }

    public static Runnable getKillRunnable() {
        return killRunnable;
    }

    /**
     * 在杀App 之前给用户一次提示，提示用户将App打开到前台。
     * 同时，如下条件必须同时满足：
     * 1. 当前App处于后台；
     * 2. 当前没有进行中的订单；
     * 3. 只提示一次；
     * 4. 当前 App 的文件句柄数达到最大打开文件数的配置比例
     * <p>
     * 单例持有者
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Built when InstanceHolder is first loaded, which happens on the first getInstance call;
         * class initialization runs once, so every caller gets this same object.
         */
        private static KillAppStrategy INSTANCE = new KillAppStrategy();

        public InstanceHolder() {
        }

        public static KillAppStrategy getInstance() {
            return INSTANCE;
        }
    }

    private KillAppStrategy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ce88294e9f85a0809c90561892f0fc2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ce88294e9f85a0809c90561892f0fc2a");
            return;
        }

        promptFormat = "为了更好地保证您及时接单," + "建议您尽快将" + "%s" + "应用打开到前台";
        promptPlayed = false;
        // 0 marks the limit as not yet read; getMaxOpenFiles stores the value after its first
        // successful read.
        maxOpenFiles = 0;
    }

    /**
     * All callers share one instance, so the played flag and the cached limit are global to the
     * process.
     */
    public static KillAppStrategy getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "db07d2dc0cbdffd91f5887a831910bbc", 4611686018427387904L)) {
            return (KillAppStrategy) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "db07d2dc0cbdffd91f5887a831910bbc");
        }
        return InstanceHolder.getInstance();
    }

    /**
     * 满足条件时播放提示，提示用户将App打开到前台
     */
    public void promptUser() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "45c95ff71c40efc9136bd71fc79fc327", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "45c95ff71c40efc9136bd71fc79fc327");
            return;
        }
        // The prompt plays at most once until a playback end event calls PromptDoneCallback.onDone,
        // which clears this flag.
        if (promptPlayed) {
            return;
        }
        // 前台应用不需要进行提醒
        if (ActivityTracker.getInstance().isForeground()) {
            return;
        }
        // 有进行中的订单状态时不提示
        if (isOrderOngoing()) {
            return;
        }
        // 文件句柄数达到最大打开文件数的配置比例,进行提示
        if (!isMemoryOverThreshold()) {
            return;
        }

        // Passes this instance so the callback can reset promptPlayed once playback is handled.
        playPrompt(new PromptDoneCallback(this));
    }

    /**
     * 注册前后台切换监听
     */
    public void registerListener() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "931fb437c67d9565e5c4f6d6f3bb0e1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "931fb437c67d9565e5c4f6d6f3bb0e1b");
            return;
        }
        // A nonzero stored time means a kill was scheduled in an earlier run and not reset by
        // KillProcessTask, so its age is logged in whole seconds and the key cleared so it is
        // reported once. Example: stored 1,000,000 ms and now 1,090,500 ms gives (90,500 / 1000) =
        // 90s.
        long lastKillTime = PreferenceStore.getDefault().getLong(KILL_APP_KEY, 0L);
        if (lastKillTime != 0) {
            Carrier.logEvent(TAG, SUB_TYPE_KEY, "last kill app time has gone " + ((System.currentTimeMillis() - lastKillTime) / 1000) + "s");
            PreferenceStore.getDefault().putLong(KILL_APP_KEY, 0L);
        }
        ActivityTracker.getInstance().addListener(new ActivityListener() {
            public static ChangeQuickRedirect patchRedirect;

            // Nothing is done on return to the foreground; a pending kill instead rechecks the
            // background state when it runs.
            @Override
            public void onForeground() {
            }

            @Override
            public void onBackground() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f2c6091aba32c02bbda82841aa2eff4e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f2c6091aba32c02bbda82841aa2eff4e");
                    return;
                }
                // The config flag is read on every background switch, so turning it off stops new
                // prompts without removing the listener.
                if (HornConfigFetcher.getInstance().getConfig().fdStrategyOpen) {
                    KillAppStrategy.getInstance().promptUser();
                }
            }
        });
    }

    /**
     * 订单状态是否为进行中的状态
     */
    private boolean isOrderOngoing() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ed46f8e55dc110ea5babdaf851f4b2fa", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ed46f8e55dc110ea5babdaf851f4b2fa");
        }
        // Only these three status codes count as ongoing; any other value lets the prompt go
        // ahead.
        int status = GoingOrderManager.getInstance().getStatus(OrderType.TYPE_ON_GOING);
        return status == 3 || status == 4 || status == 5;
    }

    /**
     * 文件句柄数达到设定阈值
     */
    private boolean isMemoryOverThreshold() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a5a3decc8f4f6e5cec79ae4930c23683", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a5a3decc8f4f6e5cec79ae4930c23683");
        }
        // fdThreshold is used as a fraction of the limit, not an absolute count; a value of 1
        // requires the open count to reach the full limit.
        float memoryThreshold = HornConfigFetcher.getInstance().getConfig().fdThreshold;
        int maxFiles = this.getMaxOpenFiles();
        // If the limit could not be read, getMaxOpenFiles() is 0 and the threshold is not
        // considered reached. Example: limit 1024 with ratio 0.8 gives a threshold of 819.2, so 820 open
        // descriptors trigger the prompt.
        if (maxFiles <= 0) {
            return false;
        }
        return FileDescriptorUtils.getOpenFdCount() >= (maxFiles * memoryThreshold);
    }

    private void playPrompt(PromptCallback promptCallback) {
        if (PatchProxy.isSupport(new Object[]{promptCallback}, this, patchRedirect, false, "d413f353b4e1e9c9ca36ee1cbfe7d570", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promptCallback}, this, patchRedirect, false, "d413f353b4e1e9c9ca36ee1cbfe7d570");
            return;
        }
        // The app name comes from the home page title string resource and fills the single %s in
        // promptFormat.
        String appName = MApplication.getContext().getString(R.string.home_page_main_title);
        String promptText = String.format(promptFormat, appName);

        SoundSession.Builder builder = new SoundSession.Builder();
        builder.type = 301;
        SoundSession session = builder.addText(2, promptText).build();
        // The listener is attached before play so every later playback event for this session
        // reaches PlayerListener and, through it, the kill scheduling.
        session.callback = new PlayerListener(promptCallback);
        QcsSoundsPlayerHandler.getInstance().play(session);
        promptPlayed = true;
    }

    /**
     * Returns the cached descriptor limit, or on a call with nothing cached parses it from the
     * "Max open files" row of /proc/<pid>/limits for this process.
     */
    final int getMaxOpenFiles() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8d73330753468b29dd6ef77d9b28ea95", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8d73330753468b29dd6ef77d9b28ea95");
        }
        // Only a positive value is cached, so after a failed read the file is read again on the
        // next call.
        if (maxOpenFiles > 0) {
            return maxOpenFiles;
        }
        int pid = Process.myPid();
        File limitsFile = new File("/proc/" + pid + "/limits");
        try {
            BufferedReader limitsFileReader = new BufferedReader(new FileReader(limitsFile));
            StringBuilder limitsStringBuilder = new StringBuilder();
            String line = limitsFileReader.readLine();
            while (line != null) {
                // Only the first matching row is kept; the rest of the file is not read.
                if (line.contains("Max open files")) {
                    limitsStringBuilder.append(line);
                    break;
                }
                line = limitsFileReader.readLine();
            }
            limitsFileReader.close();

            // 最大打开文件数
            String limits = limitsStringBuilder.toString();
            // The row is split on a fixed run of spaces and the second piece parsed as the limit;
            // if the row is absent or laid out differently, the index or the parse throws and is
            // caught below.
            String[] columns = limits.split("            ");
            maxOpenFiles = Integer.parseInt(columns[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return maxOpenFiles;
    }

    /**
     * Invoked by PlayerListener at the start of each handled playback event, before any kill is
     * scheduled.
     */
    interface PromptCallback {
        void onDone();
    }

    static final class PlayerListener implements SoundEventListener {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * May be null; onPlayEvent then skips it but still schedules the kill.
         */
        private PromptCallback callback;

        public PlayerListener(PromptCallback callback) {
            if (PatchProxy.isSupport(new Object[]{callback}, this, patchRedirect, false, "ca9a8d98edda1687dd794be79fcaa3d5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{callback}, this, patchRedirect, false, "ca9a8d98edda1687dd794be79fcaa3d5");
                return;
            }
            this.callback = callback;
        }

        @Override
        public void onStart(SoundSession soundSession) {

        }

        @Override
        public void onPause(SoundSession soundSession) {
            if (PatchProxy.isSupport(new Object[]{soundSession}, this, patchRedirect, false, "98ea06caf201e9ae7538fafed72513bf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{soundSession}, this, patchRedirect, false, "98ea06caf201e9ae7538fafed72513bf");
                return;
            }
            // If the user brought the app forward while playback was paused, the current sound is
            // stopped; while still in the background the pause is ignored.
            if (ActivityTracker.getInstance().isForeground()) {
                Carrier.logEvent(TAG, SUB_TYPE_KEY, "onPlayStart do not kill app");
                QcsSoundsPlayerHandler.getInstance().stopCurrent();
            }
        }

        @Override
        public void onResume(SoundSession soundSession) {
            if (PatchProxy.isSupport(new Object[]{soundSession}, this, patchRedirect, false, "a12f3414260ef9382d3a99591d69554d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{soundSession}, this, patchRedirect, false, "a12f3414260ef9382d3a99591d69554d");
                return;
            }
            // The label passed here, and from the three handlers below, only appears in the log
            // lines written by onPlayEvent and KillProcessTask.
            onPlayEvent("onTotalPlayFinish");
        }

        @Override
        public void onError(SoundSession soundSession, String info, int code, String message) {
            if (PatchProxy.isSupport(new Object[]{soundSession, info, Integer.valueOf(code), message}, this, patchRedirect, false, "69291d1adb55b21820e191b21fdd1c38", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{soundSession, info, Integer.valueOf(code), message}, this, patchRedirect, false, "69291d1adb55b21820e191b21fdd1c38");
                return;
            }
            onPlayEvent("onPlayError");
        }

        @Override
        public void onStop(SoundSession soundSession) {
            if (PatchProxy.isSupport(new Object[]{soundSession}, this, patchRedirect, false, "7509c9b6af8c247ee6e47043bc508a46", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{soundSession}, this, patchRedirect, false, "7509c9b6af8c247ee6e47043bc508a46");
                return;
            }
            onPlayEvent("onPlayCancel");
        }

        @Override
        public void onComplete(SoundSession soundSession) {
            if (PatchProxy.isSupport(new Object[]{soundSession}, this, patchRedirect, false, "94e6c8a24cff267d1e7b01f4e448c543", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{soundSession}, this, patchRedirect, false, "94e6c8a24cff267d1e7b01f4e448c543");
                return;
            }
            onPlayEvent("onPlayDumped");
        }

        private void onPlayEvent(String event) {
            if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "182d5908125c65d9d3bddf849ca61328", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "182d5908125c65d9d3bddf849ca61328");
                return;
            }
            // The flag is reset first, whatever the app state, so a later background switch can
            // prompt again even when no kill follows.
            if (callback != null) {
                callback.onDone();
            }

            // Reads the tracker's background field directly; the kill is scheduled only while it
            // is true, and nothing else happens otherwise.
            if (ActivityTracker.getInstance().background) {
                Carrier.logEvent(TAG, SUB_TYPE_KEY, event + " killProcess");
                // 记录 kill 进程时间
                PreferenceStore.getDefault().putLong(KILL_APP_KEY, System.currentTimeMillis());

                // new Handler() binds to the calling thread's Looper, so the first scheduling must
                // happen on a thread that has one; later tasks run on that same thread.
                if (KillAppStrategy.handler == null) {
                    KillAppStrategy.handler = new Handler();
                } else {
                    // Removing the earlier task means only the newest event's task runs; if that
                    // task already ran, the removal does nothing.
                    KillAppStrategy.handler.removeCallbacks(KillAppStrategy.killRunnable);
                }
                // 1000ms 后进行杀进程工作
                KillAppStrategy.killRunnable = new KillProcessTask(event);
                // KillProcessTask rechecks the state after this one-second delay, so returning to
                // the foreground within it cancels the kill.
                KillAppStrategy.handler.postDelayed(KillAppStrategy.killRunnable, 1000);
            }
        }
    }

    static final class KillProcessTask implements Runnable {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Only labels the log line written when the kill is skipped.
         */
        private String taskName;

        public KillProcessTask(String taskName) {
            if (PatchProxy.isSupport(new Object[]{taskName}, this, patchRedirect, false, "bffe12cc8ca6ff4245a51530f9b7cc3c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{taskName}, this, patchRedirect, false, "bffe12cc8ca6ff4245a51530f9b7cc3c");
                return;
            }
            this.taskName = taskName;
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "973f9cb25f3156843a46e4fc1bb7888c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "973f9cb25f3156843a46e4fc1bb7888c");
                return;
            }
            if (ActivityTracker.getInstance().background) {
                // Ends this app process at once, so nothing after this call runs and KILL_APP_KEY
                // keeps the time stored in onPlayEvent for the next registerListener.
                Process.killProcess(Process.myPid());
            } else {
                Carrier.logEvent(TAG, SUB_TYPE_KEY, taskName + " killProcess valid because isForeground ");
                // Clearing the stored time means the next registerListener has nothing to report
                // for this cancelled kill.
                PreferenceStore.getDefault().putLong(KILL_APP_KEY, 0L);
            }
        }
    }
}
