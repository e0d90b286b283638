package com.meituan.qcs.r.module.worksetting.interfaces;

/**
 * Settings the work-setting screens take from the app (registered in the service loader): the
 * voice priority levels for spoken confirmations and the recording version.
 */
public interface IWorkSettingConfig {

    /** Priority of the voice prompts the setting screens speak. */
    int getDefaultVoiceLevel();

    int getMaxVoiceLevel();

    int getMinVoiceLevel();

    int getVoiceDuration();

    int getVoiceInterval();

    int getVoiceTimeout();

    int getRecordVersion();
}
