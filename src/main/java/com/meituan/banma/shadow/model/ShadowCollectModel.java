/*
 * A process-wide singleton. On each config, handleChannelConfigChange decides whether a
 * LurkerThread runs and at what interval, and stops or replaces it as needed. The thread reads the
 * feature lists through a callback that returns the current fields, so later configs change what
 * it sees without a restart.
 */
package com.meituan.banma.shadow.model;

import com.meituan.banma.arbiter.LurkerThread;
import com.meituan.banma.shadow.ShadowUserInfo;
import com.meituan.banma.shadow.dao.ShadowPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the channel's feature lists and runs the sniffing thread as the dynamic config says.
 */
public class ShadowCollectModel {
    /** Sniffing interval in minutes; -1 while sniffing is off. */
    public static int mSniffingFrequency = -1;

    private static volatile ShadowCollectModel instance;

    /**
     * Each config replaces these lists rather than editing them, and a null list from the config
     * becomes an empty one.
     */
    public List<String> feature1 = new ArrayList<>();
    public List<String> feature2 = new ArrayList<>();
    public List<String> feature3 = new ArrayList<>();
    public List<String> feature4 = new ArrayList<>();
    private LurkerThread lurker;

    public static ShadowCollectModel getInstance() {
        if (instance == null) {
            synchronized (ShadowCollectModel.class) {
                if (instance == null) {
                    instance = new ShadowCollectModel();
                }
            }
        }
        return instance;
    }

    /**
     * Takes a new channel config: the feature lists are kept and stored; sniffing runs while the
     * channel switch is 1, the flag is 1 and now lies between begin and end (seconds), and stops
     * otherwise.
     */
    public synchronized void handleChannelConfigChange(int channelSwitch, int sniffingFrequency, List<String> feature1List,
                                                       List<String> feature2List, List<String> feature3List, int flag,
                                                       long beginTime, long endTime) {
        feature1 = feature1List == null ? new ArrayList<String>() : feature1List;
        feature2 = feature2List == null ? new ArrayList<String>() : feature2List;
        feature3 = feature3List == null ? new ArrayList<String>() : feature3List;
        ShadowPrefs.saveFeature1List(feature1);
        // Config times are epoch seconds, so milliseconds are divided down first; both ends of the
        // window are inclusive.
        long now = System.currentTimeMillis() / 1000;
        // Switch 1, flag 1, frequency 5 and now 1000 with begin 900 and end 1100 turn sniffing on.
        // Frequency 0 or now 1101 turns it off.
        boolean on = channelSwitch == 1 && flag == 1 && sniffingFrequency > 0 && now >= beginTime && now <= endTime;
        if (!on) {
            if (lurker != null) {
                lurker.closeMonitor();
                lurker = null;
            }
            mSniffingFrequency = -1;
            return;
        }
        // With an unchanged interval the running thread is kept. A new interval closes the old
        // thread and starts a fresh one, since startMonitor is the only place the interval is
        // given.
        if (lurker == null || sniffingFrequency != mSniffingFrequency) {
            if (lurker != null) {
                lurker.closeMonitor();
            }
            lurker = new LurkerThread(ShadowUserInfo.context);
            lurker.startMonitor(sniffingFrequency, new LurkerThread.FeatureListInterface() {
                @Override
                public List<String> getFeature1List() {
                    return feature1;
                }

                @Override
                public List<String> getFeature2List() {
                    return feature2;
                }

                @Override
                public List<String> getFeature3List() {
                    return feature3;
                }
            });
            lurker.start();
        }
        // Recorded last so the next config can tell whether the interval changed.
        mSniffingFrequency = sniffingFrequency;
    }
}
