/*
 * Builds one request that asks for several vcards by id. Each instance starts with a single id,
 * and the nested merger folds the ids of other requests into this one's list. The merger reports
 * the outer URL as its merge key and a fixed delay of 500. getParams then adds the instance's own
 * id if it is absent and serializes the whole list. Both merge and getParams lock on the list, so
 * appending and serializing never overlap.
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

public final class BatchVCardRequest extends BaseRequest {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Ids gathered from merged requests, also used as the lock. It stays empty until a merge or
     * getParams runs, because the own id is only added lazily.
     */
    protected List<Long> bids;
    protected long bid;

    /**
     * Merger installed on every instance; it only touches the outer request through getUrl and the
     * target's list.
     */
    protected final class BatchVCardMerger implements RequestMerger {
        public static ChangeQuickRedirect patchRedirect;

        public BatchVCardMerger() {
        }

        // Folds the source request's id into the target request's id list.
        @Override
        public final void merge(NetRequest source, NetRequest target) {
            Object[] args = {source, target};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // If PatchProxy reports a redirect for this method, the call goes to it and the body
            // below is skipped.
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "576230c26ec0644322ac98123592c8f1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "576230c26ec0644322ac98123592c8f1");
                return;
            }
            // A null source or a request of another type is ignored silently. There is no
            // duplicate check, so an id merged twice is listed twice.
            if (source != null && (source instanceof BatchVCardRequest) && (target instanceof BatchVCardRequest)) {
                BatchVCardRequest sourceRequest = (BatchVCardRequest) source;
                BatchVCardRequest targetRequest = (BatchVCardRequest) target;
                // Uses the same monitor as getParams, so an id cannot be added while the list is
                // being written to JSON.
                synchronized (targetRequest.bids) {
                    targetRequest.bids.add(Long.valueOf(sourceRequest.bid));
                }
            }
        }

        @Override
        public final String getMergeKey() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // Unless patched, the key is the outer request's URL, so requests built with equal
            // URLs give equal keys.
            return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "69022a2c373f2c8df0880f84777e8f38", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "69022a2c373f2c8df0880f84777e8f38") : BatchVCardRequest.this.getUrl();
        }

        @Override
        public final long getMergeDelay() {
            return 500;
        }
    }

    public BatchVCardRequest(String url, long bid) {
        super(url, null);
        Object[] args = {url, Long.valueOf(bid)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bdfe050e0c33b7623a00d52c3221fc88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bdfe050e0c33b7623a00d52c3221fc88");
            return;
        }
        this.bids = new ArrayList();
        this.bid = bid;
        // The merger is set only after the list exists, because merge writes into it.
        setMerger(new BatchVCardMerger());
    }

    /**
     * Returns the live list, not a copy; code that iterates it alongside merges should synchronize
     * on it.
     */
    public final List<Long> getBids() {
        return this.bids;
    }

    @Override
    public final JSONObject getParams() throws JSONException {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "375823f23ff0ad37b844304f944db19c", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "375823f23ff0ad37b844304f944db19c");
        }
        JSONObject params = new JSONObject();
        synchronized (this.bids) {
            // The contains check keeps repeated calls from adding the own id again. For example,
            // bids [7, 9] and bid 5 become [7, 9, 5].
            if (!this.bids.contains(Long.valueOf(this.bid))) {
                this.bids.add(Long.valueOf(this.bid));
            }
            JSONArray vcards = new JSONArray();
            for (Long id : this.bids) {
                // Each id is wrapped in its own object, so [7, 9, 5] gives vcards
                // [{"bid":7},{"bid":9},{"bid":5}].
                vcards.put(new JSONObject().put("bid", id));
            }
            params.put("vcards", vcards);
        }
        return params;
    }
}
