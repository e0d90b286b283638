/*
 * Holds the outcome of a video upload request. A success carries a token and a file path with code
 * 0, and a failure carries a code and a message; requestVideoToken, for example, builds a failure
 * with code 1. Fields are mutable through setters after construction.
 */
package com.sankuai.xm.video;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VideoResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String token;
    private String filePath;

    /**
     * Code is 0 after the token/path constructor, and the no-arg constructor also leaves it at 0,
     * so code alone does not tell a filled success from an empty result.
     */
    private int code;
    private String message;

    public VideoResult() {

    }

    /**
     * Success form: code is forced to 0 and message is left null; if a patch takes over, every
     * field keeps its default.
     */
    public VideoResult(String token, String filePath) {
        Object[] objArr = {token, filePath};
        ChangeQuickRedirect changeQuickRedirect = VideoResult.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c4da8fb3491cacfbd7a04ef79516343", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c4da8fb3491cacfbd7a04ef79516343");
            return;
        }
        this.code = 0;
        this.token = token;
        this.filePath = filePath;
    }

    /**
     * Error form: token and file path stay null, and any code value is stored as given.
     */
    public VideoResult(int code, String message) {
        Object[] objArr = {Integer.valueOf(code), message};
        ChangeQuickRedirect changeQuickRedirect = VideoResult.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f91e6ebb5d4070e2463c4647910be30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f91e6ebb5d4070e2463c4647910be30");
            return;
        }
        this.code = code;
        this.message = message;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String str) {
        this.token = str;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final void setFilePath(String str) {
        this.filePath = str;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int i) {
        this.code = i;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String str) {
        this.message = str;
    }
}
