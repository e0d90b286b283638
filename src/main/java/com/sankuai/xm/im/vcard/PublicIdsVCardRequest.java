/*
 * Builds a request whose JSON parameters carry a list of public ids under "pubIds", and lets
 * pending requests to the same URL be merged into one. A request starts either from a single id,
 * kept in publicId and added to the list only when getParams runs, or from a list, which sets
 * listBuilt. The inner merger copies a source request's ids into a target's list. The list itself
 * is the lock that merge and getParams take, so ids merged before getParams appear in the sent
 * array.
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

public final class PublicIdsVCardRequest extends BaseRequest {
    public static ChangeQuickRedirect patchRedirect;
    protected long publicId;
    /**
     * Starts empty for a single-id request. Merging appends to it and does not remove duplicates.
     */
    protected List<Long> publicIds;
    /**
     * True only after the list constructor. It decides whether merge and getParams use the list or
     * publicId.
     */
    private boolean listBuilt;

    protected final class PublicIdsVCardMerger implements RequestMerger {
        public static ChangeQuickRedirect patchRedirect;

        public PublicIdsVCardMerger() {
        }

        // Folds the source request's ids into the target request's id list.
        @Override
        public final void merge(NetRequest source, NetRequest target) {
            Object[] args = {source, target};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "926015c7b3cac732ca9a4bbc92bebdbc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "926015c7b3cac732ca9a4bbc92bebdbc");
                return;
            }
            // A null source, or a source or target of another type, makes this a no-op. A null
            // target fails the instanceof test too.
            if (source != null && (source instanceof PublicIdsVCardRequest) && (target instanceof PublicIdsVCardRequest)) {
                PublicIdsVCardRequest sourceRequest = (PublicIdsVCardRequest) source;
                PublicIdsVCardRequest targetRequest = (PublicIdsVCardRequest) target;
                // The ids are copied into a local list first, so the source lock is released
                // before the target lock is taken, and the two are never held together.
                List<Long> sourceIds = new ArrayList<Long>();
                if (sourceRequest.listBuilt) {
                    synchronized (sourceRequest.publicIds) {
                        sourceIds.addAll(sourceRequest.publicIds);
                    }
                } else {
                    // A single-id source may still have an empty list, since its publicId joins
                    // the list only in getParams, so its publicId is read directly.
                    sourceIds.add(Long.valueOf(sourceRequest.publicId));
                }
                synchronized (targetRequest.publicIds) {
                    // A list-built source contributes its list; a single-id source its publicId.
                    targetRequest.publicIds.addAll(sourceIds);
                }
            }
        }

        @Override
        public final String getMergeKey() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // Keys on the enclosing request's URL, so only requests to the same URL share a merge
            // key.
            return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e7b2ef01557e54012b35db02e7d5356e", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e7b2ef01557e54012b35db02e7d5356e") : PublicIdsVCardRequest.this.getUrl();
        }

        @Override
        public final long getMergeDelay() {
            return 500;
        }
    }

    public PublicIdsVCardRequest(String url, long publicId) {
        super(url, null);
        Object[] args = {url, Long.valueOf(publicId)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2b7aaa3a72c541593a27c7a9a93a4af7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2b7aaa3a72c541593a27c7a9a93a4af7");
            return;
        }
        this.publicIds = new ArrayList();
        this.publicId = publicId;
        setMerger(new PublicIdsVCardMerger());
    }

    public PublicIdsVCardRequest(String url, ArrayList<Long> ids) {
        super(url, null);
        Object[] args = {url, ids};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e1e86e603ee5bb25cfbd20fc60a383dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e1e86e603ee5bb25cfbd20fc60a383dd");
            return;
        }
        // publicId stays at its default of 0 in this constructor; getParams sends only the
        // listed ids.
        this.publicIds = new ArrayList();
        this.publicIds.addAll(ids);
        this.listBuilt = true;
        setMerger(new PublicIdsVCardMerger());
    }

    /**
     * Returns the live list rather than a copy. The code here locks on that list before changing
     * it.
     */
    public final List<Long> getPublicIds() {
        return this.publicIds;
    }

    @Override
    public final JSONObject getParams() throws JSONException {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "23e09ff5c160c468e227460d883443ad", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "23e09ff5c160c468e227460d883443ad");
        }
        JSONObject params = new JSONObject();
        synchronized (this.publicIds) {
            // Suppose publicId is 7 and a merge has already added 3 and 4. The list becomes [3, 4,
            // 7], and the contains check stops a second call from adding 7 again.
            if (!this.listBuilt && !this.publicIds.contains(Long.valueOf(this.publicId))) {
                this.publicIds.add(Long.valueOf(this.publicId));
            }
            // The array is built while the lock is held, so a concurrent merge cannot change the
            // list during the copy.
            params.put("pubIds", new JSONArray(this.publicIds));
        }
        return params;
    }
}
