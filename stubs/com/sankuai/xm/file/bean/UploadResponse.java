// Stands in for the IM SDK file module's UploadResponse (com.sankuai.xm.file.bean): the file server's answer to
// an upload, {"rescode":0,"data":{"md5":..,"url":..}} or a rescode other than 0 with data.message.
package com.sankuai.xm.file.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadResponse {
    /** The answer could not be read. */
    public static final int ERROR_PARSE = -1;

    public int code = ERROR_PARSE;
    public String md5;
    /** Where the uploaded file can be fetched. */
    public String url;
    private String message;

    public void parse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            code = json.optInt("rescode", ERROR_PARSE);
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                md5 = data.optString("md5", null);
                url = data.optString("url", null);
                message = data.optString("message", null);
            }
        } catch (JSONException | NullPointerException e) {
            code = ERROR_PARSE;
            message = "unreadable answer: " + response;
        }
    }

    public boolean isError() {
        return code != 0;
    }

    public String getMessage() {
        return message;
    }
}
