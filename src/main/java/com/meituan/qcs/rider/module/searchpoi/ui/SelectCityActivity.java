/*
 * Lets the user type a city name, shows matching cities in an embedded result fragment, and
 * returns the chosen city's name to the activity that started it. Each edit of the search box
 * shows or hides the fragment and the clear button, then forwards the query to the fragment.
 * chooseCity, the CityChooser entry point, asks a remote service whether the city is open: the
 * request runs on an IO thread and its callbacks run on the main thread. An open city that matches
 * the located city finishes at once with RESULT_OK. An open city that differs asks the user to
 * confirm first, and a closed city only shows a notice. The network subscription is kept so that
 * onDestroy can cancel it.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.meituan.qcs.android.location.interceptor.city.CityInfo;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.searchpoi.R;
import com.meituan.qcs.r.module.searchpoi.api.IInfoService;
import com.meituan.qcs.r.module.searchpoi.model.City;
import com.meituan.qcs.r.module.searchpoi.model.CityOnlineStatus;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择城市页面
 *
 */
public class SelectCityActivity extends BaseActivity implements View.OnClickListener, CityChooser {
    /**
     * Intent extra key under which setResultAndFinish stores the chosen city's name for the
     * caller's onActivityResult.
     */
    public static final String EXTRA_SELECTED_CITY_NAME = "extra_selected_city_name";
    /**
     * Hook read by each PatchProxy.isSupport guard in this class; when a guard reports support,
     * the call is dispatched through PatchProxy.accessDispatch and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private EditText mSearchEt;
    private ImageButton mClearBtn;

    /**
     * Holds the subscription of the most recent city-online check so onDestroy can unsubscribe it;
     * each new check overwrites the field.
     */
    private Subscription mSubscription;

    /**
     * Result list fragment declared in the layout; initElements looks it up by id, and
     * onSearchTextChanged shows or hides it.
     */
    private SearchCityResultFragment mSearchResultFragment;

