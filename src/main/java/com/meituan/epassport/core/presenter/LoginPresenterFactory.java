/*
 * Builds the presenter that each LoginMethodProvider wraps. It chooses between a verification
 * variant and a plain login variant by testing the PostView's mode with LoginFlags.hasBit800.
 * Account and mobile presenters are made by reflection through create, which needs a public
 * constructor that takes exactly a PostView. SMS presenters are built with new and a retrieve-code
 * type of 2. All methods are static and keep no state, and the mode is read once per call, so a
 * presenter's variant is fixed when it is produced.
 */
package com.meituan.epassport.core.presenter;

import android.support.annotation.NonNull;

import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.controller.extra.LoginFlags;
import com.meituan.epassport.modules.login.model.RetrieveInfo;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class LoginPresenterFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates an instance of the given class through its public constructor taking a PostView.
     */
    public static <U> U create(@NonNull Class<U> tClass, PostView<?> postView) {

        if (PatchProxy.isSupport(new Object[]{tClass, postView}, null, changeQuickRedirect, true,
                "79a7fc787a7d20f415a164f5ce38c69f", 4611686018427387904L)) {
            return (U) PatchProxy.accessDispatch(new Object[]{tClass, postView}, null, changeQuickRedirect, true,
                    "79a7fc787a7d20f415a164f5ce38c69f");
        }

        try {
            // getConstructor matches only public constructors with exactly these parameter types,
            // so a constructor taking a PostView subtype fails with NoSuchMethodException.
            // Generics are erased, so a PostView<BizApiResponse<User>> parameter still matches.
            Constructor<U> constructor = tClass.getConstructor(new Class[]{PostView.class});
            // For example, create(V2LoginAccountPresenter.class, view) finds
            // V2LoginAccountPresenter(PostView) and calls it with view.
            return constructor.newInstance(postView);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + tClass, e);
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + tClass, e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Cannot create an instance of " + tClass, e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Cannot create an instance of " + tClass, e);
        }
    }

    public static AbsAccountPresenter produceAccountPresenter(PostView<?> postView) {

        if (PatchProxy.isSupport(new Object[]{postView}, null, changeQuickRedirect, true,
                "879331afee5677be86cefdc50f458e80", 4611686018427387904L)) {
            return (AbsAccountPresenter) PatchProxy.accessDispatch(new Object[]{postView}, null, changeQuickRedirect, true,
                    "879331afee5677be86cefdc50f458e80");
        }

        AbsAccountPresenter presenter = null;
        // The mode is read from the view at production time; of the flag tests below, only
        // hasBit800's result affects which class is built.
        int mode = postView.mode();
        if(LoginFlags.hasBit800(mode)){
            presenter = create(V2VerificationAccountPresenter.class, postView);
        } else {
            LoginFlags.hasBit1000(mode);
            presenter = create(V2LoginAccountPresenter.class, postView);
        }
        return presenter;
    }

    public static AbsMobilePresenter produceMobilePresenter(PostView<?> postView) {

        if (PatchProxy.isSupport(new Object[]{postView}, null, changeQuickRedirect, true,
                "1a330bc94251b6699a87344b402dbe91", 4611686018427387904L)) {
            return (AbsMobilePresenter) PatchProxy.accessDispatch(new Object[]{postView}, null, changeQuickRedirect, true,
                    "1a330bc94251b6699a87344b402dbe91");
        }

        AbsMobilePresenter presenter = null;
        int mode = postView.mode();
        // Same split as produceAccountPresenter: the verification class when hasBit800 is set,
        // otherwise the plain login class.
        if(LoginFlags.hasBit800(mode)){
            presenter = create(V2VerificationMobilePresenter.class, postView);
        } else {
            LoginFlags.hasBit1000(mode);
            presenter = create(V2LoginMobilePresenter.class, postView);
        }

        return presenter;
    }

    public static AbsSendSMSPresenter<SendSmsResult, RetrieveInfo> produceSendSMSPresenter(PostView<SendSmsResult> postView) {

        if (PatchProxy.isSupport(new Object[]{postView}, null, changeQuickRedirect, true,
                "a4ef730a70205cfec9954e8075fc9101", 4611686018427387904L)) {
            return (AbsSendSMSPresenter) PatchProxy.accessDispatch(new Object[]{postView}, null, changeQuickRedirect, true,
                    "a4ef730a70205cfec9954e8075fc9101");
        }

        AbsSendSMSPresenter presenter = null;
        int mode = postView.mode();

        if(LoginFlags.hasBit800(mode)){
            // Built with new rather than create, because these constructors also take the int
            // retrieve-code type and create only looks up a one-argument PostView constructor.
            presenter = new V2VerificationSMSPresenter(postView, 2);

        } else {
            LoginFlags.hasBit1000(mode);
            presenter = new V2SendSMSPresenter(postView, 2);

        }

        return presenter;
    }

}
