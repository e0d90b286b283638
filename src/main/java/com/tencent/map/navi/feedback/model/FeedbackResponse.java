/*
 * Parses the JSON reply of the upload-token request into a status, a message and an UploadToken
 * whose token and url come from the nested "detail" object.
 */
package com.tencent.map.navi.feedback.model;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackResponse {

    public int status;

    public String message;

    public UploadToken token;

    public static class UploadToken {

        public String token;

        public String url;
    }

    /**
     * optInt and optString fall back to 0 and "" for absent keys. getJSONObject, however, throws
     * JSONException when "detail" is missing or not an object, so such a reply fails entirely
     * rather than yielding an empty token.
     */
    public static FeedbackResponse parse(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        FeedbackResponse response = new FeedbackResponse();
        response.status = jsonObject.optInt("status");
        response.message = jsonObject.optString("message");
        JSONObject detailObject = jsonObject.getJSONObject("detail");
        UploadToken uploadToken=new UploadToken();
        uploadToken.token=detailObject.optString("token");
        uploadToken.url=detailObject.optString("url");
        response.token = uploadToken;
        return response;
    }
}
