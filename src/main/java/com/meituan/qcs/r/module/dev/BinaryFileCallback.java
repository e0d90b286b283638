/*
 * Adapts one binary-file Horn registration back to the manager. It binds the SceneMock entry it
 * was created for, so each change updates that same entry.
 */
package com.meituan.qcs.r.module.dev;

import com.meituan.android.common.horn.HornFileCallback;
import com.meituan.qcs.r.module.dev.api.bean.DevHornConfig;

final class BinaryFileCallback implements HornFileCallback {


    private final HornConfigManager manager;

    private final DevHornConfig.SceneMock binaryFile;

    @Override
    public final void onChanged(final boolean enable, final String res) {
        // Every change, enabled or not, is forwarded together with the entry bound at creation.
        manager.onBinaryFileChanged(binaryFile, enable, res);
    }

    private BinaryFileCallback(HornConfigManager hornConfigManager, DevHornConfig.SceneMock sceneMock) {
        this.manager = hornConfigManager;
        this.binaryFile = sceneMock;
    }

    public static HornFileCallback create(HornConfigManager manager, DevHornConfig.SceneMock sceneMock) {
        return new BinaryFileCallback(manager, sceneMock);
    }
}
