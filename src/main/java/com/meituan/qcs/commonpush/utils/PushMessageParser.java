/*
 * Turns a push payload given as JSON text into a CommonPushMessage. fetchMessage parses the text
 * into a tree and hands it to parseMessage. parseMessage copies the top-level fields, then reads
 * the nested extra object in one of two layouts, chosen by whether extra.version is non-empty. In
 * both layouts the extra.message string is decoded into ExtraMsgContent, and its data is decoded
 * again into a class registered beforehand, by tag (registerClass) or by integer id
 * (registerClassById). The registries must be filled before fetchMessage is called, because
 * parseMessage only reads them.
 */
package com.meituan.qcs.commonpush.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.meituan.qcs.commonpush.interfaces.MessageFetcher;
import com.meituan.qcs.commonpush.model.CommonAlert;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.commonpush.model.Extra;
import com.meituan.qcs.commonpush.model.ExtraMsgContent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * MessageFetcher的默认实现
 * 对统一推送消息参数兼容性非常好，如果遇到json格式错误就会返回null
 * 而不是抛出异常
 */
public final class PushMessageParser implements MessageFetcher {

    /**
     * Every method here checks PatchProxy.isSupport first; when it reports a redirect, the call
     * goes through PatchProxy.accessDispatch and the method's own body is skipped, so a redirected
     * constructor leaves the maps and gson unassigned.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built once in the constructor and shared by every fromJson call in parseMessage.
     */
    private Gson gson;
    //ExtraMsgContent的data分别以标签与id注册
    public Map<String, Class<?>> classesByName;
    /**
     * Used for payloads without extra.version and keyed by the decoded message's dataType; unlike
     * classesByName, a second registration under the same key replaces the first.
     */
    public SparseArray<Class<?>> classesById;

