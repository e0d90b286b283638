/*
 * Shows the About screen: a logo and version header, a developer-settings entry, and a list of
 * agreement titles followed by one version-update row. onCreate builds the views, loads default
 * titles and URLs from the ISettingHookConfig service and sets the developer entry's visibility.
 * It then attaches an AboutPresenter, which drives the screen through the AboutContract.View2
 * callbacks. Agreement rows open their URL in the IWebViewService web view, while logo taps and
 * update-row taps go to the presenter. Most methods first ask PatchProxy whether
 * changeQuickRedirect claims them; if so, accessDispatch runs in place of the body and the method
 * returns.
 */
package com.meituan.qcs.r.android.module.setting.about;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.module.setting.ISettingHookConfig;
import com.meituan.qcs.r.android.module.settings.R;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.module.widgets.CommonDividerDecoration;
import com.meituan.qcs.r.module.widgets.ItemClickHelper;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于界面。
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener, AboutContract.View2,
        ItemClickHelper.OnItemClickListener {
    private static final String TAG = "AboutActivity";
    /**
     * Consulted at the top of most methods. When PatchProxy.isSupport accepts it, accessDispatch
     * runs instead of the method body, and its result is returned for non-void methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView mVersionNameTv;
    private TextView mDevSettingsTv;
    /**
     * Looked up in the constructor and may be null; onItemClicked then only logs a trace instead
     * of opening the URL.
     */
    private IWebViewService webViewActivityService;
    /**
     * Titles shown as list rows. Row i opens mUrlList.get(i), so the two lists are read by the
     * same index.
     */
    private List<String> mAgreementsList;

    private List<String> mUrlList;

    /**
     * Adapter position of the update row, recorded when that row is tapped. showUpdate restyles
     * the row at this position.
     */
    private int mUpdatePosition;
    private AboutAdapter mAdapter;
    private AboutContract.Presenter mPresenter;
    /**
     * Resolved once in the constructor and may be null; every use below checks it first.
     */
    private ISettingHookConfig mSettingHook;

    /**
     * The lists are created here, before any lifecycle callback, so later code can append to them
     * without null checks. Either service lookup can yield null, and later code checks for that.
     */
    public AboutActivity() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "c8f8554055b27d93e035f06bdfffb1a1",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "c8f8554055b27d93e035f06bdfffb1a1");
            return;
        }
        mAgreementsList = new ArrayList<>();
        mUrlList = new ArrayList<>();
        webViewActivityService = ServiceLocator.getDefaultService(IWebViewService.class);
        mSettingHook = ServiceLocator.getDefaultService(ISettingHookConfig.class);
    }

    /**
     * Starts this screen from the given activity with an explicit intent that carries no extras.
     */
    public static void show(Activity activity) {
        Object[] os = {activity};
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, true, "0f65aee414db8e900916f05a0116ab11",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, true, "0f65aee414db8e900916f05a0116ab11");
            return;
        }
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] os = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "ae4d10f580e9d2eb994fc5ed2c235188",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "ae4d10f580e9d2eb994fc5ed2c235188");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity_about);

        // Order matters here: initElements finds mDevSettingsTv before checkDevEnable sets its
        // visibility, and initDefaultInfo fills the lists before the presenter is attached.
        initElements();
        initDefaultInfo();
        checkDevEnable();

        // The presenter is created and attached last, so any callback it makes into this view
        // finds the views, adapter and default lists already set up.
        setPresenter(new AboutPresenter(this, new AboutInteractor()));
        mPresenter.onAttachView(this);
    }

    @Override
    public void initToolBar(ViewOptions options) {
        Object[] os = {options};
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "0e2cc090e118cb742fd1b6e95b10b148",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "0e2cc090e118cb742fd1b6e95b10b148");
            return;
        }
        super.initToolBar(options);
        options.setVisible(true).setMarginStart(R.string.setting_about_title);
    }

    private void initElements() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "4f9ccf51986b4db5df3c8f1f41ec8bbe",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "4f9ccf51986b4db5df3c8f1f41ec8bbe");
            return;
        }
        mDevSettingsTv = (TextView) findViewById(R.id.tv_dev);
        mVersionNameTv = (TextView) findViewById(R.id.tv_logo);
        // Without a hook, the layout's own header drawable stays in place.
        if (mSettingHook != null) {
            mVersionNameTv.setCompoundDrawablesWithIntrinsicBounds(0, mSettingHook.getLogoResId(), 0, 0);
        }

        RecyclerView agreementsRecycler = (RecyclerView) findViewById(R.id.recycler_view_about);
        agreementsRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AboutAdapter(this);
        // The adapter doubles as the divider filter, so its shouldDivide decides which rows get
        // the 0.5dp line inset 15dp from the left in strokeLineColor.
        CommonDividerDecoration dividerDecoration = new CommonDividerDecoration();
        dividerDecoration.setFilter(mAdapter);
        dividerDecoration.setDivider(new ColorDrawable(getResources().getColor(R.color.strokeLineColor)));
        dividerDecoration.setLeftMargin(DisplayUtils.dpToPx(this, 15f));
        dividerDecoration.setDividerHeight(DisplayUtils.dpToPx(this, 0.5f));
        agreementsRecycler.setAdapter(mAdapter);
        agreementsRecycler.addItemDecoration(dividerDecoration);

        // Row taps arrive in onItemClicked with the tapped adapter position.
        ItemClickHelper.attach(agreementsRecycler).setOnItemClickListener(this);
    }

    private void initDefaultInfo() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "e2daeacac15654af468b7fba3e9ccdef",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "e2daeacac15654af468b7fba3e9ccdef");
            return;
        }
        // Appends the hook's titles and URLs to the lists, but nothing is shown yet;
        // setDefaultInfo pushes them to the adapter. Without a hook, both lists stay empty and an
        // error is logged.
        if (mSettingHook != null) {
            mAgreementsList.addAll(mSettingHook.getAgreementTitles());
            mUrlList.addAll(mSettingHook.getUrls());
        } else {
            Logger.error(TAG, "initDefaultInfo mSettingEnv is null");
        }
    }

    private void checkDevEnable() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "c7ca26975646140b20030dfdb5e94405",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "c7ca26975646140b20030dfdb5e94405");
            return;
        }
        // The developer entry stays hidden unless a hook exists and reports development enabled.
        boolean enableDev = false;
        if (mSettingHook != null) {
            enableDev = mSettingHook.isDevelopmentEnabled();
        }
        setDevEnabled(enableDev);
    }

    @Override
    public void setInfo(List<String> agreements, List<String> urls) {
        Object[] os = {agreements, urls};
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "208415631e7482a31d67189379044178",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "208415631e7482a31d67189379044178");
            return;
        }
        // Replaces the lists with the caller's own references; they are not merged or copied. The
        // adapter gets the new titles before the presenter is told the info is set.
        mAgreementsList = agreements;
        mUrlList = urls;
        mAdapter.setAgreements(mAgreementsList);
        mPresenter.onInfoSet();
    }

    @Override
    public void setDefaultInfo() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "e4cf90b347decd6ece5328a45667582d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "e4cf90b347decd6ece5328a45667582d");
            return;
        }
        // Shows the defaults only when both titles and URLs are present. If either list is empty,
        // the adapter keeps its current rows (none on first use) and the presenter is not
        // notified.
        if (mAgreementsList.isEmpty() || mUrlList.isEmpty()) {
            return;
        }
        mAdapter.setAgreements(mAgreementsList);
        mPresenter.onInfoSet();
    }

    @Override
    public void onClick(View v) {
        Object[] os = {v};
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "84d7a7cb8ea69e03478b155bce0b3f47",
                4611686018427387906L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "84d7a7cb8ea69e03478b155bce0b3f47");
            return;
        }
        // Routes by view id. The developer entry starts the hook's settings intent only when
        // isDevEntryEnabled is true, so a visible entry can still do nothing on tap.
        int id = v.getId();
        if (id == R.id.tv_logo) {
            mPresenter.onLogoClicked();

        } else if (id == R.id.tv_dev) {
            if (mSettingHook != null && mSettingHook.isDevEntryEnabled()) {
                startActivity(mSettingHook.createDevSettingsIntent(this));
            }
        }
    }

    @Override
    public void setDevEnabled(boolean enable) {
        // Booleans are packed as byte 1 or 0 in the argument array given to PatchProxy.
        Object[] os = {enable ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "aade9c15f6e20127aa6b50549bd7447b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "aade9c15f6e20127aa6b50549bd7447b");
            return;
        } else {
            // GONE rather than INVISIBLE, so a hidden entry takes no layout space.
            mDevSettingsTv.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        Object[] os = {parent, position, v};
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "590cd5f4f5aab86ce29288c28276ecde",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "590cd5f4f5aab86ce29288c28276ecde");
            return;
        }
        // Example: with 3 URLs and titles a, b, c, the adapter has rows 0 to 3. Taps on rows 0 to
        // 2 open that row's URL, and a tap on row 3 records mUpdatePosition = 3 and calls
        // onUpdateClicked. If the URL list is empty, every tap does nothing, including a tap on
        // the update row.
        if (mAdapter == null || mUrlList.isEmpty()) {
            return;
        }
        if (position < mUrlList.size()) {  // 协议项点击

            if (webViewActivityService != null) {
                webViewActivityService.openWebView(this, mUrlList.get(position));
            } else {
                Logger.trace(TAG, "WebViewActivityService is null.");
            }
        } else {  // 版本更新项点击
            mUpdatePosition = position;
            mPresenter.onUpdateClicked();
        }
    }

    @Override
    public boolean isDevelopmentShown() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "af636116cd34172e684b8182d26f6bf8",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "af636116cd34172e684b8182d26f6bf8");
        }
        // isShown is true only when this view and every ancestor are VISIBLE, so it reflects
        // setDevEnabled as well as the state of the enclosing views.
        return mDevSettingsTv.isShown();
    }

    @Override
    public void showUpdate(boolean updateAvailable) {
        Object[] os = {updateAvailable ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "f97ac50f5ed33b6e7fec6568bca9e167",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "f97ac50f5ed33b6e7fec6568bca9e167");
            return;
        }
        // When an update is available, the row shows the need-update text in white on the primary
        // color. Otherwise it shows the up-to-date text in the tertiary text color on a
        // transparent background. Both cases target the row at mUpdatePosition.
        if (updateAvailable) {
            mAdapter.setUpdateStatus(mUpdatePosition,
                    getString(R.string.setting_need_update),
                    getResources().getColor(R.color.white),
                    getResources().getColor(R.color.colorPrimary));
        } else {
            mAdapter.setUpdateStatus(mUpdatePosition,
                    getString(R.string.setting_up_to_date),
                    getResources().getColor(R.color.textColorTertiary),
                    getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void setVersionName(String versionName) {
        Object[] os = {versionName};
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "d6d22af826959b629a6caef49fc09de6",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "d6d22af826959b629a6caef49fc09de6");
            return;
        }
        // A null or empty name leaves the header text unchanged; otherwise the name is formatted
        // into the settings_version_name string.
        if (!TextUtils.isEmpty(versionName)) {
            mVersionNameTv.setText(getString(R.string.settings_version_name, versionName));
        }
    }

    @Override
    public void showToast(boolean success, String message) {
        Object[] os = {success ? (byte) 1 : (byte) 0, message};
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "7c3ad165ed935d58df02ad6fb342b1cd",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "7c3ad165ed935d58df02ad6fb342b1cd");
            return;
        }
        // On success, the fixed up-to-date text is shown and message is ignored; on failure, the
        // caller's message is shown.
        ToastUtils2.showActivityText(this, success ? getString(R.string.setting_up_to_date_toast) : message);
    }

    @Override
    public void setPresenter(com.meituan.qcs.rider.module.base.Presenter presenter) {
        // The cast means a presenter that does not implement AboutContract.Presenter fails here
        // with ClassCastException.
        mPresenter = (AboutContract.Presenter) presenter;
    }

    @Override
    public void onDestroy() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AboutActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "57561c5dfdefe47318eeaf780efa9108",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "57561c5dfdefe47318eeaf780efa9108");
            return;
        }
        // The presenter is detached after the base class's own teardown has run.
        super.onDestroy();
        mPresenter.onDetachView(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
