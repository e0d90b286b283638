/*
 * Runnable commands that remote config can trigger, with their name keys.
 */
package com.meituan.qcs.r.module.config.commands;

public interface ConfigCommand extends Runnable {
    String FILE_DETECT = "file_detect";
    String CLEAN_DATA = "clean_data";
    String CLEAN_EXTERNAL_DATA = "clean_external_data";
}
