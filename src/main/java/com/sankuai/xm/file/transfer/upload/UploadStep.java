/*
 * Two-step upload contract: prepare, then upload, each returning a boolean.
 */
package com.sankuai.xm.file.transfer.upload;

public interface UploadStep {
    boolean prepare();

    boolean upload();
}
