/*
 * Holds one recorded chunk of an audio stream: its stored file path, its stream id, and the start
 * and end times read from its file name. MssClient.uploadFile uses filePath and streamId to build
 * the upload key.
 */
package com.meituan.mss;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AudioSegment {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String filePath;
        public String streamId;
        public long startTime;
        public long endTime;
        public int status;

        // The file name has the form "<startTime>_<endTime>.aac"
        public static AudioSegment parse(String streamId, String filePath, String fileName) {
            Object[] args = {streamId, filePath, fileName};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "d28fb70fbb069500b7559c29e60b59e0", 4611686018427387904L)) {
                return (AudioSegment) PatchProxy.accessDispatch(args, null, redirect, true, "d28fb70fbb069500b7559c29e60b59e0");
            }
            AudioSegment audioSegment = new AudioSegment();
            audioSegment.filePath = filePath;
            audioSegment.streamId = streamId;
            try {
                // Removing ".aac" and then splitting on "_" turns "1000_2500.aac" into
                // ["1000","2500"], giving startTime 1000 and endTime 2500. With fewer than two
                // parts, both times stay 0 and the segment is still returned.
                String[] split = fileName.replace(".aac", "").split("_");
                if (split != null && split.length >= 2) {
                    audioSegment.startTime = Long.parseLong(split[0]);
                    audioSegment.endTime = Long.parseLong(split[1]);
                }
                return audioSegment;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
