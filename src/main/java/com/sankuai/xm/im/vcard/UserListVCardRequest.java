/*
 * Builds one request for several user ids, so that other requests of the same type can be folded
 * into it before it is sent. Each instance holds its own id, and the nested merger appends each
 * merged source's id to the target's list. The merger's key is the URL and its delay is a fixed
 * 500. getParams adds the own id if it is missing and writes the list as a number array. The list
 * is the lock that keeps merging and serialization apart.
 */
package com.sankuai.xm.im.vcard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.BaseRequest;
import com.sankuai.xm.network.NetRequest;
import com.sankuai.xm.network.httpurlconnection.merge.RequestMerger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserListVCardRequest extends BaseRequest {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Id this instance was created for; the merger reads it from source requests.
     */
    protected long userId;
    /**
     * Ids gathered for this request, empty until a merge or getParams. Synchronize on it to access
     * it.
     */
    protected List<Long> userIds;

    protected final class UserListVCardMerger implements RequestMerger {
        public static ChangeQuickRedirect patchRedirect;

        public UserListVCardMerger() {
        }

        // Folds the source request's id into the target request's id list.
        @Override
        public final void merge(NetRequest source, NetRequest target) {
            Object[] args = {source, target};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // A patch redirect, when present, replaces the body below.
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "479ab1a75a34822972e61afb14ffe39d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "479ab1a75a34822972e61afb14ffe39d");
                return;
            }
            // Other request types and a null source are skipped. Appends are not deduplicated.
            if (source != null && (source instanceof UserListVCardRequest) && (target instanceof UserListVCardRequest)) {
                UserListVCardRequest sourceRequest = (UserListVCardRequest) source;
                UserListVCardRequest targetRequest = (UserListVCardRequest) target;
                // Locks the target's list, the same monitor getParams holds while serializing.
                synchronized (targetRequest.userIds) {
                    targetRequest.userIds.add(Long.valueOf(sourceRequest.userId));
                }
            }
        }

        @Override
        public final String getMergeKey() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // Equal URLs give equal keys; the value comes from the outer request.
            return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b9b6acd4876c1ad73d57146f0c41bc69", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b9b6acd4876c1ad73d57146f0c41bc69") : UserListVCardRequest.this.getUrl();
        }

        @Override
        public final long getMergeDelay() {
            return 500;
        }
    }

    public UserListVCardRequest(String url, long userId) {
        super(url, null);
        Object[] args = {url, Long.valueOf(userId)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "374b2f472b8a120d23da3cbeed99d1ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "374b2f472b8a120d23da3cbeed99d1ad");
            return;
        }
        this.userIds = new ArrayList();
        this.userId = userId;
        // Set after the list is created, because merge depends on it.
        setMerger(new UserListVCardMerger());
    }

    /**
     * Returns the live list, which later merges keep changing.
     */
    public final List<Long> getUserIds() {
        return this.userIds;
    }

    @Override
    public final JSONObject getParams() throws JSONException {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fc73c12a4dbc1856cf1b1e89c9957f73", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fc73c12a4dbc1856cf1b1e89c9957f73");
        }
        JSONObject params = new JSONObject();
        synchronized (this.userIds) {
            // Adds the own id only when absent. For example, [20] with userId 21 becomes [20, 21],
            // and a second call leaves it unchanged.
            if (!this.userIds.contains(Long.valueOf(this.userId))) {
                this.userIds.add(Long.valueOf(this.userId));
            }
            // The ids are sent as bare numbers under "ul", for example [20, 21].
            params.put("ul", new JSONArray(this.userIds));
        }
        return params;
    }
}
