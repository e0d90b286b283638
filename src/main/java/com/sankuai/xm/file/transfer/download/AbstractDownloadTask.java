/*
 * Runs a download as a fixed chain of DownloadTaskSteps that subclasses implement: prepareTask,
 * then initDownload, isDownloadNeeded, downloadBlock, verifyBlock and checkResult. start and
 * resume each clear their own request flag, set a state and enter the same prepareAndRun path.
 * stop and suspend only raise volatile flags, which executeTask checks after initDownload and
 * again after a failed downloadBlock, and which subclasses can poll through isPaused. Each exit
 * sets the result and state and returns a code: 0 for finished, stopped or suspended, and a
 * separate nonzero code for each failing step.
 */
package com.sankuai.xm.file.transfer.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.file.transfer.TransferTask;
import com.sankuai.xm.file.util.LogUtil;

/**
 * The four control methods are final, so the order of steps and the checks of the pause flags stay
 * here whatever a subclass overrides.
 */
public abstract class AbstractDownloadTask extends TransferTask implements DownloadTaskSteps {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Volatile, so a flag written by stop or suspend on another thread is seen by the thread
     * running executeTask and the subclass loops that call isPaused.
     */
    protected volatile boolean stopRequested;
    protected volatile boolean suspendRequested;

    public AbstractDownloadTask(int taskType, long id) {
        super(taskType, id, 0, 0);
        Object[] objArr = {Integer.valueOf(taskType), Long.valueOf(id)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a04f461123b9ade1eaa7fdf0c72a7b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a04f461123b9ade1eaa7fdf0c72a7b5");
            return;
        }
        this.stopRequested = false;
        this.suspendRequested = false;
    }

    @Override
    public final int start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy reports support for this call, it returns the dispatched result and the
        // body below is skipped; the other methods repeat this guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a01a1597b15ffdc5b14778cf1af2018", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a01a1597b15ffdc5b14778cf1af2018")).intValue();
        }
        // Only the stop flag is cleared, so a suspend request still pending makes this run end in
        // the suspended state (4) once initDownload succeeds.
        this.stopRequested = false;
        setState(1);
        return prepareAndRun();
    }

    @Override
    public final int stop() {
        // Returns 0 at once without waiting; the running task sees the flag at its next check and
        // ends in state 5.
        this.stopRequested = true;
        return 0;
    }

    @Override
    public final int suspend() {
        this.suspendRequested = true;
        return 0;
    }

    @Override
    public final int resume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "879596086bf956a2171125d06dd24803", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "879596086bf956a2171125d06dd24803")).intValue();
        }
        // Only the suspend flag is cleared, so a pending stop request still ends this run as
        // stopped.
        this.suspendRequested = false;
        setState(2);
        return prepareAndRun();
    }

    public final boolean isPaused() {
        // True when either flag is set; subclass transfer loops use it to break out early.
        return this.stopRequested || this.suspendRequested;
    }

    private int prepareAndRun() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3eac3add3dc1918ea6a9aaaecf2ee4f3", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3eac3add3dc1918ea6a9aaaecf2ee4f3")).intValue();
        }
        LogUtil.debug("AbstractDownloadTask::startImpl => task start: %d", Long.valueOf(this.taskInfo.taskId));
        // Stamped before prepareTask, so the recorded start time covers the prepare phase as well.
        this.taskInfo.getStats().startTime = System.currentTimeMillis();
        if (prepareTask()) {
            return executeTask();
        }
        LogUtil.error("AbstractDownloadTask::startImpl => prepare fail task quit: %d", Long.valueOf(this.taskInfo.taskId));
        // This path calls no setResult, so the returned code is whatever resultCode already holds,
        // possibly one set inside prepareTask.
        return this.resultCode;
    }

    private int executeTask() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d88f9a2c6e5358a20bf4a48e75ac046", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d88f9a2c6e5358a20bf4a48e75ac046")).intValue();
        }
        long currentTimeMillis = System.currentTimeMillis();
        // blockTime measures only initDownload and is recorded in both branches, so the stats have
        // it even when initialization fails.
        if (!initDownload()) {
            this.taskInfo.getStats().blockTime = System.currentTimeMillis() - currentTimeMillis;
            setResult(11001);
            setError(11001);
            LogUtil.error("AbstractDownloadTask::startImpl => task quit [task id: %d] ERROR_UPLOAD_BLOCK_FAIL", Long.valueOf(this.taskInfo.taskId));
            return 11001;
        }
        this.taskInfo.getStats().blockTime = System.currentTimeMillis() - currentTimeMillis;
        // The flags are checked before isDownloadNeeded, so because of short-circuiting that step
        // is skipped whenever a stop or suspend is pending.
        if (this.stopRequested || this.suspendRequested || !isDownloadNeeded()) {
            // Stop wins over suspend when both are set, giving state 5 rather than 4.
            if (this.stopRequested) {
                setResult(0);
                setState(5);
                LogUtil.info("AbstractDownloadTask::startImpl => stop task quit [task id: %d]", Long.valueOf(this.taskInfo.taskId));
                return 0;
            } else if (this.suspendRequested) {
                setResult(0);
                setState(4);
                LogUtil.info("AbstractDownloadTask::startImpl => suspend task quit [task id: %d]", Long.valueOf(this.taskInfo.taskId));
                return 0;
            } else {
                setResult(11002);
                setError(11002);
                LogUtil.error("AbstractDownloadTask::startImpl => task quit [task id: %d] ERROR_UPLOAD_BLOCK_FAIL", Long.valueOf(this.taskInfo.taskId));
                return 11002;
            }
        } else if (downloadBlock()) {
            if (verifyBlock()) {
                if (checkResult()) {
                    setResult(0);
                    setState(7);
                    LogUtil.info("AbstractDownloadTask::startImpl => task finished: %d", Long.valueOf(this.taskInfo.taskId));
                    return 0;
                }
                setResult(11004);
                setError(11004);
                LogUtil.error("AbstractDownloadTask::startImpl => task quit [task id: %d] ERROR_UPLOAD_BLOCK_FAIL", Long.valueOf(this.taskInfo.taskId));
                return 11004;
            }
            setResult(11003);
            setError(11003);
            LogUtil.error("AbstractDownloadTask::startImpl => task quit [task id: %d] ERROR_UPLOAD_BLOCK_FAIL", Long.valueOf(this.taskInfo.taskId));
            return 11003;
        } else if (this.stopRequested) {
            setResult(0);
            setState(5);
            LogUtil.info("AbstractDownloadTask::startImpl => stop task quit [task id: %d]", Long.valueOf(this.taskInfo.taskId));
            return 0;
        } else if (this.suspendRequested) {
            setResult(0);
            setState(4);
            LogUtil.info("AbstractDownloadTask::startImpl => suspend task quit [task id: %d]", Long.valueOf(this.taskInfo.taskId));
            return 0;
        } else {
            setResult(11005);
            setError(11005);
            LogUtil.error("AbstractDownloadTask::startImpl => task quit [task id: %d] ERROR_UPLOAD_BLOCK_FAIL", Long.valueOf(this.taskInfo.taskId));
            return 11005;
        }
    }
}
