/*
 * Builds one request for a list of user ids that other requests of the same type can fold into.
 * Each instance holds its own id, and the nested merger appends the id of each merged source to
 * the target's list. The merger uses the URL as its merge key and a fixed delay of 500. getParams
 * adds the own id if it is missing and writes the list as a plain number array. The list doubles
 * as the lock shared by merge and getParams.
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

public final class GroupUserListRequest extends BaseRequest {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The id this instance was created for; merged requests contribute theirs through the merger.
     */
    protected long userId;
    /**
     * Collected ids, guarded by synchronizing on the list itself. It is empty until a merge or
     * getParams adds to it.
     */
    protected List<Long> userIds;

    protected final class GroupUserListMerger implements RequestMerger {
        public static ChangeQuickRedirect patchRedirect;

        public GroupUserListMerger() {
        }

        // Folds the source request's id into the target request's id list.
        @Override
        public final void merge(NetRequest source, NetRequest target) {
            Object[] args = {source, target};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // A registered patch redirect takes the call and skips the merge below.
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b148aa25f8b3707644b4520fa3b498ac", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b148aa25f8b3707644b4520fa3b498ac");
                return;
            }
            // Sources that are null or of another type are dropped without error. Ids are appended
            // without deduplication.
            if (source != null && (source instanceof GroupUserListRequest) && (target instanceof GroupUserListRequest)) {
                GroupUserListRequest sourceRequest = (GroupUserListRequest) source;
                GroupUserListRequest targetRequest = (GroupUserListRequest) target;
                // Same monitor as getParams, so the list is never changed while it is being
                // serialized.
                synchronized (targetRequest.userIds) {
                    targetRequest.userIds.add(Long.valueOf(sourceRequest.userId));
                }
            }
        }

        @Override
        public final String getMergeKey() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // Requests sharing a URL share a key; the URL is read from the outer instance.
            return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9a0870d04f478a7db33081b69876e3b0", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9a0870d04f478a7db33081b69876e3b0") : GroupUserListRequest.this.getUrl();
        }

        @Override
        public final long getMergeDelay() {
            return 500;
        }
    }

    public GroupUserListRequest(String url, long userId) {
        super(url, null);
        Object[] args = {url, Long.valueOf(userId)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "164705143819d7d15fd45170c582da52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "164705143819d7d15fd45170c582da52");
            return;
        }
        this.userIds = new ArrayList();
        this.userId = userId;
        // Installed last, after userIds exists, since merge adds to that list.
        setMerger(new GroupUserListMerger());
    }

    /**
     * Exposes the live list; callers see later merges and should lock on it while iterating.
     */
    public final List<Long> getUserIds() {
        return this.userIds;
    }

    @Override
    public final JSONObject getParams() throws JSONException {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0f2d8e3d268c371cb6662b8c4581f9b0", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0f2d8e3d268c371cb6662b8c4581f9b0");
        }
        JSONObject params = new JSONObject();
        synchronized (this.userIds) {
            // Guards against adding the own id twice across calls. For example, merged [3, 4] with
            // userId 3 stays [3, 4].
            if (!this.userIds.contains(Long.valueOf(this.userId))) {
                this.userIds.add(Long.valueOf(this.userId));
            }
            // Unlike the batch vcard request, the ids go out as bare numbers, so [3, 4] gives
            // "gul": [3, 4].
            params.put("gul", new JSONArray(this.userIds));
        }
        return params;
    }
}
