/*
 * Builds Gson instances for monitor configuration. One of them turns Command JSON into a concrete
 * subclass chosen by its commandId string, and writes Command objects back out by their runtime
 * type. createCommandGson registers a deserializer and a serializer for the exact Command type.
 * Each adapter lazily makes its own plain Gson for the cases that must not pass back through those
 * adapters. The plain and null-serializing builders share the same settings, and the latter also
 * writes null fields.
 */
package com.meituan.android.common.sniffer.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.android.common.sniffer.bean.Constants;
import com.meituan.android.common.sniffer.bean.MonitorConfig;

import java.lang.reflect.Type;

public final class CommandGsonFactory {


    /**
     * 创建Gson实例，用来支持MonitorConfig.Command的具体类型解析
     */
    public static Gson createCommandGson() {
        GsonBuilder builder = new GsonBuilder();

        // 如果存在key为commandId，则反序列化为具体的Command类型
        builder.registerTypeAdapter(MonitorConfig.Command.class, new JsonDeserializer<MonitorConfig.Command>() {
            // Plain instance created on the first deserialize call and reused by this adapter
            // afterwards; it has no Command adapter registered, so parsing through it never comes
            // back here.
            Gson gson;

            @Override
            public MonitorConfig.Command deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                if (gson == null) {
                    gson = createPlainGson();
                }
                return deserializeCommand(json, context, gson);
            }
        }).registerTypeAdapter(MonitorConfig.Command.class, new JsonSerializer<MonitorConfig.Command>() {
            Gson gson;

            @Override
            public JsonElement serialize(MonitorConfig.Command src, Type typeOfSrc, JsonSerializationContext context) {
                if (gson == null) {
                    gson = createPlainGson();
                }
                return serializeCommand(src, context, gson);
            }
        });
        return builder.create();
    }

    /**
     * Shared settings: NaN and infinite floats are written rather than rejected, characters such
     * as < and > are not HTML-escaped, and map keys that are objects are written as key/value pair
     * arrays instead of by toString.
     */
    public static Gson createPlainGson() {
        GsonBuilder builder = new GsonBuilder();

        // support nan/inf float
        builder.serializeSpecialFloatingPointValues();

        builder.disableHtmlEscaping();

        // support composite map key
        builder.enableComplexMapKeySerialization();

        return builder.create();
    }

    /**
     * Same settings as createPlainGson plus serializeNulls, so fields holding null appear as JSON
     * null rather than being omitted.
     */
    public static Gson createNullSerializingGson() {
        GsonBuilder builder = new GsonBuilder();

        // support nan/inf float
        builder.serializeSpecialFloatingPointValues();

        builder.disableHtmlEscaping();

        // support composite map key
        builder.enableComplexMapKeySerialization();

        // support serialize null
        builder.serializeNulls();

        return builder.create();
    }

    /**
     * 根据commandId反序列化具体的Command
     */
    static MonitorConfig.Command deserializeCommand(JsonElement json, JsonDeserializationContext context, Gson gson) {
        try {
            // Only JSON objects carrying commandId are dispatched; arrays, primitives and objects
            // without the key fall through to the empty Command. getAsString throws for an object
            // or array commandId, and the catch below turns that into an empty Command as well.
            if (json.isJsonObject() && json.getAsJsonObject().has("commandId")) {
                String commandId = json.getAsJsonObject().get("commandId").getAsString();
                if (Constants.COMMAND_ID_FORWARD.equals(commandId)) {
                    // A subclass type passed to the context does not match the Command-only
                    // adapter, so these subclasses are read reflectively without re-entering this
                    // method.
                    return context.deserialize(json, MonitorConfig.ForwardCommand.class);
                } else if (Constants.COMMAND_ID_END.equals(commandId)) {
                    return context.deserialize(json, MonitorConfig.EndCommand.class);
                } else if (Constants.COMMAND_ID_START.equals(commandId)) {
                    return context.deserialize(json, MonitorConfig.StartCommand.class);
                } else if (Constants.COMMAND_ID_VIEW.equals(commandId)) {
                    return context.deserialize(json, MonitorConfig.ViewCommand.class);
                } else if (Constants.COMMAND_ID_HTTP.equals(commandId)) {
                    return context.deserialize(json, MonitorConfig.HttpCommand.class);
                } else if (Constants.COMMAND_ID_THROW.equals(commandId)) {
                    // THROW yields a plain base Command; asking the context for Command.class
                    // would re-enter this deserializer, so the plain Gson reads it instead.
                    return gson.fromJson(json, MonitorConfig.Command.class);
                } else if (Constants.COMMAND_ID_NORMAL.equals(commandId)) {
                    // NORMAL and CUSTOM are read with the plain Gson rather than the context, so
                    // adapters registered on the outer Gson do not apply while reading them.
                    return gson.fromJson(json, MonitorConfig.NormalCommand.class);
                } else if (Constants.COMMAND_ID_CUSTOM.equals(commandId)) {
                    return gson.fromJson(json, MonitorConfig.CustomCommand.class);
                }
            }
        } catch (Throwable e) {
            // Any failure, including one thrown by a nested parse, is only printed, and the method
            // still returns a usable object.
            e.printStackTrace();
        }

        // 无法识别或解析失败，返回空的Command
        return new MonitorConfig.Command();
    }

    /**
     * 根据实际类型序列化具体的Command
     */
    private static JsonElement serializeCommand(MonitorConfig.Command src, JsonSerializationContext context, Gson gson) {
        // The first matching instanceof wins, so if one listed type extended another, this order
        // would decide which class's fields are written. Each subclass type given to the context
        // skips the Command-only serializer.
        if (src instanceof MonitorConfig.ViewCommand) {
            return context.serialize(src, MonitorConfig.ViewCommand.class);
        } else if (src instanceof MonitorConfig.StartCommand) {
            return context.serialize(src, MonitorConfig.StartCommand.class);
        } else if (src instanceof MonitorConfig.EndCommand) {
            return context.serialize(src, MonitorConfig.EndCommand.class);
        } else if (src instanceof MonitorConfig.ForwardCommand) {
            return context.serialize(src, MonitorConfig.ForwardCommand.class);
        } else if (src instanceof MonitorConfig.CustomCommand) {
            return context.serialize(src, MonitorConfig.CustomCommand.class);
        } else if (src instanceof MonitorConfig.HttpCommand) {
            return context.serialize(src, MonitorConfig.HttpCommand.class);
        } else {
            // Base Command, NormalCommand and any other unlisted subclass land here; toJsonTree
            // uses the runtime class, and the plain Gson keeps this serializer from being called
            // again.
            return gson.toJsonTree(src);
        }
    }
}
