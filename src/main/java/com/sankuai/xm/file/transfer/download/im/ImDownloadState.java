package com.sankuai.xm.file.transfer.download.im;

/**
 * The state the last applied IM download task left (0 until one is applied).
 */
public final class ImDownloadState {
    public static volatile int currentState;

    private ImDownloadState() {
    }
}