    public PushMessageParser() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ccddb0e2db962c682785012c2bd0638d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ccddb0e2db962c682785012c2bd0638d");
            return;
        }
        classesByName = new HashMap<>();
        classesById = new SparseArray<>();
        gson = newGson();
    }

    private Gson newGson() {
        // The builder allows NaN and Infinity when writing and leaves characters such as < and &
        // unescaped in output.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9ed756c65db9d2b23d77db4c1f790034", 4611686018427387904L) ? (Gson) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9ed756c65db9d2b23d77db4c1f790034") : new GsonBuilder()
                //兼容NaN, Infinity, -Infinity
                .serializeSpecialFloatingPointValues()
                .disableHtmlEscaping()
                .create();
    }

    /**
     * 如果内层的json包含version字段，那么按messageDataType查找这里注册的data类
     */
    public final void registerClass(String jsonTag, Class<?> dataClass) {
        if (PatchProxy.isSupport(new Object[]{jsonTag, dataClass}, this, patchRedirect, false, "014cdbe25fa51c2714ac67a31cd04893", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonTag, dataClass}, this, patchRedirect, false, "014cdbe25fa51c2714ac67a31cd04893");
        } else {
            // Null or empty tags are refused, so a null messageDataType in parseMessage never
            // matches; a tag already present keeps its first class, so replacing it takes
            // unregisterClass followed by registerClass.
            if (TextUtils.isEmpty(jsonTag) || classesByName.containsKey(jsonTag)) {
                return;
            }
            classesByName.put(jsonTag, dataClass);
        }
    }

    public final void unregisterClass(String jsonTag) {
        if (PatchProxy.isSupport(new Object[]{jsonTag}, this, patchRedirect, false, "80e5a96eb3ef76f15be6520fe389aed7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonTag}, this, patchRedirect, false, "80e5a96eb3ef76f15be6520fe389aed7");
        } else {
            // Removing a tag that was never registered changes nothing; classesById has no removal
            // counterpart here.
            classesByName.remove(jsonTag);
        }

    }

    /**
     * 如果内层的json没有version字段，那么dataType就是和类注册的匹配id
     */

    public final void registerClassById(int dataType, Class<?> dataClass) {
        if (PatchProxy.isSupport(new Object[]{dataType, dataClass}, this, patchRedirect, false, "07ef41f5bc904039498eb4c9a1a4f633", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dataType, dataClass}, this, patchRedirect, false, "07ef41f5bc904039498eb4c9a1a4f633");
        } else {
            // SparseArray.put replaces any class already stored under this dataType.
            classesById.put(dataType, dataClass);
        }
    }

    @Override
    public final CommonPushMessage fetchMessage(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, patchRedirect, false, "3f3b9cfb3fca7f3f6affa64f56257f03", 4611686018427387904L)) {
            return (CommonPushMessage) PatchProxy.accessDispatch(new Object[]{json}, this, patchRedirect, false, "3f3b9cfb3fca7f3f6affa64f56257f03");
        }
        CommonPushMessage message = null;
        try {
            // Any exception here or in parseMessage leaves message null, so a partly built result
            // is never returned; e.g. {"badgeNum":"abc"} makes getAsInt throw
            // NumberFormatException, as do null text, a top-level array, or an invalid nested
            // message string.
            JsonObject jobj = new JsonParser().parse(json).getAsJsonObject();
            message = parseMessage(jobj);
        } catch (Exception ignored) {
        }
        return message;
    }


    private CommonPushMessage parseMessage(JsonObject jobj) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{jobj}, this, patchRedirect, false, "abdbd23ca36dca0c5a2c3c7a1dd5931d", 4611686018427387904L)) {
            return (CommonPushMessage) PatchProxy.accessDispatch(new Object[]{jobj}, this, patchRedirect, false, "abdbd23ca36dca0c5a2c3c7a1dd5931d");
        }
        if (jobj == null) {
            return null;
        }

        CommonPushMessage message = new CommonPushMessage();
        //外层标题
        if (jobj.has("title") && jobj.get("title").isJsonPrimitive()) {
            message.title = jobj.get("title").getAsString();
        }
        //外层内容
        if (jobj.has("content") && jobj.get("content").isJsonPrimitive()) {
            message.content = jobj.get("content").getAsString();
        }
        //小米声音
        if (jobj.has("miSound") && jobj.get("miSound").isJsonPrimitive()) {
            message.miSound = jobj.get("miSound").getAsString();
        }
        //ios mutable-content
        if (jobj.has("mutable-content") && jobj.get("mutable-content").isJsonPrimitive()) {
            // getAsInt also accepts a numeric string such as "1", but a non-numeric string throws
            // and fails the whole parse.
            message.mutableContent = jobj.get("mutable-content").getAsInt();
        }
        //透传消息
        if (jobj.has("passthrough") && jobj.get("passthrough").isJsonPrimitive()) {
            message.passthrough = jobj.get("passthrough").getAsInt();
        }
        if (jobj.has("badgeNum") && jobj.get("badgeNum").isJsonPrimitive()) {
            message.badgeNum = jobj.get("badgeNum").getAsInt();
        }
        //外层extra
        if (jobj.has("extra") && jobj.get("extra").isJsonObject()) {
            // Extra is created as soon as extra is an object, even if none of the fields read
            // below are present.
            message.extra = new Extra<>();
            JsonObject extra = jobj.get("extra").getAsJsonObject();
            if (extra != null) {
                //动态下发版本号
                if (extra.has("version") && extra.get("version").isJsonPrimitive()) {
                    message.extra.version = extra.get("version").getAsString();
                }
                //version为空才是老版本
                if (TextUtils.isEmpty(message.extra.version)) {
                    //老版本的extra
                    //老版本message
                    if (extra.has("message") && extra.get("message").isJsonPrimitive()) {
                        // The message value is itself JSON held as a string; it is decoded once
                        // into ExtraMsgContent and parsed twice more as a tree to reach data, and
                        // text that is not valid JSON throws out to fetchMessage, discarding the
                        // whole message.
                        String jsonMessage = extra.get("message").getAsString();
                        message.extra.message = gson.fromJson(jsonMessage, ExtraMsgContent.class);
                        if (message.extra.message != null) {
                            JsonObject messageObj = new JsonParser().parse(jsonMessage).getAsJsonObject();
                            JsonElement dataTree = messageObj.get("data");
                            //老版本dataType
                            if (classesById.get(message.extra.message.dataType) != null) {
                                message.extra.message.data = gson.fromJson(dataTree,
                                        classesById.get(message.extra.message.dataType));
                            }
                            //messageId
                            JsonObject objData = new JsonParser().parse(jsonMessage).getAsJsonObject().getAsJsonObject("data");
                            //需要在老版本的data里读messageId
                            if (objData != null && objData.has("messageId") && objData.get("messageId").isJsonPrimitive()) {
                                message.extraDataMessageId = objData.get("messageId").getAsString();
                            }
                            //contentType
                            if (objData != null && objData.has("contentType") && objData.get("contentType").isJsonPrimitive()) {
                                // contentType is read only in this older layout.
                                message.extraContentType = objData.get("contentType").getAsInt();
                            }
                            if (objData != null && objData.has("time") && objData.get("time").isJsonPrimitive()) {
                                message.extraDataTime = objData.get("time").getAsLong();
                            }
                        }
                    }
                    //老版本msgid
                    if (extra.has("msgid") && extra.get("msgid").isJsonPrimitive()) {
                        message.extra.msgid = extra.get("msgid").getAsString();
                    }
                } else {
                    //新版本
                    //新版本url
                    if (extra.has("url") && extra.get("url").isJsonPrimitive()) {
                        message.extra.url = extra.get("url").getAsString();
                    }
                    //新版本ttsContent
                    if (extra.has("ttsContent") && extra.get("ttsContent").isJsonPrimitive()) {
                        message.extra.ttsContent = extra.get("ttsContent").getAsString();
                    }
                    //新版本ttsForbidStrategy
                    if (extra.has("ttsForbidStrategy") && extra.get("ttsForbidStrategy").isJsonPrimitive()) {
                        message.extra.ttsForbidStrategy = extra.get("ttsForbidStrategy").getAsString();
                    }
                    //新版本verifyBannerForbidStrategy
                    if (extra.has("verifyBannerForbidStrategy") && extra.get("verifyBannerForbidStrategy").isJsonPrimitive()) {
                        message.extra.verifyBannerForbidStrategy = extra.get("verifyBannerForbidStrategy").getAsString();
                    }
                    //新版本ttsPriority
                    if (extra.has("ttsPriority") && extra.get("ttsPriority").isJsonPrimitive()) {
                        message.extra.ttsPriority = extra.get("ttsPriority").getAsString();
                    }
                    //新版本imageUrl
                    if (extra.has("imageUrl") && extra.get("imageUrl").isJsonPrimitive()) {
                        message.extra.imageUrl = extra.get("imageUrl").getAsString();
                    }
                    // show
                    if (extra.has("show") && extra.get("show").isJsonPrimitive()) {
                        message.extra.show = extra.get("show").getAsInt();
                    }
                    //新版本messageType
                    if (extra.has("messageType") && extra.get("messageType").isJsonPrimitive()) {
                        message.extra.messageType = extra.get("messageType").getAsString();
                    }

                    if (extra.has("messageDataType") && extra.get("messageDataType").isJsonPrimitive()) {
                        // This must run before the message block below, which uses messageDataType
                        // as its lookup key.
                        message.extra.messageDataType = extra.get("messageDataType").getAsString();
                    }
                    //新版本msgid
                    if (extra.has("msgid") && extra.get("msgid").isJsonPrimitive()) {
                        message.extra.msgid = extra.get("msgid").getAsString();
                    }
                    //新版本sound
                    if (extra.has("sound") && extra.get("sound").isJsonPrimitive()) {
                        message.extra.sound = extra.get("sound").getAsString();
                    }
                    //新版本message
                    if (extra.has("message") && extra.get("message").isJsonPrimitive()) {
                        String jsonMessage = extra.get("message").getAsString();
                        message.extra.message = gson.fromJson(jsonMessage, ExtraMsgContent.class);
                        if (message.extra.message != null) {
                            JsonObject messageObj = new JsonParser().parse(jsonMessage).getAsJsonObject();
                            JsonElement dataTree = messageObj.get("data");
                            //新版本dataType
                            if (classesByName.containsKey(message.extra.messageDataType)) {
                                message.extra.message.data = gson.fromJson(dataTree,
                                        classesByName.get(message.extra.messageDataType));
                            }
                            //messageId
                            JsonObject objData = new JsonParser().parse(jsonMessage).getAsJsonObject().getAsJsonObject("data");
                            if (objData != null && objData.has("messageId") && objData.get("messageId").isJsonPrimitive()) {
                                message.extraDataMessageId = objData.get("messageId").getAsString();
                            }
                            // 如果存在服务端传递的时间戳则取服务端传递的
                            if (objData != null && objData.has("time") && objData.get("time").isJsonPrimitive()) {
                                message.extraDataTime = objData.get("time").getAsLong();
                            }
                        }
                    }
                    //公用commonAlert
                    if (extra.has("commonAlert") && extra.get("commonAlert").isJsonPrimitive()) {
                        String jsonCommonAlert = extra.get("commonAlert").getAsString();
                        message.extra.commonAlert = gson.fromJson(jsonCommonAlert, CommonAlert.class);
                    }
                    //公用driverId
                    if (extra.has("driverId") && extra.get("driverId").isJsonPrimitive()) {
                        message.extra.driverId = extra.get("driverId").getAsString();
                    }
                }
            }
        }
        // A message is returned even when no known field was found, e.g. {} yields a
        // CommonPushMessage with every field at its default and extra null.
        return message;
    }

}
