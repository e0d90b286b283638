/*
 * Sends analytics events for the homepage workbench page through the static PageStatistics
 * helpers, using one instance that is built eagerly and returned by getInstance. Every event
 * method first asks PatchProxy.isSupport whether to hand the call, with its arguments boxed into
 * an Object array, to PatchProxy.accessDispatch; when it does, the method's own body is skipped.
 * Otherwise the method builds an optional parameter map and passes it to PageStatistics together
 * with the inherited mPageInfoKey, an event id and a page id, which is most often the one
 * getPageCid returns. Events that carry status_job compute it at send time through getStatusJob,
 * which reads the driver's online flag. reportFontSizeChange is the one method that keeps state
 * between calls: it stores the last font scale in PreferenceStore.
 */
package com.meituan.qcs.r.module.homepage.workbench;

import android.content.res.Configuration;
import android.text.TextUtils;

import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends BasePageStatistics, which supplies mPageInfoKey and declares the pageView, pageDisappear
 * and getPageCid hooks overridden below.
 */
public final class HomepageWorkbenchTracker extends BasePageStatistics {
    /**
     * Passed to every PatchProxy call in this class. It is public and static, so all instances
     * share it, and nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built when the class is initialised, so getInstance needs no locking and returns this same
     * object on every call.
     */
    private static final HomepageWorkbenchTracker INSTANCE = new HomepageWorkbenchTracker();
    private String pageBid;
    private String pushMessageIdKey;
    private String statusJobKey;

    public static HomepageWorkbenchTracker getInstance() {
        return INSTANCE;
    }

