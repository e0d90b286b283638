/*
 * Runs a background loop that asks ShadowConfigModel for the dynamic channel configuration, then
 * sleeps so that each round, fetch included, lasts about monitorInterval milliseconds. The
 * constructor sets a five-minute period (300000 ms) and turns the loop on. startGetConfig resets
 * the period in minutes, and closeGetConfig clears the flag and interrupts the sleep so run
 * returns after the current round. startGetConfig only changes settings, so the thread still has
 * to be started with start() for any fetch to happen.
 */
package com.meituan.banma.shadow;

import android.content.Context;

import com.meituan.banma.shadow.model.ShadowCollectModel;
import com.meituan.banma.shadow.model.ShadowConfigModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The type Get config thread.
 */
public class GetConfigThread extends Thread {
    /**
     * The constant changeQuickRedirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Loop condition for run; once it is false, run returns at its next check.
     */
    private boolean monitor;
    /**
     * Target length of one fetch-plus-sleep round, in milliseconds.
     */
    private int monitorInterval;
    private boolean mNeedMergeSniff;

    /**
     * Instantiates a new Get config thread.
     *
     * @param context the context
     */
    public GetConfigThread(Context context) {
        super("shadow-getconfig");
        // When PatchProxy reports support for this method, the call is handed to accessDispatch
        // and the body below is skipped; the same guard opens every method in this class.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4c9fd24906b7de23dd0b51f50668dfa5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4c9fd24906b7de23dd0b51f50668dfa5");
            return;
        }
        this.monitorInterval = 300000;
        this.monitor = true;
        this.mContext = context;
    }

    /**
     * Close get config.
     */
    public void closeGetConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2cac6a54053bb3fbae0a4fef9dbf14a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2cac6a54053bb3fbae0a4fef9dbf14a6");
            return;
        }
        // Sets shared static state in ShadowCollectModel to -1 as part of stopping the loop.
        ShadowCollectModel.mSniffingFrequency = -1;
        this.monitor = false;
        // Wakes run from Thread.sleep; run catches the InterruptedException, then sees monitor
        // false and ends the loop.
        interrupt();
    }

    /**
     * Start get config.
     *
     * @param minutes the minutes
     */
    public void startGetConfig(int minutes) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(minutes)}, this, changeQuickRedirect, false, "210bfe89361f8d32b1d8d795787e6823", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(minutes)}, this, changeQuickRedirect, false, "210bfe89361f8d32b1d8d795787e6823");
            return;
        }
        this.monitor = true;
        // Non-positive input becomes one minute: 0 gives 60000 ms and 5 gives 300000 ms. A running
        // loop picks up the new value at its next sleep.
        this.monitorInterval = (minutes <= 0 ? 1 : minutes) * 1000 * 60;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41f727622c3b6f78fd5962a4a152ae3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41f727622c3b6f78fd5962a4a152ae3f");
            return;
        }
        while (this.monitor) {
            long startTime = System.currentTimeMillis();
            execute();
            long endTime = System.currentTimeMillis();
            try {
                // Sleeps only for what is left of the round: with 300000 ms and a 2000 ms fetch it
                // sleeps 298000 ms. A fetch longer than the interval starts the next round at
                // once.
                if (this.monitorInterval > endTime - startTime) {
                    Thread.sleep(this.monitorInterval - (endTime - startTime));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void execute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8cfa805ad0a8048567443a6bf65f48e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8cfa805ad0a8048567443a6bf65f48e");
            return;
        }
        ShadowConfigModel.getInstance().getDynamicChanelConfig();
    }
}
