/*
 * Static helpers that return JSON strings for diagnostics: stored trace rows looked up by key or
 * by id, captured argument arrays turned into a versioned field map, and network info for the URLs
 * of a configured HTTP command. It also deep-copies argument arrays and exposes the sniffer info
 * string. The methods share no state. Each one reports empty input, missing data and caught
 * exceptions the same way, by returning null.
 */
package com.meituan.android.common.sniffer.assist;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.cloner.DataSerializer;
import com.meituan.android.common.holmes.cloner.ObjectCloner;
import com.meituan.android.common.holmes.cloner.PathCloner;
import com.meituan.android.common.holmes.db.TraceDBManager;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.common.sniffer.SnifferSettings;
import com.meituan.android.common.sniffer.bean.MonitorConfig;
import com.meituan.android.common.sniffer.network.NetworkInfo;
import com.meituan.android.common.sniffer.network.NetworkInfoProvider;
import com.meituan.android.common.sniffer.util.CommandGsonFactory;
import com.meituan.android.common.sniffer.util.SnifferUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 辅助助手
 */
public final class AssistHelper {

    /**
     * 根据traceId查询数据库中的采样数据
     *
     * @param traceId 采样数据的key
     * @return 采样数据
     */
    public static String queryTraceByKey(String traceId) {
        // A null or empty key returns null without touching the database.
        if (TextUtils.isEmpty(traceId)) return null;
        String json = null;
        try {
            json = TraceDBManager.getInstance().queryTraceJson(traceId, 50, 1);
            // An empty result is turned into null, so callers only have to test for null.
            if (TextUtils.isEmpty(json)) {
                json = null;
            }
        } catch (Exception e) {
            // If getInstance or the query throws, json is never assigned and null is returned.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 根据traceId查询数据库中的采样数据
     *
     * @param traceId 采样的id
     * @return 采样数据
     */
    public static String queryTraceById(long traceId) {
        // Only positive ids are queried. Zero and negative ids return null at once.
        if (traceId <= 0) return null;
        String json = null;
        try {
            json = TraceDBManager.getInstance().queryTimeTraceJson(traceId, 50);
            if (TextUtils.isEmpty(json)) {
                json = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 根据args原始数据生成对应的json
     *
     * @param data   参数数组
     * @return json字符串
     */
    public static String toJsonFromArgs(Object[] data) {
        // A null or zero-length array gives null. Otherwise the arguments are wrapped by the
        // DataWrapper builder and serialization is left to dataToJson.
        if (data == null || data.length == 0) return null;
        DataSerializer.DataWrapper dataWrapper = new DataSerializer.DataWrapper.DataBuilder()
                .putArgs(data)
                .build();
        return dataToJson(dataWrapper);
    }

    /**
     * Turns the wrapper's Data into a JSON object with nine fixed keys. It returns null for a null
     * wrapper, null data or any exception thrown while cloning or serializing.
     */
    public static String dataToJson(DataSerializer.DataWrapper cloneWrapper) {
        if (cloneWrapper == null || cloneWrapper.data == null) return null;
        try {
            // The entries go through ObjectCloner before any Data field is read into the map.
            ObjectCloner.cloneEntries(cloneWrapper.data);
            Data data = cloneWrapper.data;
            // The output keys do not match the Data field names: logs is written as "errors",
            // notes as "infos", message as "thread" and durations as "time". Renaming either side
            // changes the JSON that readers get.
            Map<String, Object> map = new HashMap<>();
            map.put("id", data.category);
            map.put("errors", data.logs);
            map.put("infos", data.notes);
            map.put("objects", data.getStackInfos());
            map.put("stackTrace", data.stackTrace);
            map.put("thread", data.message);
            map.put("time", data.durations);
            map.put("type", data.subtype);
            // The constant 2 tags the layout of this map.
            map.put("version", 2);
            // NaN and Infinity are written instead of throwing, characters such as < stay literal,
            // non-string map keys are written as key/value arrays, and nulls are written out, so
            // all nine keys always appear.
            return new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping()
                    .enableComplexMapKeySerialization().serializeNulls().create().toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 得到所有参数的副本
     *
     * @param data 参数数组
     * @return object数组
     */
    public static Object[] cloneArray(Object[] data) {
        if (data == null) return null;
        // The cast depends on PathCloner.copy returning an Object[] when it is given an Object[].
        return (Object[]) PathCloner.copy(data);
    }

    public static String getSnifferInfo() {
        return SnifferUtils.buildSnifferInfo(Sniffer.getContext());
    }

    /**
     * 根据commandKey从网络Sniffer那里拿到对应的json信息
     *
     * @param commandKey HttpCommand对应的key
     * @return 关联的URL的网络信息
     */
    public static String getNetworkInfoJson(String commandKey) {
        // Null is returned when no commands are configured, the key is unknown, the command has no
        // URLs, or none of its URLs has recorded network info.
        if (SnifferSettings.getHttpCommands() == null) {
            return null;
        }
        // The lookup result is cast to HttpCommand, so each value stored under a command key must
        // be of that type.
        MonitorConfig.HttpCommand command = (MonitorConfig.HttpCommand) SnifferSettings.getHttpCommands().get(commandKey);
        if (command == null) {
            return null;
        }
        Set<String> urls = command.urls;
        if (urls.size() == 0) {
            return null;
        }
        List<NetworkInfo> list = new ArrayList<>();
        // URLs without recorded info are skipped. For example, three URLs of which one has info
        // give a JSON array with one element.
        for (String url : urls) {
            NetworkInfo info = NetworkInfoProvider.getNetworkInfo(url);
            if (info != null) {
                list.add(info);
            }
        }
        if (list.size() > 0) {
            return CommandGsonFactory.createPlainGson().toJson(list);
        }
        return null;
    }
}
