/*
 * Turns one server error into a confirmation dialog and, once the user confirms, replays a
 * caller-supplied request. showResumeDialog is the entry point: for a ServerException with code
 * 1018 and a FragmentActivity context, it adds the dialog and returns an Observable chained on
 * markShownByMe, while any other error comes back unchanged. onCreate fills the inherited builder
 * from resources and the "content" argument. onViewCreated registers onShow, which wires the
 * buttons only once the dialog is visible: right-button clicks feed resumeSubject and the left
 * button dismisses. Each method first lets PatchProxy divert the call when a redirect supports it.
 */
package com.meituan.epassport.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.R;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class BindResumeDialog extends SimpleDialogFragment implements DialogInterface.OnShowListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in the constructor so that callers can subscribe through markShownByMe before the
     * dialog is shown. As a PublishSubject it passes on only clicks that happen after a
     * subscription exists.
     */
    private PublishSubject<Void> resumeSubject;

    public BindResumeDialog() {
        // When the redirect handles the constructor, the body is skipped and the subject is not
        // created here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b6cf721188dc90950af248108725c20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b6cf721188dc90950af248108725c20");
        } else {
            this.resumeSubject = PublishSubject.create();
        }
    }

    public final Observable<Void> markShownByMe() {
        // take(1) passes on only the first confirm click and then completes, so repeated taps
        // cannot replay the request twice.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ce36e4fad7a43ffd48029302f6b141a", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ce36e4fad7a43ffd48029302f6b141a") : this.resumeSubject.take(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8324dcee561d6cdbc73afbfeab5c56ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "8324dcee561d6cdbc73afbfeab5c56ea");
            return;
        }
        super.onCreate(savedInstanceState);
        SimpleDialogFragment.Builder dialogBuilder = new SimpleDialogFragment.Builder();
        dialogBuilder.title = this.getString(R.string.epassport_bind_phone_alert_dialog_title);
        // Expects arguments that carry a "content" string, which showResumeDialog sets from the
        // server message before adding the fragment.
        dialogBuilder.content = this.getArguments().getString("content");
        dialogBuilder.leftText = this.getString(R.string.epassport_dialog_cancel);
        dialogBuilder.rightText = this.getString(R.string.epassport_bind_phone_alert_dialog_bind);
        this.builder = dialogBuilder;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "2528b7c752f92fc10cb39ae8230d3597", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "2528b7c752f92fc10cb39ae8230d3597");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The dialog already exists at this point, so the show listener can be attached before the
        // dialog appears on screen.
        getDialog().setOnShowListener(this);
    }

    public static <T> Observable<T> showResumeDialog(Throwable throwable, Context context, Func0<Observable<T>> call) {
        if (PatchProxy.isSupport(new Object[]{throwable, context, call}, null, changeQuickRedirect, true, "21d657a856c3344dd44b57b0d0536afb", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable, context, call}, null, changeQuickRedirect, true, "21d657a856c3344dd44b57b0d0536afb");
        }
        // Both checks must hold. For example, code 1018 from a FragmentActivity opens the dialog,
        // while code 500 or a plain Context drops to the error return at the end.
        if (throwable instanceof ServerException && context instanceof FragmentActivity) {
            ServerException e = (ServerException) throwable;
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            // On this server code, ask the user first and run the call again once confirmed
            if (e.code == 1018) {
                BindResumeDialog dialog = new BindResumeDialog();
                Bundle args = new Bundle();
                args.putString("content", e.message);
                dialog.setArguments(args);
                // The add is committed asynchronously and tolerates state loss, so it does not
                // throw if the activity has already saved its state.
                fragmentActivity.getSupportFragmentManager().beginTransaction().add(dialog, "resumeDialog").commitAllowingStateLoss();
                // Nothing is emitted until the user confirms. flatMap then calls the supplied
                // factory lazily and forwards that new request's result instead of the original
                // error.
                return dialog.markShownByMe()
                        .flatMap(new Func1<Void, Observable<T>>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final Observable<T> call(Void aVoid) {
                                if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "0c84dacdf46db1711eb0e336f52263d0", 4611686018427387904L)) {
                                    return (Observable) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "0c84dacdf46db1711eb0e336f52263d0");
                                } else {
                                    return call.call();
                                }
                            }
                        });
            }
        }
        // Every unmatched case re-emits the original throwable, so the caller's chain still fails
        // as before.
        return Observable.error(throwable);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "c902f72c5c43d09d8c6250fc3db05f73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "c902f72c5c43d09d8c6250fc3db05f73");
            return;
        }
        // publish().refCount() shares one click listener, and subscribing the subject directly
        // forwards each click, plus any terminal event, to markShownByMe subscribers.
        RxView.clicks(rightButton).publish()
                .refCount()
                .subscribe(resumeSubject);
        RxView.clicks(leftButton)
                .subscribe(new Action1<Void>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Void aVoid) {
                        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "6ccc70d55560ba4c7c2793aee4e3694e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "6ccc70d55560ba4c7c2793aee4e3694e");
                        } else {
                            // Cancel only dismisses. It tolerates state loss so that a tap after
                            // the activity has saved its state does not throw.
                            BindResumeDialog.this.dismissAllowingStateLoss();
                        }
                    }
                });
    }
}
