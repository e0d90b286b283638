/*
 * Receives status updates, optionally with a tip text and a file path.
 */
package com.sankuai.xm.video;

public interface VideoListener {

    void onStatus(int status);

    void onStatus(int status, String tips);

    void onStatus(int status, String tips, String filePath);
}
