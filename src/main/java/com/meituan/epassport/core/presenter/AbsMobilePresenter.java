/*
 * Runs a mobile login request through RxJava and reports the result to a PostView owner. execute
 * wraps this presenter in an ObservableBinder, which takes getObservable and calls back
 * onSubscribe, onNext and onFailed. The pipeline combines two account fields and hands them to the
 * subclass's generateRequest. It then rewrites errors, moves to the main thread, and runs a
 * weak-password filter followed by a sensitive-words filter. Either filter can hold back a
 * successful user and open a dialog, whose listener later passes the user to owner.onPostSuccess.
 * Subscriptions collect in one CompositeSubscription that unSubscribe clears, and onDestroy drops
 * the owner, so the callbacks check isAlive first.
 */
package com.meituan.epassport.core.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.component.SensetiveModifyFragment;
import com.meituan.epassport.component.WeakPasswordFragment;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.core.ObservableBinder;
import com.meituan.epassport.core.ResultCallback;
import com.meituan.epassport.core.basis.Lifecycle2;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.basis.SimpleDialogFragment;
import com.meituan.epassport.core.error.DialogShower;
import com.meituan.epassport.core.error.ExceptionHandler;
import com.meituan.epassport.core.extra.KeyboardUtils;
import com.meituan.epassport.core.extra.UserSessionHelper;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Subclasses supply the request (generateRequest), how login input is stored (initLoginInfo) and
 * whether the weak-password check applies (isNeedWeakPassWord). The shared steps here are fixed,
 * and several of them are final.
 */
