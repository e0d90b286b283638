/*
 * One row of the NetTraffic table, keyed by the pair of date and network, so each date holds at
 * most one row per network value. RoomTrafficDao binds and reads these public fields by column
 * name and position. The second constructor builds a row from a DailyTraffic, turning the network
 * type into its int value and the traffic data into a JSON string stored in content.
 */
package com.meituan.qcs.android.perf.nettraffic.database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

import com.meituan.qcs.android.perf.nettraffic.bean.DailyTraffic;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONException;

/**
 * 流量采集数据在Room数据库中的实体
 */
@Entity(primaryKeys = {"date", "network"}, tableName = "NetTraffic")
public final class NetTrafficRecord {
    public static ChangeQuickRedirect patchRedirect;
    @ColumnInfo(name = "date")
    @NonNull
    public String date;
    @ColumnInfo(name = "network")
    @NonNull
    public int network;
    @ColumnInfo(name = "timeLength")
    public long timeLength = 0;
    // The traffic data as JSON text produced by toJson, stored whole in one column rather than
    // split into fields.
    @ColumnInfo(name = "content")
    public String content;

    public NetTrafficRecord() {
    }

    // Throws IllegalArgumentException when traffic or its key is null; a JSONException from toJson
    // propagates, so no half-filled record is returned.
    public NetTrafficRecord(DailyTraffic traffic) throws JSONException {
        if (traffic == null || traffic.key == null) {
            throw new IllegalArgumentException();
        }
        this.date = traffic.date;
        this.network = traffic.networkType.getValue();
        this.timeLength = traffic.timeLength;
        this.content = traffic.traffic.toJson().toString();
    }

}
