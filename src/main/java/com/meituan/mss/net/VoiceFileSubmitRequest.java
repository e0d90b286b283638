/*
 * Gson request body for submitting a voice recording: a voice id plus a list of FileInfo entries,
 * each giving a file path and start and end times as longs.
 */
package com.meituan.mss.net;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public final class VoiceFileSubmitRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("voiceId")
    public String voiceId;

    @SerializedName("fileInfos")
    public List<FileInfo> fileInfos;

    public VoiceFileSubmitRequest(String voiceId, List<FileInfo> info) {
        this.voiceId = voiceId;
        // The entries are copied into a new ArrayList, so later changes to the caller's list do
        // not alter this request; a null list makes addAll throw.
        this.fileInfos = new ArrayList<>();
        this.fileInfos.addAll(info);
    }

    public static final class FileInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("filePath")
        public String filePath;
        @SerializedName("startTime")
        public long startTime;
        @SerializedName("endTime")
        public long endTime;

        public FileInfo(String path, long startTime, long endTime) {
            this.filePath = path;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }
}
