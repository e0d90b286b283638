/*
 * Model for one remote switch entry, which BabelSwitchManager fills from an entry's "direct" JSON
 * object. The nested DirectConfig holds the toggle, the sampling mode, the per-client flag, a
 * count rate compared against a draw out of 10000, and the process blacklist.
 */
package com.meituan.android.common.babel;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public final class BabelSwitchConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    public DirectConfig directConfig;

    static final class DirectConfig {

        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean toggle;

        public int sampleRateType; //0-按各端独立判断 1-按一定比例行为判断 2-总是采集

        public boolean userSampleRate; //各端独立采样
        public int countSampleRate; //总采样率里面，基于count的采样率，控制总量

        public List<String> processBlacklist = new ArrayList<>(); //进程黑名单

        public DirectConfig() {
        }
    }

}