    /**
     * Starts this screen for a result; the caller gets RESULT_OK with EXTRA_SELECTED_CITY_NAME
     * once a city is accepted.
     */
    public static void showForResult(Activity activity, final int requestCode) {
        // If a patch is registered for this method, PatchProxy runs it instead of the body; every
        // other method here follows the same pattern.
        if (PatchProxy.isSupport(new Object[]{activity, requestCode}, null, changeQuickRedirect, true, "b7e262a6a785d6c0b07fa5297ea2125d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, requestCode}, null, changeQuickRedirect, true, "b7e262a6a785d6c0b07fa5297ea2125d");
        } else {
            activity.startActivityForResult(new Intent(activity, SelectCityActivity.class), requestCode);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a1a14afa7fa5824605345e2f03b34be2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a1a14afa7fa5824605345e2f03b34be2");
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initElements, because that method finds the views and the
        // fragment by id.
        setContentView(R.layout.searchpoi_activity_select_city);
        initElements();
    }

    private void initElements() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "130473f749803d763debc1d7e3fd6127", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "130473f749803d763debc1d7e3fd6127");
            return;
        }
        mSearchEt = (EditText) findViewById(R.id.et_search);
        // Every edit, including the empty text set by the clear button, reaches
        // onSearchTextChanged through afterTextChanged.
        mSearchEt.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void afterTextChanged(final Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "29c416cabc18e69b44680b2995840ecf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "29c416cabc18e69b44680b2995840ecf");
                } else {
                    onSearchTextChanged(s.toString());
                }
            }

            @Override
            public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }
        });
        mClearBtn = (ImageButton) findViewById(R.id.btn_clear);
        mClearBtn.setOnClickListener(this);

        final FragmentManager fm = getSupportFragmentManager();
        // An already assigned fragment is kept; otherwise it is taken from the layout by id.
        if (mSearchResultFragment == null) {
            mSearchResultFragment = (SearchCityResultFragment) fm.findFragmentById(R.id.fragment_search_result);
        }
        // Hidden at start because the search box begins empty; the state-loss variant avoids the
        // exception that a plain commit throws after state has been saved.
        fm.beginTransaction().hide(mSearchResultFragment).commitAllowingStateLoss();
    }

    @Override
    public void initToolBar(final ViewOptions toolbar) {
        if (PatchProxy.isSupport(new Object[]{toolbar}, this, changeQuickRedirect, false, "04aaaac506986606be55a0597623342e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{toolbar}, this, changeQuickRedirect, false, "04aaaac506986606be55a0597623342e");
            return;
        }
        super.initToolBar(toolbar);
        toolbar.setMarginStart(R.string.searchpoi_select_city_title).setVisible(true);
    }

    /**
     * 搜索文字更变时需要执行的工作.
     *
     * @param text 搜索框内容
     */
    private void onSearchTextChanged(final String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "55a5e2e737781fc1a6b06d054753fc04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "55a5e2e737781fc1a6b06d054753fc04");
            return;
        }
        // Empty text hides the list and the clear button, and any other text shows both. commitNow
        // applies the change synchronously, so visibility is settled before the query is
        // forwarded, which happens in both cases, including the empty string.
        if (TextUtils.isEmpty(text)) {
            getSupportFragmentManager().beginTransaction().hide(mSearchResultFragment).commitNowAllowingStateLoss();
            mClearBtn.setVisibility(View.INVISIBLE);
        } else {
            getSupportFragmentManager().beginTransaction().show(mSearchResultFragment).commitNowAllowingStateLoss();
            mClearBtn.setVisibility(View.VISIBLE);
        }
        // 模糊查询所有城市并显示列表
        filterCityListByName(text);
    }

    /**
     * 根据输入的城市名称进行模糊查询.
     *
     * @param cityName 城市名称
     */
    private void filterCityListByName(final String cityName) {
        if (PatchProxy.isSupport(new Object[]{cityName}, this, changeQuickRedirect, false, "74bcbd09100495989d0595ca39fec441", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cityName}, this, changeQuickRedirect, false, "74bcbd09100495989d0595ca39fec441");
        } else {
            // Matching is left entirely to the fragment; this activity keeps no city list of its
            // own.
            mSearchResultFragment.search(cityName);
        }
    }

    @Override
    public void onClick(final View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "3c37a1e64874c83694de62438a2cfcd3", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "3c37a1e64874c83694de62438a2cfcd3");
            return;
        }
        // Clearing the text triggers the TextWatcher, which then hides the result list and the
        // clear button itself.
        if (v.getId() == R.id.btn_clear) {
            mSearchEt.setText("");
        }
    }

    @Override
    public void chooseCity(final City city) {
        if (PatchProxy.isSupport(new Object[]{city}, this, changeQuickRedirect, false, "b3a1a3ff5bd8d307891fc71cb84973fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{city}, this, changeQuickRedirect, false, "b3a1a3ff5bd8d307891fc71cb84973fb");
            return;
        }
        // A null city is ignored. Otherwise the result is set only after the online check
        // succeeds, never directly here.
        if (city != null) {
            checkCityOpen(city);
        }
    }

    /**
     * 判断要选择的城市是否已开通.
     *
     * @param city 要判断的城市信息
     */
    private void checkCityOpen(@NonNull final City city) {
        if (PatchProxy.isSupport(new Object[]{city}, this, changeQuickRedirect, false, "1a90c13b1297944595e3ea90072dcd72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{city}, this, changeQuickRedirect, false, "1a90c13b1297944595e3ea90072dcd72");
            return;
        }
        // Queries the info service by city id; subscribeOn(io) keeps the request off the main
        // thread, and observeOn(mainThread) lets the callbacks show toasts and dialogs.
        final rx.Observable<CityOnlineStatus> api = NetworkServiceImpl.getInstance().create(IInfoService.class)
                .checkCityOnline(city.cityId);
        final rx.Observable<CityOnlineStatus> observable = api.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Stored so onDestroy can unsubscribe, which stops callbacks from arriving after the
        // activity is destroyed.
        mSubscription = observable.subscribe(new ApiCallback<CityOnlineStatus>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * @param cityOnlineStatus 返回结果
             */
            @Override
            public final void onSuccess(final CityOnlineStatus cityOnlineStatus) {
                if (PatchProxy.isSupport(new Object[]{cityOnlineStatus}, this, changeQuickRedirect, false, "80e9e79c8264cd3fd5d3d42b3e218d92", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{cityOnlineStatus}, this, changeQuickRedirect, false, "80e9e79c8264cd3fd5d3d42b3e218d92");
                } else {
                    // open true moves on to the comparison with the located city; false shows the
                    // not-online notice and keeps this screen open.
                    if (cityOnlineStatus.open) {
                        checkCityOpenPassed(city);
                    } else {
                        checkCityOpenFailed();
                    }
                }
            }

            /**
             * @param apiException 业务异常
             */
            @Override
            public final void onApiError(@NonNull final ApiException apiException) {
                if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "fddd5ee9165ee08dda57e676c70c5567", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "fddd5ee9165ee08dda57e676c70c5567");
                } else {
                    // A service error only shows a toast; the user stays on the screen and can
                    // choose again.
                    ToastUtils2.show(SelectCityActivity.this, apiException.formatErrorMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c251179d73b4bf54eef755d13bb4759b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c251179d73b4bf54eef755d13bb4759b");
            return;
        }
        super.onDestroy();
        // Null when no city was ever chosen, so no check was started.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * 选择的城市已经开通还需要判断一下当前定位城市与选择城市是否一致，不一致提示用户重新定位
     */
    private void checkCityOpenPassed(final City city) {
        if (PatchProxy.isSupport(new Object[]{city}, this, changeQuickRedirect, false, "49f5eac7fd9850c3fd74722afa2e711f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{city}, this, changeQuickRedirect, false, "49f5eac7fd9850c3fd74722afa2e711f");
            return;
        }
        // Example: if the located city's code parses to the same id as city.cityId, the result is
        // returned at once without a dialog; otherwise the user must confirm.
        final CityInfo originCityInfo = LocationStore.getInstance().getCity();

        // A missing located city counts as a mismatch and leads to the confirmation dialog.
        if (originCityInfo != null && city.cityId == CityIdUtils.parseCityId(originCityInfo.getCityCode())) {
            setResultAndFinish(city);
            return;
        }
        // The response can arrive after finish() has been called; in that case no dialog is built.
        if (isFinishing()) {
            return;
        }

        final QcsDialogTextDetailView dialogInnerView = new QcsDialogTextDetailView(this);
        dialogInnerView.setContentDetail(R.string.searchpoi_select_city_not_match_locate_city);
        // Confirming routes through onCityNotMatchDialogClick with the chosen city captured by the
        // lambda.
        new QcsDialog.Builder(this, R.string.searchpoi_common_dialog_title)
                .setContentView(dialogInnerView)
                .setConfirmText(R.string.searchpoi_select_city_confirm)
                .setCancelText(R.string.searchpoi_select_city_reset)
                .setPositiveListener((dialog, which) -> onCityNotMatchDialogClick(city, dialog, which))
                .build()
                .show();
    }

    /**
     * 点击确定按钮选择的是当前城市
     */
    public void onCityNotMatchDialogClick(final City city, final DialogInterface dialog, final int which) {
        if (PatchProxy.isSupport(new Object[]{city, dialog, which}, this, changeQuickRedirect, false, "5442bb1fe7da0540dbe76ab79f3ef377", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{city, dialog, which}, this, changeQuickRedirect, false, "5442bb1fe7da0540dbe76ab79f3ef377");
            return;
        }
        // BUTTON_POSITIVE returns the chosen city and finishes; BUTTON_NEGATIVE only closes the
        // dialog; any other code does nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            setResultAndFinish(city);
            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        }
    }

    private void setResultAndFinish(final City city) {
        if (PatchProxy.isSupport(new Object[]{city}, this, changeQuickRedirect, false, "0f70f2c34df16c9886521b96c640a247", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{city}, this, changeQuickRedirect, false, "0f70f2c34df16c9886521b96c640a247");
            return;
        }
        // Only the city name is returned to the caller, not its id.
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED_CITY_NAME, city.cityName);
        // The result must be set before finish() so that the caller receives it.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void checkCityOpenFailed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72231bdfc2de6eef72138b88013f5ab5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72231bdfc2de6eef72138b88013f5ab5");
            return;
        }
        // Same finishing guard as in checkCityOpenPassed, for late responses.
        if (isFinishing()) {
            return;
        }
        // Single-button notice: no result is set, and the user stays here to choose another city.
        final QcsDialogTextDetailView dialogInnerView = new QcsDialogTextDetailView(this);
        dialogInnerView.setContentDetail(R.string.select_city_not_online);
        new QcsDialog.Builder(this, R.string.searchpoi_common_dialog_title)
                .setContentView(dialogInnerView)
                .setConfirmText(R.string.searchpoi_i_know)
                .setPositiveListener((dialog, which) -> dismissDialog(dialog, which))
                .build()
                .show();
    }

    /**
     * Static, so the lambda in checkCityOpenFailed calls it without referring to the activity; the
     * button code is ignored and the dialog is always dismissed.
     */
    public static void dismissDialog(final DialogInterface dialog, final int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, null, changeQuickRedirect, true, "84ba8b5ed11df77231c9b3e550c4e4fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, null, changeQuickRedirect, true, "84ba8b5ed11df77231c9b3e550c4e4fc");
            return;
        }
        dialog.dismiss();
    }


}
