package com.sankuai.xm.base.voicemail;

/**
 * A voice mail being recorded: the recorder sets the file it goes to when recording starts and its
 * length when it stops; a cancelled recording has neither.
 */
public class VoiceMessage {
    public volatile String path;
    /** The recorded length in ms, 0 until the recording stopped. */
    public volatile long duration;
}
