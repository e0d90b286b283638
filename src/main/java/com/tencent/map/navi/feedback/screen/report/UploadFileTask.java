/*
 * Runnable that builds an UploadPercentor from the OneKeyReportManager's activity and callback and
 * uploads the single file given at construction, on whichever thread runs the task.
 */
package com.tencent.map.navi.feedback.screen.report;

import com.tencent.map.navi.feedback.screen.percentor.UploadPercentor;

import java.io.File;

public class UploadFileTask implements Runnable {

    final OneKeyReportManager manager;
    final File uploadFile;

    UploadFileTask(OneKeyReportManager manager, File file) {
        this.manager = manager;
        this.uploadFile = file;
    }

    @Override
    public void run() {
        UploadPercentor uploadPercentor = new UploadPercentor(this.manager.activity, this.manager.callback);
        uploadPercentor.uploadFile(this.uploadFile);
    }
}
