/*
 * Gson data holder for one traffic sample, or for one aggregated total. The SerializedName keys
 * apply both when samples are cached as JSON strings and when they are read back and reported.
 * Traffic, stream id, timestamp and upload type are set when the sample is recorded. The audio
 * fields are filled only just before reporting.
 */
package com.meituan.rtmp.base.report;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class TrafficRecord {

    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("up_stream_traffic")
    public long upStreamTraffic;
    @SerializedName("down_stream_traffic")
    public long downStreamTraffic;
    @SerializedName("current_stream_id")
    public String currentStreamId;
    @SerializedName("sntp_timestamp")
    public long sntpTimestamp;
    @SerializedName("upload_type")
    public int uploadType;
    @SerializedName("app_name")
    public String appName;
    @SerializedName("sample_rate")
    public int sampleRate;
    @SerializedName("encoding")
    public int encoding;
    @SerializedName("stereo")
    public int stereo;
    @SerializedName("bit_rate")
    public int bitRate;
    @SerializedName("audio_source")
    public int audioSource;
}
