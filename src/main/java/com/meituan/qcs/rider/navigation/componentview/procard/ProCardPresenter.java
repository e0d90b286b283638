/*
 * Keeps an IconView card in step with a NaviAide's observable navigation state. The constructor
 * creates an empty CompositeSubscription and a LeftInfoPresenter over the card's info bar view.
 * bindState subscribes to seven NaviAide streams and then binds the LeftInfoPresenter with the
 * provider's notice text. Each stream hands every emission to a public setter that checks the card
 * and the value before writing. unbind clears the composite and unsubscribes the
 * LeftInfoPresenter, and because clear leaves the composite usable, bindState may run again
 * afterwards.
 */
package com.meituan.qcs.rider.navigation.componentview.procard;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.r.navigation.componentview.leftinfo.LeftInfoPresenter;
import com.meituan.qcs.r.navigation.componentview.view.IconView;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.qcs.r.navigation.provider.notice.NoticeProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscription;

public final class ProCardPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Collects every subscription made in bindState so that unbind can end them together.
     */
    @NonNull
    public rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Set once in the constructor, yet every setter still checks it for null before use.
     */
    @Nullable
    IconView cardView;
    /**
     * Drives the info bar part of the card; it is bound in bindState and released in unbind.
     */
    @NonNull
    public LeftInfoPresenter leftInfoPresenter;

    public ProCardPresenter(@NonNull IconView iconView) {
        // If PatchProxy reports a replacement through changeQuickRedirect, the call is forwarded
        // and the constructor returns early, so the three fields below are not assigned in that
        // case.
        if (PatchProxy.isSupport(new Object[]{iconView}, this, changeQuickRedirect, false, "81d7369345a91e6e4ab2d3a407083e46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{iconView}, this, changeQuickRedirect, false, "81d7369345a91e6e4ab2d3a407083e46");
            return;
        }
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.cardView = iconView;
        this.leftInfoPresenter = new LeftInfoPresenter(iconView.getInfoBarView());
    }

    /**
     * Each call adds seven new subscriptions to the composite without removing earlier ones;
     * unbind removes them all. noticeProvider must be non-null, since extractNoticeText calls it
     * directly.
     */
    public final void bindState(@NonNull NaviAide naviAide, NoticeProvider noticeProvider) {
        if (PatchProxy.isSupport(new Object[]{naviAide, noticeProvider}, this, changeQuickRedirect, false, "152a6acbeb6e8efe00319d7350983239", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviAide, noticeProvider}, this, changeQuickRedirect, false, "152a6acbeb6e8efe00319d7350983239");
            return;
        }
        subscribeAll(naviAide);
        // The notice text may be null and is passed on unchanged.
        this.leftInfoPresenter.bind(naviAide, extractNoticeText(noticeProvider));
    }

    public final void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "344ac43b4af03fe6a7338d134429b461", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "344ac43b4af03fe6a7338d134429b461");
            return;
        }
        // clear unsubscribes and removes every subscription but leaves the composite open, whereas
        // unsubscribe would make every later add unsubscribe at once and block a rebind.
        this.subscriptions.clear();
        this.leftInfoPresenter.unsubscribe();
    }

    private void subscribeAll(NaviAide naviAide) {
        if (PatchProxy.isSupport(new Object[]{naviAide}, this, changeQuickRedirect, false, "9c6b54a2d617e3ba3e9a27b457657c56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviAide}, this, changeQuickRedirect, false, "9c6b54a2d617e3ba3e9a27b457657c56");
            return;
        }
        // Each stream writes a different card property, except the muted and location streams,
        // which both drive setVisible.
        subscribeLaneIcon(naviAide);
        subscribeRemainTime(naviAide);
        subscribeRoadName(naviAide);
        subscribeNextTurnIcon(naviAide);
        subscribeTurnIcon(naviAide);
        subscribeMuted(naviAide);
        subscribeLocation(naviAide);
    }

    private void subscribeLaneIcon(NaviAide naviAide) {
        if (PatchProxy.isSupport(new Object[]{naviAide}, this, changeQuickRedirect, false, "7fc5482b94ae7319b3d88923bab86702", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviAide}, this, changeQuickRedirect, false, "7fc5482b94ae7319b3d88923bab86702");
            return;
        }
        // Each emitted drawable goes to setCardIcon, which drops null drawables.
        Subscription subscribe = naviAide.observeLaneIcon().subscribe(drawable -> setCardIcon(drawable));
        this.subscriptions.add(subscribe);
    }

    private void subscribeRemainTime(NaviAide naviAide) {
        if (PatchProxy.isSupport(new Object[]{naviAide}, this, changeQuickRedirect, false, "9133f2c52a4f6d923045b2af74e971fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviAide}, this, changeQuickRedirect, false, "9133f2c52a4f6d923045b2af74e971fa");
            return;
        }
        // Feeds setProgress, where negative values are ignored.
        Subscription subscribe = naviAide.observeRemainTime().subscribe(num -> setProgress(num));
        this.subscriptions.add(subscribe);
    }

    private void subscribeRoadName(NaviAide naviAide) {
        if (PatchProxy.isSupport(new Object[]{naviAide}, this, changeQuickRedirect, false, "0385a75e6e194b8f87dbf9fb1751c144", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviAide}, this, changeQuickRedirect, false, "0385a75e6e194b8f87dbf9fb1751c144");
            return;
        }
        Subscription subscribe = naviAide.observeRoadName().subscribe(str -> setCardText(str));
        this.subscriptions.add(subscribe);
    }

    private void subscribeNextTurnIcon(NaviAide naviAide) {
        if (PatchProxy.isSupport(new Object[]{naviAide}, this, changeQuickRedirect, false, "dee7b3d94db357a95631e2906199165e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviAide}, this, changeQuickRedirect, false, "dee7b3d94db357a95631e2906199165e");
            return;
        }
        // A null drawable from this stream still reaches setPressedIcon through setCardBackground.
        Subscription subscribe = naviAide.observeNextTurnIcon().subscribe(drawable -> setCardBackground(drawable));
        this.subscriptions.add(subscribe);
    }

    private void subscribeTurnIcon(NaviAide naviAide) {
        if (PatchProxy.isSupport(new Object[]{naviAide}, this, changeQuickRedirect, false, "642e3907fc00ddc5a0c91f7dcf242a18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviAide}, this, changeQuickRedirect, false, "642e3907fc00ddc5a0c91f7dcf242a18");
            return;
        }
        Subscription subscribe = naviAide.observeTurnIcon().subscribe(drawable -> setCardImage(drawable));
        this.subscriptions.add(subscribe);
    }

    private void subscribeMuted(NaviAide naviAide) {
        if (PatchProxy.isSupport(new Object[]{naviAide}, this, changeQuickRedirect, false, "2b1bf84458092e9850cfb6532ae2275c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviAide}, this, changeQuickRedirect, false, "2b1bf84458092e9850cfb6532ae2275c");
            return;
        }
        // naviAide is captured so that setLoading reads isPaused when each value arrives, not when
        // the subscription is made.
        Subscription subscribe = naviAide.observeMuted().subscribe(bool -> setLoading(naviAide, bool));
        this.subscriptions.add(subscribe);
    }

    private void subscribeLocation(NaviAide naviAide) {
        if (PatchProxy.isSupport(new Object[]{naviAide}, this, changeQuickRedirect, false, "9cd66282b08508726c41ca37fdc15445", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviAide}, this, changeQuickRedirect, false, "9cd66282b08508726c41ca37fdc15445");
            return;
        }
        // The same capture lets setLocationLoading read isArrived for each emitted location.
        Subscription subscribe = naviAide.observeLocation().subscribe(naviLocation -> setLocationLoading(naviAide, naviLocation));
        this.subscriptions.add(subscribe);
    }

    /**
     * Null drawables and a missing card are skipped, so the current icon stays in place.
     */
    public final void setCardIcon(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, "94a87fa89bbf5f344c0432321138195c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, "94a87fa89bbf5f344c0432321138195c");
        } else if (this.cardView != null && drawable != null) {
            this.cardView.setIcon(drawable);
        }
    }

    /**
     * The integer goes straight to setIconRes. Values below zero leave the card unchanged: -1 is
     * skipped, while 0 and 120 are forwarded.
     */
    public final void setProgress(Integer distance) {
        if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect, false, "8d8afabc044a66700d3a6a184b52e8a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{distance}, this, changeQuickRedirect, false, "8d8afabc044a66700d3a6a184b52e8a1");
        } else if (this.cardView != null && distance.intValue() >= 0) {
            this.cardView.setIconRes(distance.intValue());
        }
    }

    /**
     * Null or empty road names are skipped, so the last non-empty label stays shown.
     */
    public final void setCardText(String cardText) {
        if (PatchProxy.isSupport(new Object[]{cardText}, this, changeQuickRedirect, false, "fb0d287987f6b7bfea0d772591b58c69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cardText}, this, changeQuickRedirect, false, "fb0d287987f6b7bfea0d772591b58c69");
        } else if (this.cardView != null && !TextUtils.isEmpty(cardText)) {
            this.cardView.setLabel(cardText);
        }
    }

    /**
     * Unlike setCardIcon, this forwards null, so a null emission reaches setPressedIcon.
     */
    public final void setCardBackground(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, "07b3b622bf351a0d4dc461101d9a9b0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, "07b3b622bf351a0d4dc461101d9a9b0a");
        } else if (this.cardView != null) {
            this.cardView.setPressedIcon(drawable);
        }
    }

    /**
     * Also forwards null drawables, passing them to setDisabledIcon.
     */
    public final void setCardImage(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, "1dc70dca8556b33314d8ca47b3d8fe55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, "1dc70dca8556b33314d8ca47b3d8fe55");
        } else if (this.cardView != null) {
            this.cardView.setDisabledIcon(drawable);
        }
    }

    /**
     * Visibility is true when muted is true or navigation is paused. For example, muted false with
     * isPaused true gives true, and both false gives false. setLocationLoading writes the same
     * visibility, so whichever stream emits last decides.
     */
    public final void setLoading(NaviAide naviAide, Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{naviAide, bool}, this, changeQuickRedirect, false, "8726a68a0c11c041f1bdfd33236267cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviAide, bool}, this, changeQuickRedirect, false, "8726a68a0c11c041f1bdfd33236267cd");
        } else if (this.cardView != null) {
            this.cardView.setVisible(bool.booleanValue() || naviAide.isPaused());
        }
    }

    /**
     * Null locations are skipped. Otherwise visibility is true for a mock GPS location or once
     * navigation has arrived, so a real fix before arrival gives false.
     */
    public final void setLocationLoading(NaviAide naviAide, NaviLocation naviLocation) {
        if (PatchProxy.isSupport(new Object[]{naviAide, naviLocation}, this, changeQuickRedirect, false, "2c611d7d9ee8e1c2ae32ef830f36fcf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviAide, naviLocation}, this, changeQuickRedirect, false, "2c611d7d9ee8e1c2ae32ef830f36fcf2");
        } else if (this.cardView != null && naviLocation != null) {
            this.cardView.setVisible(naviLocation.isMockGps() || naviAide.isArrived());
        }
    }

    /**
     * Returns the provider's notice text, which may be null; the provider itself is dereferenced,
     * so it must not be null.
     */
    @Nullable
    private CharSequence extractNoticeText(NoticeProvider noticeProvider) {
        return PatchProxy.isSupport(new Object[]{noticeProvider}, this, changeQuickRedirect, false, "05d566184fc7746a28dcacbd366bafac", 4611686018427387904L) ? (CharSequence) PatchProxy.accessDispatch(new Object[]{noticeProvider}, this, changeQuickRedirect, false, "05d566184fc7746a28dcacbd366bafac") : noticeProvider.getNoticeText();
    }
}