    /**
     * When PatchProxy takes over construction, the early return skips the assignments below and
     * leaves the three String fields null.
     */
    public HomepageWorkbenchTracker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "643f06bfc8af43f992d99279dd95092e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "643f06bfc8af43f992d99279dd95092e");
            return;
        }
        this.pageBid = "c_dp2pj8j8";
        this.statusJobKey = "status_job";
        this.pushMessageIdKey = "push_message_id";
    }

    /**
     * Returns the same page id that pageView, pageDisappear and most event methods pass
     * explicitly, so the base class and the explicit sends agree on the page.
     */
    @Override
    public String getPageCid() {
        return "c_dp2pj8j8";
    }

    /**
     * status_job is computed when the view is sent, so it reflects the driver's online state at
     * the moment the page is shown.
     */
    @Override
    public void pageView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7bc27317f429ac07be06b5f0b19ecb2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7bc27317f429ac07be06b5f0b19ecb2d");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("status_job", getStatusJob());
        PageStatistics.sendPageView(mPageInfoKey, "c_dp2pj8j8", map);
    }

    /**
     * Gets the current driver from the driver manager singleton and returns its online flag. A
     * null driver would throw NullPointerException here, because the result of getDriver is used
     * without a check.
     */
    private boolean isOnDuty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e06694bbb5d1f149338f8a69d834ab6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e06694bbb5d1f149338f8a69d834ab6")).booleanValue();
        }
        return DriverManagerImpl.getInstance().getDriver().isOnline();
    }

    /**
     * Uses the same page id and key as pageView, but status_job is read again at disappear time.
     * If the driver went online or offline while the page was shown, the two events carry
     * different values.
     */
    @Override
    public void pageDisappear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1e8f3a1779c366d56124d4d4b5e7b91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1e8f3a1779c366d56124d4d4b5e7b91");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("status_job", getStatusJob());
        PageStatistics.sendPageDisappear(mPageInfoKey, "c_dp2pj8j8", map);
    }

    /**
     * Click with no parameter map, sent through the three-argument sendModelClick overload under
     * this tracker's page id.
     */
    public void trackDrawerButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0c6168e9e825b1cdb99686c7a53f325", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0c6168e9e825b1cdb99686c7a53f325");
        } else {
            PageStatistics.sendModelClick(mPageInfoKey, "b_wqkqt41e", "c_dp2pj8j8");
        }
    }

    /**
     * Click on the provider popup's close control. The popup's show event is sent separately by
     * trackProviderPopupShow, under the same page id.
     */
    public void trackProviderPopupCloseClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da509ca76d6bc8578e83d7301c2a2287", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da509ca76d6bc8578e83d7301c2a2287");
        } else {
            PageStatistics.sendModelClick(mPageInfoKey, "b_b93zc8dd", "c_dp2pj8j8");
        }
    }

    /**
     * orderId is put into the map unchecked. A null id is kept as a null value, since HashMap
     * accepts null values.
     */
    public void reportOrderView(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "02113e9121770cc75e5968b7eb41f1bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "02113e9121770cc75e5968b7eb41f1bc");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        PageStatistics.sendModelView(mPageInfoKey, "b_v95m5k2a", "c_dp2pj8j8", map);
    }

    /**
     * Parameter-less click under this tracker's page id. It uses the same call shape as
     * trackRejectClick and differs only in the event id.
     */
    public void trackAgreeClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a1bfb76fdeba88ba14010c1daeee5b9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a1bfb76fdeba88ba14010c1daeee5b9f");
        } else {
            PageStatistics.sendModelClick(mPageInfoKey, "b_p1caqrnb", "c_dp2pj8j8");
        }
    }

    /**
     * A view event rather than a click, sent through the sendModelView overload without a
     * parameter map.
     */
    public void trackDispatchDialogShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb505a59e49ba5789a21754320a8d77b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb505a59e49ba5789a21754320a8d77b");
        } else {
            PageStatistics.sendModelView(mPageInfoKey, "b_74pz66dc", "c_dp2pj8j8");
        }
    }

    /**
     * Parameter-less click under this tracker's page id, with its own event id.
     */
    public void trackRejectClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8202750fc276c1be30c44d097c1922cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8202750fc276c1be30c44d097c1922cd");
        } else {
            PageStatistics.sendModelClick(mPageInfoKey, "b_ipp9t7ti", "c_dp2pj8j8");
        }
    }

    /**
     * Carries status_job, so the event records whether the driver was online ("0") or offline
     * ("1") when the button was pressed.
     */
    public void trackWorkOffClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e260729ec1ebc21be0afcdecf958ab9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e260729ec1ebc21be0afcdecf958ab9");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("status_job", getStatusJob());
        PageStatistics.sendModelClick(mPageInfoKey, "b_hkmrbh01", "c_dp2pj8j8", map);
    }

    /**
     * Sends title together with status_job through sendModelClick. reportTitleClick builds the
     * same two-key map and differs only in its event id.
     */
    public void reportTitleView(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "6eee49809f2091a7e4c49232def58fb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "6eee49809f2091a7e4c49232def58fb1");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("status_job", getStatusJob());
        map.put("title", title);
        PageStatistics.sendModelClick(mPageInfoKey, "b_m6urm5nb", "c_dp2pj8j8", map);
    }

    /**
     * Builds the same map as reportTitleView. Changing the keys in one method without the other
     * would make the two events carry different fields.
     */
    public void reportTitleClick(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "58cc64d18584c3b5e345e0aeb2ea5b28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "58cc64d18584c3b5e345e0aeb2ea5b28");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("status_job", getStatusJob());
        map.put("title", title);
        PageStatistics.sendModelClick(mPageInfoKey, "b_qcs_0vz8uzzc_mc", "c_dp2pj8j8", map);
    }

    /**
     * Attaches status_job, read when the click is sent, to the mode-switch click.
     */
    public void trackModeSwitchClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d99df49c49210c1293b22e5cd19d72c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d99df49c49210c1293b22e5cd19d72c");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("status_job", getStatusJob());
        PageStatistics.sendModelClick(mPageInfoKey, "b_unsnq8pd", "c_dp2pj8j8", map);
    }

    /**
     * Same map shape as trackWorkOff, a single status_job entry, sent under a different click id.
     */
    public void trackContinueWork() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a057f2027fce0a9ca1bb605bbd678f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a057f2027fce0a9ca1bb605bbd678f3");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("status_job", getStatusJob());
        PageStatistics.sendModelClick(mPageInfoKey, "b_l9o6f698", "c_dp2pj8j8", map);
    }

    /**
     * Same map shape as trackContinueWork, with its own click id. trackWorkOffClick also reports a
     * work-off action, under yet another id.
     */
    public void trackWorkOff() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3221403a23883fc9a4efd20128946f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3221403a23883fc9a4efd20128946f4");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("status_job", getStatusJob());
        PageStatistics.sendModelClick(mPageInfoKey, "b_hbzumfw3", "c_dp2pj8j8", map);
    }

    /**
     * Parameter-less click under this tracker's page id.
     */
    public void trackDispatchCancelClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d3c2358f6bc7906d74b826e7e003950", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d3c2358f6bc7906d74b826e7e003950");
        } else {
            PageStatistics.sendModelClick(mPageInfoKey, "b_vqn24op1", "c_dp2pj8j8");
        }
    }

    /**
     * push_message_id and uiType are put even when they are null. extras must not be null, because
     * get is called on it without a check.
     */
    public void reportPushMessage(String pushMessageId, String uiType, HashMap<String, String> extras) {
        if (PatchProxy.isSupport(new Object[]{pushMessageId, uiType, extras}, this, changeQuickRedirect, false, "b3ac18c1263ffe3b93cb899483bc6597", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pushMessageId, uiType, extras}, this, changeQuickRedirect, false, "b3ac18c1263ffe3b93cb899483bc6597");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("push_message_id", pushMessageId);
        params.put("uiType", uiType);
        // bizMsgId and bizMsgType are copied only when non-empty. For example, extras {bizMsgId:
        // "42", bizMsgType: ""} adds bizMsgId "42" and leaves bizMsgType out, and a missing key is
        // treated like an empty one.
        if (!TextUtils.isEmpty(extras.get("bizMsgId"))) {
            params.put("bizMsgId", extras.get("bizMsgId"));
        }
        if (!TextUtils.isEmpty(extras.get("bizMsgType"))) {
            params.put("bizMsgType", extras.get("bizMsgType"));
        }
        PageStatistics.sendModelClick(mPageInfoKey, "b_9or9s3ke", "c_dp2pj8j8", params);
    }

    /**
     * Sends the same two fields as trackUiTypeLeave, but as a click, whereas trackUiTypeLeave
     * sends a view event.
     */
    public void reportUiType(String pushMessageId, String uiType) {
        if (PatchProxy.isSupport(new Object[]{pushMessageId, uiType}, this, changeQuickRedirect, false, "961d49e535653023d0a4ecfa814b5ddb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pushMessageId, uiType}, this, changeQuickRedirect, false, "961d49e535653023d0a4ecfa814b5ddb");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("push_message_id", pushMessageId);
        map.put("uiType", uiType);
        PageStatistics.sendModelClick(mPageInfoKey, "b_ntmuac2n", "c_dp2pj8j8", map);
    }

    /**
     * View event carrying push_message_id and uiType, with null values passed through as they are.
     */
    public void trackUiTypeLeave(String pushMessageId, String uiType) {
        if (PatchProxy.isSupport(new Object[]{pushMessageId, uiType}, this, changeQuickRedirect, false, "a9e64ad2cc647a570ac08477165cadbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pushMessageId, uiType}, this, changeQuickRedirect, false, "a9e64ad2cc647a570ac08477165cadbf");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("push_message_id", pushMessageId);
        map.put("uiType", uiType);
        PageStatistics.sendModelView(mPageInfoKey, "b_wgzo211b", "c_dp2pj8j8", map);
    }

    /**
     * Maps the online flag to a string: an online driver gives "0" and any other state gives "1".
     * The result is a String, while reportStatusJob sends an Integer under the same status_job
     * key.
     */
    private String getStatusJob() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "43d9a55fb4c4526ae1db11316308a8c9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "43d9a55fb4c4526ae1db11316308a8c9");
        }
        if (isOnDuty()) {
            return "0";
        }
        return "1";
    }

    /**
     * bannerLevel is boxed with Integer.valueOf for the map. The PatchProxy arguments box it
     * separately with new Integer.
     */
    public void reportBannerClick(int bannerLevel, String adId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(bannerLevel), adId}, this, changeQuickRedirect, false, "339899c9657799f6023b3ae3591b66dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(bannerLevel), adId}, this, changeQuickRedirect, false, "339899c9657799f6023b3ae3591b66dc");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("banner_level", Integer.valueOf(bannerLevel));
        map.put("ad_id", adId);
        PageStatistics.sendModelClick(mPageInfoKey, "b_3wn5wk7a", "c_dp2pj8j8", map);
    }

    /**
     * Same banner_level and ad_id keys as reportBannerClick, but sent as a view event under its
     * own event id.
     */
    public void reportBannerExpose(int bannerLevel, String adId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(bannerLevel), adId}, this, changeQuickRedirect, false, "680a723ce53c6f71fb606390b3b9abe2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(bannerLevel), adId}, this, changeQuickRedirect, false, "680a723ce53c6f71fb606390b3b9abe2");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("banner_level", Integer.valueOf(bannerLevel));
        map.put("ad_id", adId);
        PageStatistics.sendModelView(mPageInfoKey, "b_eia9du5e", "c_dp2pj8j8", map);
    }

    /**
     * Sends both timestamps and their difference. Nothing checks the order, so swapped arguments
     * give a negative duration.
     */
    public void reportDuration(long startTime, long endTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(startTime), new Long(endTime)}, this, changeQuickRedirect, false, "a1d2585da5db5ba3dd42e97d795bfd84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startTime), new Long(endTime)}, this, changeQuickRedirect, false, "a1d2585da5db5ba3dd42e97d795bfd84");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("start_time", Long.valueOf(startTime));
        map.put("end_time", Long.valueOf(endTime));
        // Long subtraction in the units of the arguments. For example, startTime 1000 and endTime
        // 4500 give duration_view 3500.
        map.put("duration_view", Long.valueOf(endTime - startTime));
        PageStatistics.sendModelView(mPageInfoKey, "b_2uwuqrjv", "c_dp2pj8j8", map);
    }

    /**
     * Uses a different page id from getPageCid, so this click is attributed to another page while
     * still carrying this tracker's mPageInfoKey.
     */
    public void trackFaceDetectConfirmClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "38ce4774b8fafb4f12a865df380dda35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38ce4774b8fafb4f12a865df380dda35");
        } else {
            PageStatistics.sendModelClick((Object) mPageInfoKey, "b_49b127kj", "c_zq663akg");
        }
    }

    /**
     * Cancel counterpart of trackFaceDetectConfirmClick, sent under the same separate page id.
     */
    public void trackFaceDetectCancelClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0679e6dba5ead53552d07467d4087b84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0679e6dba5ead53552d07467d4087b84");
        } else {
            PageStatistics.sendModelClick((Object) mPageInfoKey, "b_3ds1n38m", "c_zq663akg");
        }
    }

    /**
     * Click under this tracker's own page id. The float window dialog's show event, sent by
     * trackFloatWindowDialogShow, uses a separate page id.
     */
    public void trackFloatWindowConfirmClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2070ea91a581c8fea307c5a11a840c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2070ea91a581c8fea307c5a11a840c1");
        } else {
            PageStatistics.sendModelClick(mPageInfoKey, "b_13hqwg85", "c_dp2pj8j8");
        }
    }

    /**
     * Cancel counterpart of trackFloatWindowConfirmClick, sent under the same page id.
     */
    public void trackFloatWindowCancelClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af77a40b785722ad77d842399b50f28b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af77a40b785722ad77d842399b50f28b");
        } else {
            PageStatistics.sendModelClick(mPageInfoKey, "b_vg3mhzvl", "c_dp2pj8j8");
        }
    }

    /**
     * protocolName is passed through unchecked as protocol_name.
     */
    public void reportProtocolName(String protocolName) {
        if (PatchProxy.isSupport(new Object[]{protocolName}, this, changeQuickRedirect, false, "7f73a734d05893f285e989adbc84639f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{protocolName}, this, changeQuickRedirect, false, "7f73a734d05893f285e989adbc84639f");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("protocol_name", protocolName);
        PageStatistics.sendModelClick(mPageInfoKey, "b_qcs_rmiwig3p_mc", "c_dp2pj8j8", map);
    }

    /**
     * Sends a page view, not a model view, with no parameters and a page id that differs from
     * getPageCid.
     */
    public void trackFloatWindowDialogShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8729e778cb15a3863ced363b7cba1e4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8729e778cb15a3863ced363b7cba1e4e");
        } else {
            PageStatistics.sendPageView(mPageInfoKey, "c_uvoel2nn");
        }
    }

    /**
     * Page view under the page id that trackBackStartConfirmClick and trackBackStartCancelClick
     * also use, so the dialog's show event and its two buttons share one page id.
     */
    public void trackBackStartDialogShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f3490c4689ee4908b115908d173793b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f3490c4689ee4908b115908d173793b");
        } else {
            PageStatistics.sendPageView(mPageInfoKey, "c_uo439btr");
        }
    }

    /**
     * Confirm click under the back-start dialog's page id rather than this tracker's own.
     */
    public void trackBackStartConfirmClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23dbb22077234193eb2b6a96f8b36302", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23dbb22077234193eb2b6a96f8b36302");
        } else {
            PageStatistics.sendModelClick(mPageInfoKey, "b_ga643kqh", "c_uo439btr");
        }
    }

    /**
     * Cancel click under the back-start dialog's page id, matching trackBackStartConfirmClick.
     */
    public void trackBackStartCancelClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ba30c6103790b1cd217f776e168d3be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ba30c6103790b1cd217f776e168d3be");
        } else {
            PageStatistics.sendModelClick(mPageInfoKey, "b_u5cgoudc", "c_uo439btr");
        }
    }

    /**
     * View event for the provider popup. Its close click comes from trackProviderPopupCloseClick.
     */
    public void trackProviderPopupShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "740631e653a198265912175a66964b35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "740631e653a198265912175a66964b35");
        } else {
            PageStatistics.sendModelView(mPageInfoKey, "b_qcs_ccjiwbv2_mv", "c_dp2pj8j8");
        }
    }

    /**
     * poiName is passed through unchecked as poi_name.
     */
    public void reportPoiName(String poiName) {
        if (PatchProxy.isSupport(new Object[]{poiName}, this, changeQuickRedirect, false, "8d9b629cb98dcb8cc0c2bd3395b0285a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiName}, this, changeQuickRedirect, false, "8d9b629cb98dcb8cc0c2bd3395b0285a");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("poi_name", poiName);
        PageStatistics.sendModelClick(mPageInfoKey, "b_qcs_lpcbjrq5_mc", "c_dp2pj8j8", map);
    }

    /**
     * View event whose only field, type, is whatever the caller passes.
     */
    public void reportType(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "a4804d0cdaba23bf8d602170300938e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "a4804d0cdaba23bf8d602170300938e8");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        PageStatistics.sendModelView(mPageInfoKey, "b_qcs_qfppj2vm_mv", "c_dp2pj8j8", map);
    }

    /**
     * Parameter-less view event under this tracker's page id.
     */
    public void trackContinueDialogShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ffe17ded046421a00ca26c62e84e2382", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ffe17ded046421a00ca26c62e84e2382");
        } else {
            PageStatistics.sendModelView(mPageInfoKey, "b_qcs_g274ij7s_mv", "c_dp2pj8j8");
        }
    }

    /**
     * Parameter-less click under this tracker's page id.
     */
    public void trackDispatchNavigateClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a3ac4606439aea24fc7c8220af4d78e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a3ac4606439aea24fc7c8220af4d78e");
        } else {
            PageStatistics.sendModelClick(mPageInfoKey, "b_qcs_rnq3je7i_mc", "c_dp2pj8j8");
        }
    }

    /**
     * Takes status_job from the caller as an int instead of computing it through getStatusJob, so
     * the value sent is whatever the caller passes.
     */
    public void reportStatusJob(int statusJob) {
        if (PatchProxy.isSupport(new Object[]{new Integer(statusJob)}, this, changeQuickRedirect, false, "0e7861cf65da609cc4359b481dd195f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusJob)}, this, changeQuickRedirect, false, "0e7861cf65da609cc4359b481dd195f6");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("status_job", Integer.valueOf(statusJob));
        PageStatistics.sendModelClick(mPageInfoKey, "b_qcs_y6xf75s8_mc", "c_dp2pj8j8", map);
    }

    /**
     * leasingCompany is passed through unchecked as leasing_company.
     */
    public void reportLeasingCompany(String leasingCompany) {
        if (PatchProxy.isSupport(new Object[]{leasingCompany}, this, changeQuickRedirect, false, "859878af683b2056d77efb1a50b7c900", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{leasingCompany}, this, changeQuickRedirect, false, "859878af683b2056d77efb1a50b7c900");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("leasing_company", leasingCompany);
        PageStatistics.sendModelClick(mPageInfoKey, "b_qcs_iqxsrywb_mc", "c_dp2pj8j8", map);
    }

    /**
     * Sends an event only when the current system font scale differs from the one last stored
     * under homepage_font_size, or when none is stored. font_size holds the old and new values
     * joined by "+".
     */
    public void reportFontSizeChange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a41c256e729914a6c0d02b923b7a9b84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a41c256e729914a6c0d02b923b7a9b84");
            return;
        }
        Map params = new HashMap();
        // If any reflective step below throws, the exception is swallowed and the scale is read
        // from this fresh Configuration as it stands.
        Configuration configuration = new Configuration();
        // Reads the system-wide configuration (including font scale) through the hidden ActivityManagerNative API.
        try {
            Class activityManagerNative = Class.forName("android.app.ActivityManagerNative");
            Object activityManager = activityManagerNative.getMethod("getDefault").invoke(activityManagerNative);
            configuration.updateFrom((Configuration) activityManager.getClass().getMethod("getConfiguration").invoke(activityManager));
        } catch (Exception ignored) {
        }
        // The float scale is turned into text, and the stored value is compared by that text.
        String fontScale = String.valueOf(configuration.fontScale);
        PreferenceStore store = PreferenceStore.getDefault();
        // The null check on the store guards this read and the put below.
        String savedFontScale = store != null ? PreferenceStore.getDefault().getString("homepage_font_size", null) : null;
        // Empty and null saved values both count as "changed". When a store exists, the current scale
        // is written back before the event is sent, so the next call with the same scale sends nothing.
        if (TextUtils.isEmpty(savedFontScale) || !fontScale.equals(savedFontScale)) {
            if (store != null) {
                store.putString("homepage_font_size", fontScale);
            }
            // With "1.0" stored and a current scale of 1.15, font_size is "1.0+1.15". With nothing
            // stored, the null old value is concatenated as the text "null".
            params.put("font_size", savedFontScale + "+" + fontScale);
            PageStatistics.sendModelView((Object) mPageInfoKey, "b_qcs_7gwy5lsw_mv", "c_dp2pj8j8", params);
        }
    }

    /**
     * Parameter-less view event under this tracker's page id.
     */
    public void reportStationDialogShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4f1b4e56d24b892b40a2eeeae21aed8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4f1b4e56d24b892b40a2eeeae21aed8");
        } else {
            PageStatistics.sendModelView((Object) mPageInfoKey, "b_qcs_ft5lkpfy_mv", "c_dp2pj8j8");
        }
    }

    /**
     * Sent through sendModelView with no parameters, under this tracker's page id.
     */
    public void trackContinueDialogClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "440da239033496b6ed51a48437b3d769", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "440da239033496b6ed51a48437b3d769");
        } else {
            PageStatistics.sendModelView((Object) mPageInfoKey, "b_qcs_yjw91p5k_mc", "c_dp2pj8j8");
        }
    }

    /**
     * Parameter-less view event under this tracker's page id. trackPageLeaveLb9c5vjs and
     * trackPageLeave21j9oe5a have the same shape, each with its own event id.
     */
    public void trackPageLeave5unv6z0p() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "adcccd4b7edfe59e37a7536a2a431bbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "adcccd4b7edfe59e37a7536a2a431bbd");
        } else {
            PageStatistics.sendModelView((Object) mPageInfoKey, "b_qcs_5unv6z0p_mc", "c_dp2pj8j8");
        }
    }

    /**
     * Parameter-less view event under this tracker's page id, with its own event id.
     */
    public void reportPunchInDialogShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da84eba14356d5cb24f9737dfb767d07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da84eba14356d5cb24f9737dfb767d07");
        } else {
            PageStatistics.sendModelView((Object) mPageInfoKey, "b_qcs_4nbk2x62_mv", "c_dp2pj8j8");
        }
    }

    /**
     * Same shape as trackPageLeave5unv6z0p, with a different event id.
     */
    public void trackPageLeaveLb9c5vjs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a6490a33582b8d4e8fc97604ebc3f46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a6490a33582b8d4e8fc97604ebc3f46");
        } else {
            PageStatistics.sendModelView((Object) mPageInfoKey, "b_qcs_lb9c5vjs_mc", "c_dp2pj8j8");
        }
    }

    /**
     * Same shape as trackPageLeave5unv6z0p, with a different event id.
     */
    public void trackPageLeave21j9oe5a() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0077770ee230e9155900a68345043b71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0077770ee230e9155900a68345043b71");
        } else {
            PageStatistics.sendModelView((Object) mPageInfoKey, "b_qcs_21j9oe5a_mc", "c_dp2pj8j8");
        }
    }
}
