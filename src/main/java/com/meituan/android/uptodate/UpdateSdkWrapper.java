package com.meituan.android.uptodate;

import android.content.Context;

/** The update SDK's answer to the driver's choice in the update dialog. */
public final class UpdateSdkWrapper {

    private static UpdateSdkWrapper instance;
    private final UpToDateManager manager;

    private UpdateSdkWrapper(Context context) {
        this.manager = UpToDateManager.getInstance(context);
    }

    public static synchronized UpdateSdkWrapper getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateSdkWrapper(context);
        }
        return instance;
    }

    /**
     * The driver chose to update to the offered version: the download listener is told to start
     * the download. Without an offered version nothing happens.
     *
     * @param silent whether the choice was made without the dialog (not used by the download)
     * @param uuid   the device the choice was made on
     */
    public void checkUpdateMan(boolean silent, String uuid) {
        if (manager.versionInfo != null) {
            manager.report(manager.listener, UpToDateManager.CODE_DOWNLOAD_REQUESTED, manager.versionInfo);
        }
    }
}
