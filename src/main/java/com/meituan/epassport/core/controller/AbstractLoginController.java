/*
 * Login controller base whose pager adapter comes from a subclass: the parent constructor inflates
 * the layout and calls the final setupPager here, which installs whatever createPagerAdapter
 * returns. It also hides or shows the inflated view on request. Once the mobile page is bound, it
 * writes fixed tracking strings to the SMS presenter. Every implemented method first asks
 * PatchProxy.isSupport with its arguments and, when that returns true, passes the call to
 * PatchProxy.accessDispatch instead of running its own body.
 */
package com.meituan.epassport.core.controller;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.business.sms.AbsSendSmsView;
import com.meituan.epassport.core.business.sms.PhoneSmsDelegate;
import com.meituan.epassport.core.controller.business.BaseLoginController;
import com.meituan.epassport.core.controller.extra.WaimaiPagerAdapter;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractLoginController extends BaseLoginController {
    public static ChangeQuickRedirect quickRedirect;

    public AbstractLoginController(PostView<BizApiResponse<User>> host, ViewGroup viewGroup, int mode) {
        super(host, viewGroup, mode);
        Object[] objArr = {host, viewGroup, Integer.valueOf(mode)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Java runs super first, so by the time this check happens the parent constructor has
        // already inflated the view, built the pager through setupPager and handed the content
        // view to the host.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5a678c4d3a7141b0c2966d08334001b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5a678c4d3a7141b0c2966d08334001b");
        }
    }

    @Override // com.meituan.epassport.core.controller.business.BaseLoginController
    public final void attachView(ViewGroup parentView) {
        Object[] objArr = {parentView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6965bbe03cfa39432622981b5c8c3715", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6965bbe03cfa39432622981b5c8c3715");
        } else {
            super.attachView(parentView);
        }
    }

    /**
     * Called from setupPager inside the parent constructor, before the subclass constructor body
     * runs. An implementation must therefore not rely on fields the subclass assigns in its own
     * constructor, because those are still null or zero at that point.
     */
    public abstract WaimaiPagerAdapter createPagerAdapter();

    @Override // com.meituan.epassport.core.controller.business.BaseLoginController
    public final void setupPager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8a4041f23b34d859a9520036b50eae9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8a4041f23b34d859a9520036b50eae9");
        } else {
            this.viewPager.setAdapter(createPagerAdapter());
        }
    }

    /**
     * Does nothing while contentView is null; otherwise GONE hides the view and also frees its
     * layout space.
     */
    public final void hideContentView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "290eb215ceffd948f2f9daaf7b3d6862", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "290eb215ceffd948f2f9daaf7b3d6862");
        } else if (this.contentView == null) {
        } else {
            this.contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of hideContentView with the same null guard, restoring VISIBLE.
     */
    public final void showContentView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3aa0da165790ceb7fe15fbbfb1fc40e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3aa0da165790ceb7fe15fbbfb1fc40e1");
        } else if (this.contentView == null) {
        } else {
            this.contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override // com.meituan.epassport.core.controller.business.BaseLoginController
    public final void onMobileViewBound(ViewGroup view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56e6143c0ff37624e5362f3592085042", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56e6143c0ff37624e5362f3592085042");
            return;
        }
        // Must run first: the parent creates a fresh PhoneSmsDelegate for this view, and the
        // tracking fields below are written to that new delegate's presenter.
        super.onMobileViewBound(view);
        // Both checks are needed because smsHelper is typed as SendSmsView and getPresenter may
        // return null. If either check fails, no tracking values are set and no error is raised.
        if (this.smsHelper != null && (this.smsHelper instanceof PhoneSmsDelegate) && ((PhoneSmsDelegate) this.smsHelper).getPresenter() != null) {
            AbsSendSmsView presenter = ((PhoneSmsDelegate) this.smsHelper).getPresenter();
            presenter.trackCategory = "40629449";
            presenter.trackAction = "c_iydqno8j";
            presenter.trackLabel = "b_o48097xs";
        }
    }
}
