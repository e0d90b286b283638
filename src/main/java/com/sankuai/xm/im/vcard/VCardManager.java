package com.sankuai.xm.im.vcard;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.ImServerRequest;
import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.http.ApiPaths;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.utils.MessageUtils;
import com.sankuai.xm.im.vcard.entity.VCardEntity;
import com.sankuai.xm.network.httpurlconnection.HttpUrlConnectionManager;
import com.sankuai.xm.network.httpurlconnection.JsonHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cards (name, avatar, ...) of message senders: kept once fetched, fetched from the IM server
 * (users from the user-info service, public accounts from the public-info service) or from the
 * provider an app registered for its channel.
 */
public final class VCardManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int TYPE_USER = 1;
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_PUB = 3;
    /** The server answered without the card. */
    public static final int ERROR_NO_CARD = 10404;

    private static final VCardManager INSTANCE = new VCardManager();

    private final Map<String, VCardEntity> cards = new ConcurrentHashMap<>();
    private final Map<Short, VCardProvider> providers = new ConcurrentHashMap<>();

    public static VCardManager getInstance() {
        return INSTANCE;
    }

    private VCardManager() {
    }

    /** The kind of card a message's sender has: the public account of a public-service chat, else a user. */
    public static int getVCardType(BaseMessage message) {
        return MessageUtils.isPubService(message.getCategory()) && message.getFromUid() != IMClient.getInstance().getUid()
                ? TYPE_PUB : TYPE_USER;
    }

    public void registerProvider(short channel, VCardProvider provider) {
        if (provider == null) {
            providers.remove(channel);
        } else {
            providers.put(channel, provider);
        }
    }

    /** The provider the app registered for the channel, null when none. */
    public VCardProvider getProvider(short channel) {
        return providers.get(channel);
    }

    void cache(VCard2 card, VCardEntity entity) {
        cards.put(card.getKey(), entity);
    }

    /** The card: at once when it is kept, else after asking the server. */
    public void queryVCard(final VCard2 query, final Callback<VCardEntity> callback) {
        VCardEntity known = cards.get(query.getKey());
        if (known != null) {
            callback.onSuccess(known);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put(query.type == TYPE_PUB ? "pubIds" : "uids", new JSONArray().put(query.id));
        } catch (JSONException e) {
            callback.onFailure(ERROR_NO_CARD, e.getMessage());
            return;
        }
        String url = ApiPaths.buildUrlByCode(query.type == TYPE_PUB ? ApiPaths.PUBINFO_GET_SIMPLE : ApiPaths.UINFO_USER_GET);
        ImServerRequest request = new ImServerRequest(url, body, new JsonHandler() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray list = data.optJSONArray("vcards");
                JSONObject card = list != null ? list.optJSONObject(0) : null;
                if (card == null) {
                    callback.onFailure(ERROR_NO_CARD, "no card of " + query.getKey());
                    return;
                }
                VCardEntity entity = toEntity(query, card);
                cache(query, entity);
                callback.onSuccess(entity);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
        request.addParam("al");
        HttpUrlConnectionManager.setupSharkScheduler().submitDelayed(request, 0);
    }

    static VCardEntity toEntity(VCard2 query, JSONObject card) {
        VCardEntity entity = new VCardEntity();
        entity.id = query.id;
        entity.type = query.type;
        entity.infoId = query.id;
        entity.infoType = query.type;
        entity.name = card.optString("name", null);
        entity.avatarUrl = card.optString("avatarUrl", null);
        entity.description = card.optString("description", null);
        entity.status = card.optInt("status");
        entity.updateTime = card.optLong("updateTime", System.currentTimeMillis());
        entity.extension = card.optString("extension", null);
        return entity;
    }
}
