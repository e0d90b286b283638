/*
 * Connects the organize chat view to its model and to the IM SDK. Each request method starts one
 * asynchronous fetch and, when it returns, pushes the result into the view or reports an error.
 * The three model fetches run on the io scheduler, deliver on the Android main thread, and are
 * kept in one CompositeSubscription so that onDetachView or unsubscribe can cancel whatever is
 * still in flight. The session-title lookup goes through UiManager's callback API instead and is
 * not tracked in that set. Most methods first offer the call to PatchProxy and return without
 * running their own body when a redirect exists.
 */
package com.meituan.qcs.r.module.im.inner.core.session.orgnaize;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.im.R;
import com.meituan.qcs.r.module.im.inner.core.session.orgnaize.log.OrganizeLogger;
import com.meituan.qcs.r.module.im.inner.utils.IMSdkUtils;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMCallback;
import com.sankuai.xm.ui.UiManager;
import com.sankuai.xm.ui.entity.UIVCardInfo;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * OrganizeChatPresenter的实现类
 */
public final class OrganizeChatPresenterImpl implements OrganizeChatContract.OrganizeChatPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = "OrganizeChatPresenter";
    /**
     * model层
     */
    @NonNull
    private OrganizeChatContract.OrganizeChatModel model;
    /**
     * view层
     */
    @NonNull
    OrganizeChatContract.OrganizeChatView view;
    /**
     * 事件管理者，通过它可以解除订阅
     */
    private CompositeSubscription subscriptions;

    /**
     * Both collaborators are injected; the presenter does not create its own model, which lets a
     * different model implementation be supplied.
     */
    public OrganizeChatPresenterImpl(@NonNull OrganizeChatContract.OrganizeChatView view, @NonNull OrganizeChatContract.OrganizeChatModel model) {
        Object[] objArr = {view, model};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d9783d1240b61338678c793f923690d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d9783d1240b61338678c793f923690d4");
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.view = view;
        this.model = model;
    }

    @Override
    public final void onAttachView(OrganizeChatContract.OrganizeChatView baseView) {
    }

    @Override
    public final void onDetachView(OrganizeChatContract.OrganizeChatView baseView) {
        Object[] objArr = {(OrganizeChatContract.OrganizeChatView) baseView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "04f74844c8a8a692fd96e4b5cf7678e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "04f74844c8a8a692fd96e4b5cf7678e6");
            return;
        }
        // clear() unsubscribes every pending announcement and detail-URL request, so their
        // callbacks no longer reach the view. The session-title callback is not in this set and
        // can still arrive after a detach.
        CompositeSubscription compositeSubscription = this.subscriptions;
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public final void requestGroupAnnouncement(int identity, String gid) {
        Object[] objArr = {Integer.valueOf(identity), gid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3786627004c95763a3fa75144c8823b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3786627004c95763a3fa75144c8823b3");
        } else if (IMSdkUtils.isValidIdentity(identity)) {
            // Reached only when IMSdkUtils.isValidIdentity accepts identity; for any other value
            // the call does nothing, with no view update and no log. The fetch runs on
            // Schedulers.io(), and its result is handed over on the main thread, where the view is
            // touched.
            Observable<String> observable = this.model.fetchGroupAnnouncement(gid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Subscription subscription = observable.subscribe(new ApiCallback<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onApiError(@NonNull ApiException exception) {
                    Object[] objArr = {exception};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "00346a983b40f77c20579f2a8853187d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "00346a983b40f77c20579f2a8853187d");
                        return;
                    }
                    // Announcement failures are only logged. The view gets no showError, unlike
                    // with the detail-URL requests.
                    OrganizeLogger.error(OrganizeChatPresenterImpl.logTag, "onFailure requestGroupAnnouncementIfGroup:" + exception.msg);
                }

                @Override
                public final void onSuccess(String groupAnnouncement) {
                    Object[] objArr = {groupAnnouncement};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1fa69351f384db2a37a1321cb506922d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1fa69351f384db2a37a1321cb506922d");
                        return;
                    }
                    // A null or empty announcement is dropped, so the view keeps whatever it
                    // showed before.
                    if (OrganizeChatPresenterImpl.this.view != null && !TextUtils.isEmpty(groupAnnouncement)) {
                        OrganizeChatPresenterImpl.this.view.showGroupAnnouncement(groupAnnouncement);
                    }
                }
            });
            // Tracked so that onDetachView can cancel the request before its callback reaches a
            // detached view.
            this.subscriptions.add(subscription);
        }
    }

    @Override
    public final void requestSessionTitle(short sessionIdentity, long peerUid, int appId) {
        // 会话类型固定为1005
        Object[] objArr = {Short.valueOf((short) 1005), Long.valueOf(peerUid), Integer.valueOf(appId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "676224ce80b8c441da1a1dd99ca44e43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "676224ce80b8c441da1a1dd99ca44e43");
            return;
        }
        // The title comes from the IM SDK's contact card, not from the model. The callback passed
        // here is not added to subscriptions, so clearing them does not stop it.
        UiManager.getInstance().getVCardInfo((short) 1005, peerUid, appId, new IMCallback<UIVCardInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onFailure(int code, String message) {
                Object[] objArr = {Integer.valueOf(code), message};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "37d9e8119a942ef2ffca932ccca549f3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "37d9e8119a942ef2ffca932ccca549f3");
                    return;
                }
                // On failure a fixed title from R.string.im_menu_title is shown before the code is
                // logged, so the header still receives a title.
                OrganizeChatPresenterImpl.this.view.showSessionTitle(AppContextHolder.appContext.getString(R.string.im_menu_title));
                OrganizeLogger.error(OrganizeChatPresenterImpl.logTag, "onFailure requestSessionTitle:" + code);
            }

            @Override
            public final void onSuccess(UIVCardInfo uiVCardInfo) {
                Object[] objArr = {uiVCardInfo};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "83329b07e86a90eb754e4e17f31ff37a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "83329b07e86a90eb754e4e17f31ff37a");
                } else if (uiVCardInfo != null) {
                    // The name is passed as is, so a card with no name sets a null title. A null
                    // card leaves the current title unchanged.
                    String title = uiVCardInfo.name;
                    OrganizeChatPresenterImpl.this.view.showSessionTitle(title);
                }
            }
        });
    }

    @Override
    public final void requestUserDetailUrl(String peerUid) {
        Object[] objArr = {peerUid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33f2169689c345316d43e3ea92c57ff3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33f2169689c345316d43e3ea92c57ff3");
            return;
        }
        // Built on the io scheduler with delivery on the main thread, like the announcement fetch.
        // The doOnSubscribe action runs only its redirect check.
        Observable<String> observable = this.model.fetchUserDetailUrl(peerUid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5a17b215997148185c73a5eadcbb5f5e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5a17b215997148185c73a5eadcbb5f5e");
                    return;
                }
            }
        });
        // The ApiCallback subscriber splits the outcome into onApiError with an ApiException or
        // onSuccess with the URL string.
        Subscription subscription = observable.subscribe(new ApiCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onApiError(@NonNull ApiException exception) {
                Object[] objArr = {exception};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c92c3e5d57345a425587990b9202bc19", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c92c3e5d57345a425587990b9202bc19");
                } else if (OrganizeChatPresenterImpl.this.view != null) {
                    // Unlike the announcement request, a failure here is shown to the user through
                    // showError, using the exception's message.
                    OrganizeChatPresenterImpl.this.view.showError(exception.msg);
                }
            }

            @Override
            public final void onSuccess(String url) {
                Object[] objArr = {url};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "083eeae643a91a62c29da5d0feebda44", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "083eeae643a91a62c29da5d0feebda44");
                    return;
                }
                // Routed through the private helper, which null-checks the view before calling
                // showUserDetailUrl.
                OrganizeChatPresenterImpl.this.showUserDetailUrl(url);
            }
        });
        // Added so that a detach cancels a URL request that is still in flight.
        this.subscriptions.add(subscription);
    }

    @Override
    public final void requestGroupDetailUrl(String gid) {
        Object[] objArr = {gid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a059e2bd533ebbaa802ce07602be5cbc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a059e2bd533ebbaa802ce07602be5cbc");
            return;
        }
        // Mirrors requestUserDetailUrl step for step, but fetches the group page by gid and ends
        // in showGroupDetailUrl.
        OrganizeChatContract.OrganizeChatModel organizeChatModel = this.model;
        Observable<String> observable = organizeChatModel.fetchGroupDetailUrl(gid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c926f33c70a5f1b92cc3233b0371cf80", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c926f33c70a5f1b92cc3233b0371cf80");
                    return;
                }
            }
        });
        Subscription subscription = observable.subscribe(new ApiCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onApiError(@NonNull ApiException apiException) {
                Object[] objArr = {apiException};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b5705463cdc7b1f61a37c213676eedf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b5705463cdc7b1f61a37c213676eedf");
                } else if (OrganizeChatPresenterImpl.this.view != null) {
                    // Group-URL failures reach the view as showError, the same as user-URL
                    // failures.
                    OrganizeChatPresenterImpl.this.view.showError(apiException.msg);
                }
            }

            @Override
            public final void onSuccess(String url) {
                Object[] objArr = {url};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "60e2e49f9855e6afeaf71134d1a1b12d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "60e2e49f9855e6afeaf71134d1a1b12d");
                    return;
                }
                // The URL is passed on without checking for an empty value; the only check is the
                // view null check in the helper.
                OrganizeChatPresenterImpl.this.showGroupDetailUrl(url);
            }
        });
        // Tracked in the same CompositeSubscription, so a single clear cancels this request
        // together with the other two kinds.
        this.subscriptions.add(subscription);
    }

    /**
     * Does the same work as onDetachView and clears every tracked subscription. The chatView
     * argument is not read.
     */
    public final void unsubscribe(OrganizeChatContract.OrganizeChatView chatView) {
        Object[] objArr = {chatView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "04f74844c8a8a692fd96e4b5cf7678e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "04f74844c8a8a692fd96e4b5cf7678e6");
            return;
        }
        CompositeSubscription compositeSubscription = this.subscriptions;
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * The only place the user detail URL reaches the view. The call is skipped when view is null.
     */
    private void showUserDetailUrl(String userDetailUrl) {
        Object[] objArr = {userDetailUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eca397a7ac899d61db5efe639a21c3cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eca397a7ac899d61db5efe639a21c3cd");
            return;
        }
        if (this.view != null) {
            this.view.showUserDetailUrl(userDetailUrl);
        }
    }

    /**
     * Counterpart of showUserDetailUrl for group URLs, with the same null check on view.
     */
    private void showGroupDetailUrl(String groupDetailUrl) {
        Object[] objArr = {groupDetailUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0dfaa7bc19bf68f2e21624e7cc4f4710", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0dfaa7bc19bf68f2e21624e7cc4f4710");
            return;
        }
        if (this.view != null) {
            this.view.showGroupDetailUrl(groupDetailUrl);
        }
    }

    public final void setView(OrganizeChatContract.OrganizeChatView chatView) {
    }
}
