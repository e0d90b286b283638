/*
 * Shows the reservation-order switch, saves a toggle through ReservationPresenterImpl and reflects
 * the confirmed state. onCreate builds the presenter with this fragment as its view, onViewCreated
 * binds the switch and error views, and onSettingLoaded sets the current setting. A tap on the
 * switch reports the intended state and runs the presenter's save steps inline, sending the
 * negation of the stored flag. The presenter's callback then calls showSuccess, which flips the
 * stored flag, updates the button and announces it through speakResource, or showError, which
 * reveals the error views and leaves the flag unchanged.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.reservations;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.worksetting.R;
import com.meituan.qcs.r.module.worksetting.interfaces.IWorkSettingConfig;
import com.meituan.qcs.r.module.worksetting.model.ReservationOrderRequest;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingInfo;
import com.meituan.qcs.r.module.worksetting.report.WorkSettingReporter;
import com.meituan.qcs.r.module.worksetting.ui.fragment.AbsWorkSettingFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReservationOrderFragment extends AbsWorkSettingFragment implements View.OnClickListener {

    /**
     * When PatchProxy.isSupport reports a redirect for a method, accessDispatch runs in its place
     * and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Looked up once in the constructor and checked before use; when it is null, state changes
     * update the button but are not voiced.
     */
    @Nullable
    private IWorkSettingConfig workSettingConfig;
    /**
     * Last confirmed setting: it starts as a new WorkSettingInfo, is replaced by onSettingLoaded
     * and is flipped in place by showSuccess. A tap sends the negation of its reservationOrder
     * flag.
     */
    private WorkSettingInfo reservationSetting;
    /**
     * Id of the most recently clicked view, recorded before any other check; showSuccess flips the
     * flag only when it equals the switch id.
     */
    private int clickedViewId;
    /**
     * Bound in onViewCreated and dereferenced by onSettingLoaded and onSettingChanged, so those
     * expect the view to have been created.
     */
    private Button switchButton;
    /**
     * Created in onCreate with this fragment as its view; onDestroy also cancels its subscription
     * directly.
     */
    private ReservationPresenterImpl presenter;
    /**
     * The two error views are hidden together by showSuccess and shown together by showError.
     */
    private TextView errorInfoText;
    private View errorInfoView;

    public ReservationOrderFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab42c025d65ddca0fe0d218f96073ef2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab42c025d65ddca0fe0d218f96073ef2");
            return;
        }
        // Keeps reservationSetting non-null before onSettingLoaded runs, so the null check in
        // onClick passes from the start.
        reservationSetting = new WorkSettingInfo();
        workSettingConfig = ServiceLocator.getDefaultService(IWorkSettingConfig.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7e2592b17856ae9029efc5b385774380", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7e2592b17856ae9029efc5b385774380");
            return;
        }
        super.onCreate(savedInstanceState);
        // The presenter holds this fragment as its view, so save results come back into
        // showSuccess and showError.
        presenter = new ReservationPresenterImpl(this, new ReservationRemoteDataSource());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a save still in flight directly on the presenter's subscription, so no callback
        // reaches a destroyed fragment; a missing or finished subscription is skipped.
        if (presenter != null && presenter.subscription != null && !presenter.subscription.isUnsubscribed()) {
            presenter.subscription.unsubscribe();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "cf4664619ee2c45e8f764d5f76ac09d5", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "cf4664619ee2c45e8f764d5f76ac09d5");
        }
        return inflater.inflate(R.layout.worksetting_fragment_order_reservation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "de23d4aca206fbcef130aad91b4a2a52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "de23d4aca206fbcef130aad91b4a2a52");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The switch's selected state mirrors the confirmed flag, and taps on it go to onClick.
        switchButton = (Button) view.findViewById(R.id.switch_open_reservation);
        switchButton.setOnClickListener(this);
        errorInfoText = (TextView) view.findViewById(R.id.order_reservation_error_info);
        errorInfoView = view.findViewById(R.id.order_reservation_error_info_view);
    }

    @Override
    public final void onSettingLoaded(WorkSettingInfo workSettingInfo) {
        if (PatchProxy.isSupport(new Object[]{workSettingInfo}, this, changeQuickRedirect, false, "90f3f962dd1cdacd8c28d35c26f5780d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{workSettingInfo}, this, changeQuickRedirect, false, "90f3f962dd1cdacd8c28d35c26f5780d");
            return;
        }
        // A null setting is ignored and the previous one is kept.
        if (workSettingInfo == null) {
            return;
        }
        // Replaces the held object, so later taps negate the loaded flag and showSuccess flips
        // this same instance.
        reservationSetting = workSettingInfo;
        // Only the button is updated here; unlike onSettingChanged, nothing is spoken.
        switchButton.setSelected(workSettingInfo.reservationOrder);
    }

    @Override
    public final void onSettingChanged(WorkSettingInfo workSettingInfo) {
        if (PatchProxy.isSupport(new Object[]{workSettingInfo}, this, changeQuickRedirect, false, "6e8664c5804a0931dff1790d8ef644bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{workSettingInfo}, this, changeQuickRedirect, false, "6e8664c5804a0931dff1790d8ef644bf");
            return;
        }
        if (workSettingInfo == null) {
            return;
        }
        switchButton.setSelected(workSettingInfo.reservationOrder);
        // Picks the on or off string from the new flag; for example, true selects the switch-on
        // string.
        int i = workSettingInfo.reservationOrder ? R.string.worksetting_order_reservation_setting_switch_on : R.string.worksetting_order_reservation_setting_switch_off;
        IWorkSettingConfig config = workSettingConfig;
        // Speech needs the config for its default voice level; without a config the button still
        // updates but nothing is spoken.
        if (config != null) {
            speakResource(i, config.getDefaultVoiceLevel());
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "363f681bb6d0fe44a7f5af52b9c0bc08", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "363f681bb6d0fe44a7f5af52b9c0bc08");
            return;
        }
        // Stored even for other views, so a later success counts for the switch only if this was
        // the last click.
        clickedViewId = view.getId();
        // A click on another view, a missing presenter or a missing setting ends the tap with
        // nothing sent.
        if (clickedViewId != R.id.switch_open_reservation || presenter == null || reservationSetting == null) {
            return;
        }
        // Reports the state being asked for, not the current one: with reservationOrder false,
        // this reports true.
        WorkSettingReporter.getInstance().reportSwitchStatus(!reservationSetting.reservationOrder);
        // Runs the presenter's toggle steps directly on the presenter instance
        ReservationPresenterImpl reservationPresenterImpl = presenter;
        // Target state; reservationSetting itself is left unchanged until showSuccess confirms the
        // save.
        boolean reservationOrder = !reservationSetting.reservationOrder;
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(reservationOrder ? (byte) 1 : (byte) 0)}, reservationPresenterImpl, ReservationPresenterImpl.changeQuickRedirect, false, "f310f7b93440f811d833fc24593b0d39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(reservationOrder ? (byte) 1 : (byte) 0)}, reservationPresenterImpl, ReservationPresenterImpl.changeQuickRedirect, false, "f310f7b93440f811d833fc24593b0d39");
            return;
        }
        ReservationOrderRequest reservationOrderRequest = new ReservationOrderRequest();
        reservationOrderRequest.reservationOrder = reservationOrder;
        reservationOrderRequest.type = "reservationOrder";
        // Same redirect key as the presenter's submitReservation, so a redirect for that method
        // also takes over here, after the request is built.
        if (PatchProxy.isSupport(new Object[]{reservationOrderRequest}, reservationPresenterImpl, ReservationPresenterImpl.changeQuickRedirect, false, "e17ba4870bf854da9afa2665797ee827", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reservationOrderRequest}, reservationPresenterImpl, ReservationPresenterImpl.changeQuickRedirect, false, "e17ba4870bf854da9afa2665797ee827");
            return;
        }
        if (reservationPresenterImpl.view != null) {
            reservationPresenterImpl.view.showLoading();
        }
        // Cancels an earlier save so that only the newest tap's result reaches showSuccess or
        // showError.
        if (reservationPresenterImpl.subscription != null && !reservationPresenterImpl.subscription.isUnsubscribed()) {
            reservationPresenterImpl.subscription.unsubscribe();
        }
        final Observable<Object> saveReservation = reservationPresenterImpl.dataSource.saveReservation(reservationOrderRequest);
        if (saveReservation != null) {
            // Stored on the presenter so that onDestroy and the presenter's onDetachView can
            // cancel it.
            reservationPresenterImpl.subscription = (saveReservation.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new ReservationPresenterImpl.ReservationCallback(reservationPresenterImpl));
        } else if (reservationPresenterImpl.view != null) {
            reservationPresenterImpl.view.hideLoading();
        }
    }

    @Override
    public final void showSuccess(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "8a48b75101de957aff2d8c28a51bb284", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "8a48b75101de957aff2d8c28a51bb284");
            return;
        }
        // Flips rather than sets the flag: a success after tapping from false makes it true. If
        // the last click was not the switch, the flag stays as it is but the view is still
        // refreshed.
        if (clickedViewId == R.id.switch_open_reservation) {
            WorkSettingInfo workSettingInfo = reservationSetting;
            workSettingInfo.reservationOrder = true ^ workSettingInfo.reservationOrder;
        }
        // Refreshes the button and voices the confirmed state.
        onSettingChanged(reservationSetting);
        // A success hides any earlier error.
        errorInfoText.setVisibility(View.GONE);
        errorInfoView.setVisibility(View.GONE);
    }

    @Override
    public final void showError(ApiException apiException) {
        if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "1ad31c4c08ed309ca907e67493df4e67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "1ad31c4c08ed309ca907e67493df4e67");
        } else if (getActivity() == null) {
        } else {
            // The switch keeps its confirmed state on error.
            errorInfoText.setVisibility(View.VISIBLE);
            errorInfoView.setVisibility(View.VISIBLE);
        }
    }
}
