package com.sankuai.xm.base;

import android.net.Uri;

import com.sankuai.xm.login.LoginManager;
import com.sankuai.xm.network.httpurlconnection.HttpSession;
import com.sankuai.xm.network.httpurlconnection.JsonHandler;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An IM server call carrying the user's identity as URL parameters ("u": the uid, "al": the auth
 * info, "ck": the session cookie, filled from the login) and a JSON body; it is a POST when it has
 * a body.
 */
public class ImServerRequest extends HttpSession {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public ImServerRequest(String url, JsonHandler handler) {
        this(url, null, handler);
    }

    public ImServerRequest(String url, JSONObject body, JsonHandler handler) {
        super(url, handler);
        params.put("u", String.valueOf(LoginManager.getInstance().getUid()));
        params.put("al", "");
        if (body != null) {
            setBody(body);
        }
    }

    public final Map<String, Object> getParams() {
        return params;
    }

    public final void putParam(String name, Object value) {
        params.put(name, value);
    }

    /** Puts one of the identity parameters ("u", "al", "ck") with its value from the login. */
    public final void addParam(String name) {
        LoginManager login = LoginManager.getInstance();
        if ("u".equals(name)) {
            params.put(name, String.valueOf(login.getUid()));
        } else if ("al".equals(name)) {
            params.put(name, login.getAuthInfo(true, 0));
        } else if ("ck".equals(name)) {
            String cookie = login.getCookie();
            params.put(name, cookie == null ? "" : cookie);
        }
    }

    public final void setBody(JSONObject json) {
        body = json == null ? null : json.toString();
    }

    @Override
    public String getUrl() {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        return builder.build().toString();
    }
}