public abstract class AbsMobilePresenter implements ResultCallback<MobileLoginInfo>, ObservableBinder.SubscriptionCallback<BizApiResponse<User>>, Lifecycle2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first execute and reused for every later run, so each execute subscribes the
     * same binder again.
     */
    private ObservableBinder<BizApiResponse<User>> mLoader;
    /**
     * Holds every tracked request subscription. clear() in unSubscribe unsubscribes them but
     * leaves the container usable for the next execute.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Receives the loading, success and failure calls. onDestroy sets it to null, and the
     * callbacks then use isAlive as a gate.
     */
    private PostView<BizApiResponse<User>> owner;
    protected MobileLoginInfo loginInfo;
    /**
     * Starts empty. execute(Map) merges caller entries into it with putAll, so a repeated key
     * takes the newest value and earlier keys stay.
     */
    protected Map<String, String> mobileMap;

    public AbsMobilePresenter(final PostView<BizApiResponse<User>> owner) {
        // When PatchProxy.isSupport reports a redirect, the call goes through
        // PatchProxy.accessDispatch and the body is skipped. Every method below opens with the
        // same guard.
        if (PatchProxy.isSupport(new Object[]{owner}, this, changeQuickRedirect, false, "3c7a13f74597331359c89ac518691036", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{owner}, this, changeQuickRedirect, false, "3c7a13f74597331359c89ac518691036");
            return;
        }

        this.mobileMap = new HashMap<>();
        this.owner = owner;
        mCompositeSubscription = new CompositeSubscription();
        // Both listeners capture the constructor's owner argument, not the field, so they still
        // hold that owner after onDestroy clears the field.
        weakListener = (user) -> handleWeakSuccess(owner, user);
        senseListener = (user) -> handleSensitiveSuccess(owner, user);
    }

    private SimpleDialogFragment.ChangeListener<User> weakListener;
    private SimpleDialogFragment.ChangeListener<User> senseListener;

    final void handleWeakSuccess(final PostView owner, final User user) {
        if (PatchProxy.isSupport(new Object[]{owner, user}, this, changeQuickRedirect, false, "1bf0ee537eb797af799a24d748186ba3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{owner, user}, this, changeQuickRedirect, false, "1bf0ee537eb797af799a24d748186ba3");
            return;
        }

        // Wraps the user returned by the weak-password dialog as a response and runs it through
        // the sensitive-words check. A user with flagged fields then gets that dialog next instead
        // of finishing login.
        final BizApiResponse<User> response = new BizApiResponse<>(user, null);
        if (filterSensitiveWords(response)) {
            owner.onPostSuccess(response);
        }
    }

    final void handleSensitiveSuccess(final PostView owner, final User user) {
        if (PatchProxy.isSupport(new Object[]{owner, user}, this, changeQuickRedirect, false, "1f91e2d856929936176e6ae15123768f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{owner, user}, this, changeQuickRedirect, false, "1f91e2d856929936176e6ae15123768f");
            return;
        }

        final BizApiResponse<User> response = new BizApiResponse<>(user, null);
        // The sensitive-words dialog is the last filter, so a user coming back from it only needs
        // a live owner before success is reported.
        if (isAlive()) {
            owner.onPostSuccess(response);
        }
    }

    @Override
    public void unSubscribe() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f13cc8dfef71d728d52374b0d9f7da5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f13cc8dfef71d728d52374b0d9f7da5f");
            return;
        }

        // Hides the spinner shown by onSubscribe before dropping every tracked request.
        owner.dismissLoading();
        mCompositeSubscription.clear();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d45260e2173be9821603630d93961f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d45260e2173be9821603630d93961f4");
            return;
        }

        // Only the field is cleared; subscriptions and listeners are left as they are.
        owner = null;
    }

    @Override
    public boolean isAlive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "47bc111ddecc9db2eabe992d7807e9eb", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "47bc111ddecc9db2eabe992d7807e9eb");
        }

        // Liveness is judged from the owner field, which onDestroy may have set to null.
        return KeyboardUtils.isActivityAlive(owner);
    }

    @Override
    public rx.Observable<BizApiResponse<User>> getObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "edf7b90a0933a00cb92a6479fb8a25be", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "edf7b90a0933a00cb92a6479fb8a25be");
        }

        // Both filters run after observeOn, so the dialogs they open are shown from the main
        // thread. The weak-password filter comes first, so a weak-password user is dropped before
        // the sensitive check and meets that check only later, through handleWeakSuccess.
        return RxUtils
                .combineAccountFields((first, second) -> execLogin(first, second))
                .compose(RxRequestRewriter.responseTransformer()) // 处理错误信息
                .observeOn(AndroidSchedulers.mainThread()) // UI线程消费
                .filter(data -> filterWeakPassword(data)) // 处理弱密码逻辑
                .filter(data -> filterSensitiveWords(data)); // 敏感词
    }

    final rx.Observable<BizApiResponse<User>> execLogin(String country, String mobile) {
        if (PatchProxy.isSupport(new Object[]{country, mobile}, this, changeQuickRedirect, false, "b54c6e85587944ae6643ee90ff9130ed", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{country, mobile}, this, changeQuickRedirect, false, "b54c6e85587944ae6643ee90ff9130ed");
        }

        // Writes the two combined field values onto the shared AccountParams instance, then lets
        // the subclass build the request.
        final AccountParams params = AccountGlobal.INSTANCE.getAccountParams();
        params.deviceName = country;
        params.deviceId = mobile;
        return generateRequest();
    }

    @Override
    public void execute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8fb510df21c5f9b92ae2efc0156af417", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8fb510df21c5f9b92ae2efc0156af417");
            return;
        }

        if (mLoader == null) {
            mLoader = ObservableBinder.create(this);
        }

        // A null subscription is not tracked, so unSubscribe has nothing to clear for that run.
        final Subscription subscription = mLoader.subscribe();
        if (subscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }

    private void callChangeDialog() throws EpassportException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7f250345cef0bdb0c1198592f4673ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7f250345cef0bdb0c1198592f4673ce");
            return;
        }

        // Any EpassportException from DialogShower propagates to filterWeakPassword.
        DialogShower.showDialog(owner.getOwnerFragmentManager(), WeakPasswordFragment.class, weakListener, null);
    }

    abstract public boolean isNeedWeakPassWord();

    final boolean filterWeakPassword(BizApiResponse<User> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "ab9db34a160c3c9e72ebcf0d81b310f4", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "ab9db34a160c3c9e72ebcf0d81b310f4");
        }
        // When a subclass turns the check off, every response passes, even if the owner is gone.
        if (!isNeedWeakPassWord()) {
            return true;
        }
        if (!isAlive()) {
            return false;
        }

        // Only a successful response whose user reports isWeakPassword counts. Null data, failed
        // responses and a null user pass on unchanged.
        final boolean isWeakPassword = data != null && data.isSuccess() && data.getData() != null && data.getData().isWeakPassword();
        if (isWeakPassword) {
            UserSessionHelper.saveUser(owner.getActivity(), data.getData());
            try {
                callChangeDialog();
            } catch (EpassportException E) {
                // If the dialog cannot be shown, the response is let through, so login still
                // completes instead of ending with no dialog and no result.
                return true;
            }

            // Returning false drops the item, so onNext never runs for it. The spinner is hidden
            // here instead, and success arrives later through weakListener.
            owner.dismissLoading();
            return false;
        }
        return true;
    }

    /**
     * Left empty because onNext and onFailed already hide the loading state.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(BizApiResponse<User> response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "ca90df76b1ffe40f9dbaecb1db5af7b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "ca90df76b1ffe40f9dbaecb1db5af7b4");
            return;
        }
        // A result that arrives after the owner is gone is discarded without touching the view.
        if (!isAlive()) {
            return;
        }
        owner.dismissLoading();
        owner.onPostSuccess(response);
    }

    @Override
    public void onFailed(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "ad929abae51a02a702e3e4de6147a53b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "ad929abae51a02a702e3e4de6147a53b");
            return;
        }
        if (!isAlive()) {
            return;
        }
        owner.dismissLoading();
        // ExceptionHandler turns the raw throwable into an EpassportException, given the owner,
        // before it is reported.
        final EpassportException ex = ExceptionHandler.convertException(owner, e);
        owner.onPostFailure(ex);
    }

    @Override
    public void onSubscribe() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "086904a039675de78d1b1632404efab9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "086904a039675de78d1b1632404efab9");
            return;
        }

        // Paired with dismissLoading in onNext, onFailed, unSubscribe and the filters that stop a
        // response.
        owner.showLoading();
    }

    /**
     * The observable built here is what execLogin returns into the getObservable pipeline.
     */
    abstract public rx.Observable<BizApiResponse<User>> generateRequest();

    @Override
    public void execute(MobileLoginInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "127783ae547465cc4527759882cf0dfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "127783ae547465cc4527759882cf0dfe");
            return;
        }
        // The info is stored first, so it is in place before execute starts the request.
        initLoginInfo(info);
        execute();
    }

    abstract public void initLoginInfo(@NonNull MobileLoginInfo info);

    @Override
    public void execute(Map<String, String> mobileMap) {
        if (PatchProxy.isSupport(new Object[]{mobileMap}, this, changeQuickRedirect, false, "1b9250ff58da448a4858b5fa4b629079", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mobileMap}, this, changeQuickRedirect, false, "1b9250ff58da448a4858b5fa4b629079");
            return;
        }

        // A null or empty map skips re-initialisation and merging, but the request still runs.
        if (mobileMap != null && !mobileMap.isEmpty()) {
            // Re-applies the current loginInfo field, not new info, before the extra entries are
            // merged.
            initLoginInfo(loginInfo);
            this.mobileMap.putAll(mobileMap);
        }
        execute();
    }

    public boolean filterSensitiveWords(BizApiResponse<User> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "a0ed506381e61f932b4a572015c0fcdd", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "a0ed506381e61f932b4a572015c0fcdd");
        }

        // Returning false for a dead owner drops the response, so nothing reaches a destroyed
        // view.
        if (!isAlive()) {
            return false;
        }

        if (data == null) {
            return true;
        }

        User user = data.getData();
        if (user == null) {
            return true;
        }

        // Any single flag equal to 1 triggers the dialog. For example, contact 0, login 1, name 0
        // gives true, while a value such as 2 does not count.
        boolean hasSensitiveWords = user.getContactSensitive() == 1 || user.getLoginSensitive() == 1 || user.getNameSensitive() == 1;
        if (hasSensitiveWords) {
            UserSessionHelper.saveUser(owner.getActivity(), data.getData());
            showChangeSensitiveDialog(user);
            // As with weak passwords, the item is dropped and success comes later through
            // senseListener.
            owner.dismissLoading();
            return false;
        }
        return true;
    }

    public void showChangeSensitiveDialog(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "698c6504048c28e6c8af56bfd20eef81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "698c6504048c28e6c8af56bfd20eef81");
            return;
        }

        Bundle bundle = new Bundle();
        // The user goes to the dialog in its argument bundle under the key "user".
        bundle.putSerializable("user", user);
        try {
            DialogShower.showDialog(owner.getOwnerFragmentManager(), SensetiveModifyFragment.class, senseListener, bundle);
        } catch (EpassportException e) {
            e.printStackTrace();
            // When the dialog cannot be shown, the listener is called directly, so the user is
            // reported as a success without the change step, provided the owner is alive.
            senseListener.onChanged(user);
        }
    }
}
