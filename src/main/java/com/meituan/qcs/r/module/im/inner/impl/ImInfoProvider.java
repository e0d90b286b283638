/*
 * Supplies display name and avatar cards for IM ids and keeps the last fetched cards in a small
 * in-memory cache. getEntity only reads that cache. loadEntity fetches a user's info and
 * refreshEntity fetches a group's info, each on an IO thread with the result delivered on the main
 * thread. On success the card is cached before the caller's callback fires, so later getEntity
 * calls see it. User cards and group cards share one cache keyed by the IM id. toEnvType maps the
 * module's environment enum to the IM SDK environment type.
 */
package com.meituan.qcs.r.module.im.inner.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LruCache;

import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.im.inner.IChatService;
import com.meituan.qcs.r.module.im.inner.core.SessionEntityProvider;
import com.meituan.qcs.r.module.im.inner.core.session.orgnaize.log.OrganizeLogger;
import com.meituan.qcs.r.module.im.inner.model.GroupInfo;
import com.meituan.qcs.r.module.im.inner.model.UserInfo;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.network.setting.EnvType;
import com.sankuai.xm.ui.entity.UIVCardInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ImInfoProvider implements SessionEntityProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int MAX_CACHE_SIZE = 50;
    private static final String TAG = "RIMInfoProvider";

    @NonNull
    public NetworkService network;
    /**
     * Holds cards written by the success paths of both loadEntity and refreshEntity. Because both
     * use the same Long key, a group card overwrites a user card that has the same id, and the
     * reverse.
     */
    LruCache<Long, UIVCardInfo> cache;

    public ImInfoProvider() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "16efaef9f3a8fdd746760543c791434e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "16efaef9f3a8fdd746760543c791434e");
            return;
        }
        this.network = NetworkServiceImpl.getInstance();
        // The capacity is 50 and every entry weighs 1, so the cache holds at most 50 cards. Adding
        // a 51st card evicts the least recently used one.
        this.cache = new LruCache<Long, UIVCardInfo>(50) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final int sizeOf(Long key, UIVCardInfo value) {
                return 1;
            }
        };
    }

    @Override
    public final UIVCardInfo getEntity(long imId) {
        Object[] args = {new Long(imId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Reads only the cache and never goes to the network. For an id that was never loaded, or
        // whose card has been evicted, it returns null; callers then need loadEntity or
        // refreshEntity to fill the cache.
        return PatchProxy.isSupport(args, this, redirect, false, "db2701c460224b0b2f428479fe6b76a3", 4611686018427387904L) ? (UIVCardInfo) PatchProxy.accessDispatch(args, this, redirect, false, "db2701c460224b0b2f428479fe6b76a3") : this.cache.get(Long.valueOf(imId));
    }

    @Override
    public final void loadEntity(final long imId, final IMClient.ResultCallback<UIVCardInfo> callback) {
        Object[] args = {new Long(imId), callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "948d4c15e93f5d1311ea8ce30764d29f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "948d4c15e93f5d1311ea8ce30764d29f");
            return;
        }
        // The request runs on Schedulers.io() and its callbacks are delivered on the Android main
        // thread, so the cache write and callback.onResult below both happen on the main thread.
        rx.Observable imUserChatInfo = this.network.create(IChatService.class).getImUserChatInfo(imId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        imUserChatInfo.subscribe(new ApiCallback<UserInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(@Nullable UserInfo userInfo) {
                Object[] args = {userInfo};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "034f93945b6e304d705fba6a507746ee", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "034f93945b6e304d705fba6a507746ee");
                } else if (userInfo != null) {
                    UIVCardInfo cardInfo = new UIVCardInfo();
                    cardInfo.avatarUrl = userInfo.userAvatar;
                    cardInfo.name = userInfo.userName;
                    // The card is cached before callback.onResult is called, so a getEntity call
                    // made from inside the callback already returns this card.
                    ImInfoProvider.this.cache.put(Long.valueOf(imId), cardInfo);
                    callback.onResult(cardInfo);
                } else {
                    // A successful response with a null body still completes the callback, with
                    // null, so callers always get an answer; this case is also logged with the id.
                    callback.onResult(null);
                    OrganizeLogger.error("IM-IMSdkUtils", "fetchIMUserInfo onResponse response is null  :imId:" + imId);
                }
            }

            @Override
            public final void onApiError(@NonNull ApiException apiException) {
                Object[] args = {apiException};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "4820dc886ea2cb6b2fe86ef0a8913cc6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "4820dc886ea2cb6b2fe86ef0a8913cc6");
                    return;
                }
                // On an API error the callback also receives null and the cache is left as it was,
                // so any card cached earlier stays readable through getEntity.
                callback.onResult(null);
                OrganizeLogger.error("IM-IMSdkUtils", "fetchIMUserInfo onFailed :imId:" + imId + ",error:" + apiException.code);
            }
        });
    }

    @Override
    public final void refreshEntity(final long imId, final IMClient.ResultCallback<UIVCardInfo> callback) {
        Object[] args = {new Long(imId), callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3f0ca526bf3b58c11675830d8493d5ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3f0ca526bf3b58c11675830d8493d5ab");
            return;
        }
        // Works the same way as loadEntity but calls the group-info endpoint and fills the card
        // from the group's avatar and name instead of the user's.
        rx.Observable imGroupChatInfo = this.network.create(IChatService.class).getImGroupChatInfo(imId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        imGroupChatInfo.subscribe(new ApiCallback<GroupInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(@Nullable GroupInfo groupInfo) {
                Object[] args = {groupInfo};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "0bc5f7e15acefe6123c1a5dc2aa04303", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "0bc5f7e15acefe6123c1a5dc2aa04303");
                } else if (groupInfo != null) {
                    UIVCardInfo cardInfo = new UIVCardInfo();
                    cardInfo.avatarUrl = groupInfo.groupAvatar;
                    cardInfo.name = groupInfo.groupName;
                    ImInfoProvider.this.cache.put(Long.valueOf(imId), cardInfo);
                    callback.onResult(cardInfo);
                } else {
                    // Unlike the user path, a null group response is reported to the callback as
                    // null without logging anything.
                    callback.onResult(null);
                }
            }

            @Override
            public final void onApiError(@NonNull ApiException apiException) {
                Object[] args = {apiException};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "fcc8e7733d923f64b08a511f43728cbd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "fcc8e7733d923f64b08a511f43728cbd");
                } else {
                    // An error leaves any earlier cached card in place and reports null to the
                    // caller.
                    callback.onResult(null);
                }
            }
        });
    }

    @Override
    public final EnvType toEnvType(IMService.Environment environment) {
        Object[] args = {environment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "28f07cd952fa33e6e8ced20c7fa4fd2e", 4611686018427387904L)) {
            return (EnvType) PatchProxy.accessDispatch(args, this, redirect, false, "28f07cd952fa33e6e8ced20c7fa4fd2e");
        }
        // Example: DEV and TEST both become ENV_TEST, STAGE becomes ENV_STAGING, and every other
        // value becomes ENV_RELEASE. A null environment throws NullPointerException at this
        // switch.
        switch (environment) {
            case DEV:
            case TEST:
                return EnvType.ENV_TEST;
            case STAGE:
                return EnvType.ENV_STAGING;
            default:
                return EnvType.ENV_RELEASE;
        }
    }
}
