/*
 * Abstract login screen that lays out a themed page, has a BaseLoginController build the login
 * pager into it, and hands the outcome of the login request to subclasses through onSuccess and
 * onFailure. onCreate inflates the layout, binds the views, applies the theme, creates the
 * controller, then attaches the pager listener and registers a receiver for the kill-login
 * broadcast. The controller's view is inserted into the root at child index POSITION_LOGIN_VIEW,
 * and the keyboard observer slides the views from that index on. The selected page decides the
 * warning text and what a tap on it does: the find-account dialog or the voice verification
 * fragment. A successful response with user data is saved through UserSessionHelper before
 * onSuccess runs, and a login and tenant returned with request code 1 are written into the account
 * page's fields.
 */
package com.meituan.epassport.component;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.component.voice.YodaVoiceFragment;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.controller.business.BaseLoginController;
import com.meituan.epassport.core.controller.extra.DefaultPagerAdapter;
import com.meituan.epassport.core.controller.extra.LoginFlags;
import com.meituan.epassport.core.error.LoadingDialog;
import com.meituan.epassport.core.extra.UserSessionHelper;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.core.view.business.SimpleActionBar;
import com.meituan.epassport.dialog.FindAccountChoiceDialog;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.KeyboardVisibilityObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Subclasses supply only onSuccess and onFailure; the PostView callbacks and the keyboard
 * visibility events are handled on this instance.
 */
public abstract class V2LoginActivity extends AppCompatActivity implements PostView<BizApiResponse<User>>, KeyboardVisibilityObserver.VisibilityListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Action string used both by the IntentFilter and by the check in onReceive; any broadcast
     * carrying it closes this screen.
     */
    private static final String KILL_LOGIN_EVENT = "kill_login_event";
    private LoadingDialog loadingProvider;
    private LinearLayout mRootView;
    private View mLogoContainer;
    private SimpleActionBar mSimpleActionBar;
    private ViewPager mViewPager;
    private BaseLoginController mLoginViewController;
    private TextView mWaringText;
    private ImageView mImageLogo;
    private SystemBarTintManager mSystemBarTintManager;
    /**
     * Child index in mRootView where the controller view is inserted, and the first index the
     * keyboard animation moves, so children at indices below it are never shifted by that loop.
     */
    private int POSITION_LOGIN_VIEW;
    /**
     * Last page as recorded by onPageSelected and read by onSwitchClick; it starts at 0, so a tap
     * before any page change opens the find-account dialog.
     */
    private int pagerLastPosition;
    /**
     * Set only from an activity result with request code 1; onSetResult ignores the pair unless
     * both this and tenant are non-empty.
     */
    private String login;
    private String tenant;
    /**
     * Registered in initBroadcastReceiver during onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver;

    public V2LoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bfcaaf85b1e287add9d7e36e1709044f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bfcaaf85b1e287add9d7e36e1709044f");
            return;
        }
        // Both values are set here rather than in onCreate, so they hold before any view or
        // callback reads them.
        POSITION_LOGIN_VIEW = 3;
        pagerLastPosition = 0;
    }

    @Override
    public void onCreate(@Nullable Bundle saveBundle) {
        if (PatchProxy.isSupport(new Object[]{saveBundle}, this, changeQuickRedirect, false, "3ca656c385eb9a08b2902bcb85e96d5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{saveBundle}, this, changeQuickRedirect, false, "3ca656c385eb9a08b2902bcb85e96d5a");
            return;
        }
        super.onCreate(saveBundle);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout must be in place before initView, since every findViewById there would
        // otherwise return null.
        setContentView(R.layout.epassport_v2_activity_login);

        // initView runs before initViewAction because the latter uses the views and the loading
        // dialog it assigns.
        initView();

        initViewAction();

        ViewUtils.enableTranslucentStatus(this);

        mSystemBarTintManager = new SystemBarTintManager(this);
        mSystemBarTintManager.setStatusBarTintEnabled(true);
        mSystemBarTintManager.setStatusBarTintResource(R.color.epassport_status_bar_color);

        // The insets listener is installed only when the root view is marked to fit system
        // windows; otherwise the tint manager gets no inset updates.
        if (ViewCompat.getFitsSystemWindows(mRootView)) {
            ViewCompat.setOnApplyWindowInsetsListener(mRootView, new ViewUtils.WindowInsetsListener(mSystemBarTintManager));
        }
        // the controller's creation may itself be replaced by a patch
        Object[] controllerArgs = {this, mRootView};
        ChangeQuickRedirect controllerRedirect = BaseLoginController.changeQuickRedirect;
        if (PatchProxy.isSupport(controllerArgs, null, controllerRedirect, true, "2ac9fbb3ad2eeb47a9b68686b2f4d694", 4611686018427387904L)) {
            mLoginViewController = (BaseLoginController) PatchProxy.accessDispatch(controllerArgs, null, controllerRedirect, true, "2ac9fbb3ad2eeb47a9b68686b2f4d694");
        } else {
            // Built only after initView has assigned mRootView and before setViewPagerListener,
            // which calls addPageChangeListener on this controller.
            mLoginViewController = new BaseLoginController(this, mRootView, mode());
        }

        setViewPagerListener();

        // The receiver is registered last; onDestroy unregisters it.
        initBroadcastReceiver();
    }

    private void setViewPagerListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eab904cff6396d619592941892a56ad9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eab904cff6396d619592941892a56ad9");
            return;
        }
        mLoginViewController.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "d96e91f574dba76b222f1d56011e6a4f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "d96e91f574dba76b222f1d56011e6a4f");
                    return;
                }
                // from part type 10 on, only the forgotten password link is offered
                if (getParttype() >= 10) {
                    mWaringText.setText(R.string.epassport_login_forget_password);
                    // Resetting to 0 makes a tap open the find-account dialog whichever page is
                    // shown.
                    pagerLastPosition = 0;
                    return;
                }
                // Only page 1 switches to the voice text; every other page shows the
                // forgotten-password text. Example with part type 0: selecting page 1 stores 1, so
                // a tap shows the voice fragment; going back to page 0 stores 0, so a tap opens
                // the dialog.
                if (position == 1) {
                    mWaringText.setText(R.string.epassport_login_mobile_yoda_voice);
                } else {
                    mWaringText.setText(R.string.epassport_login_forget_password);
                }
                pagerLastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Returns 0 whenever LoginFlags.isNotBit400(mode()) is true, otherwise the partType from the
     * global account params; onPageSelected compares the result with 10 on every page change.
     */
    private int getParttype() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2aeab5f4ab25d5ab7e97b8d7c2930fb3", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2aeab5f4ab25d5ab7e97b8d7c2930fb3")).intValue();
        }
        int type = 0;
        if (!LoginFlags.isNotBit400(mode())) {
            type = AccountGlobal.INSTANCE.getAccountParams().partType;
        }
        return type;
    }

    private void onSwitchClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c289bd7723a9644e14194cb1c3c03b02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c289bd7723a9644e14194cb1c3c03b02");
            return;
        }
        // The two checks test different values, so at most one branch runs per tap; a recorded
        // position other than 0 or 1 leaves the tap without effect.
        if (pagerLastPosition == 0) {
            forgetAccOrPwd();
        }
        if (pagerLastPosition == 1) {
            try {
                YodaVoiceFragment.show(this, null);
            } catch (EpassportException e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e63b03218a3b89d28f347b3f9ef89a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e63b03218a3b89d28f347b3f9ef89a1");
            return;
        }
        mLogoContainer = findViewById(R.id.container_logo);

        mRootView = (LinearLayout) findViewById(R.id.root_activity_login);

        mWaringText = (TextView) findViewById(R.id.login_warning_tv);

        mImageLogo = (ImageView) findViewById(R.id.iv_app_logo);

        // The loading dialog is created here, so showLoading and dismissLoading depend on initView
        // having run.
        loadingProvider = new LoadingDialog(this);

        mSimpleActionBar = (SimpleActionBar) findViewById(R.id.action_bar);

        // moves the logo and the login views up while the keyboard is shown
        KeyboardVisibilityObserver keyboardVisibilityObserver = new KeyboardVisibilityObserver();
        keyboardVisibilityObserver.attachToActivity(this);
        // The listener is set after attaching, and the events reach onVisibilityChanged on this
        // activity.
        keyboardVisibilityObserver.listener = this;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "37929cd49a7d33d3eb6df4eb6d0ac6fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "37929cd49a7d33d3eb6df4eb6d0ac6fa");
            return;
        }

        // The offset is the logo container's current height. Example: with a 240 px container, the
        // logo and the views from POSITION_LOGIN_VIEW on slide to -240 when the keyboard shows and
        // back to 0 when it hides, each over 100 ms.
        mImageLogo.animate().translationY(visible ? -mLogoContainer.getHeight() : 0).setDuration(100).start();
        // Reads the child count on each call, so views added later by the controller are moved
        // too.
        for (int i = POSITION_LOGIN_VIEW; i < mRootView.getChildCount(); i++) {
            mRootView.getChildAt(i).animate().translationY(visible ? -mLogoContainer.getHeight() : 0).setDuration(100).start();
        }
    }

    @Override
    public void addControllerView(View controllerView) {
        if (PatchProxy.isSupport(new Object[]{controllerView}, this, changeQuickRedirect, false, "2a67f1e30e98665641c1dede8daafbd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{controllerView}, this, changeQuickRedirect, false, "2a67f1e30e98665641c1dede8daafbd6");
            return;
        }
        // Inserted at index POSITION_LOGIN_VIEW, so the layout's first children stay above it and
        // the keyboard loop starts at this view.
        mRootView.addView(controllerView, POSITION_LOGIN_VIEW);
        // mViewPager is assigned only here; onSetResult dereferences it, so an activity result has
        // to arrive after the controller view has been added.
        mViewPager = (ViewPager) controllerView.findViewById(R.id.login_controller_viewPager);
    }


    private void initViewAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1ba7a9d920ee145188c54497705ebb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1ba7a9d920ee145188c54497705ebb8");
            return;
        }
        mWaringText.setClickable(true);

        // The logo is shown only for a positive resource id; otherwise its visibility stays as the
        // layout sets it.
        if (ThemeHolder.theme.logoResId > 0) {
            mImageLogo.setVisibility(View.VISIBLE);
            mImageLogo.setBackgroundResource(ThemeHolder.theme.logoResId);
        }

        // Taps on the warning text go to onWarningClick, which routes them through onSwitchClick
        // by the recorded page.
        mWaringText.setOnClickListener(this::onWarningClick);


        // The color comes from the theme as a resource id, resolved against this activity.
        mWaringText.setTextColor(ContextCompat.getColor(this, ThemeHolder.theme.warningTextColor));


        // -1 marks that the theme holder supplies no theme override.
        if (ThemeHolder.theme.themeResId != -1) {
            setTheme(ThemeHolder.theme.themeResId);
        }

        if (ThemeHolder.theme.showWarningText) {
            mWaringText.setVisibility(View.VISIBLE);
        } else {
            mWaringText.setVisibility(View.GONE);
        }

        ViewUtils.applyThemeBackground(mRootView);

        // the back button is only kept when the activity was started as a new, cleared task
        if (getIntent().getFlags() != (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)) {
            mSimpleActionBar.setLeftImage(null);
        }

    }

    /**
     * The clicked view is not used; the action depends only on pagerLastPosition.
     */
    final void onWarningClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a561d7978cdc6dcc9b4d5c885e950c47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a561d7978cdc6dcc9b4d5c885e950c47");
            return;
        }
        onSwitchClick();
    }

    /**
     * Reached from onSwitchClick when page 0 is recorded; the dialog is shown on the support
     * fragment manager.
     */
    public void forgetAccOrPwd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "103512b50b30c23ef0a98d07b0559271", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "103512b50b30c23ef0a98d07b0559271");
            return;
        }
        FindAccountChoiceDialog.show(getSupportFragmentManager());
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "223c782fa26e0ae8848b69348635eac0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "223c782fa26e0ae8848b69348635eac0");
            return;
        }
        // Toggles the dialog created in initView; dismissLoading reverses it.
        loadingProvider.setLoadingShown(true);
    }

    @Override
    public void dismissLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5097c76378a2244b07209550383af102", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5097c76378a2244b07209550383af102");
            return;
        }
        loadingProvider.setLoadingShown(false);
    }


    @Override
    public FragmentManager getOwnerFragmentManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a7a5628df7386000ffd0fced9b6faa8", 4611686018427387904L)) {
            return (FragmentManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a7a5628df7386000ffd0fced9b6faa8");
        }
        // Same support fragment manager that forgetAccOrPwd uses for its dialog.
        return getSupportFragmentManager();
    }

    @Override
    public int mode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "efb0bbf0ac585308a0995e41cf951b69", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "efb0bbf0ac585308a0995e41cf951b69")).intValue();
        }
        // Rebuilt by LoginFlags.buildFlags on every call; read when the controller is created and
        // each time getParttype runs.
        return LoginFlags.buildFlags();
    }

    @Override
    public void onPostSuccess(BizApiResponse<User> response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "f2d14c9d7b3ae294f2e2ae00649ee48f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "f2d14c9d7b3ae294f2e2ae00649ee48f");
            return;
        }

        // A null response or missing user data ends here silently: nothing is saved and onSuccess
        // is not called.
        if (response == null || response.getData() == null) {
            return;
        }

        // The user is saved before onSuccess, so the subclass runs after the session helper has
        // received it.
        UserSessionHelper.saveUser(getApplicationContext(), response.getData());

        onSuccess(response.getData());
    }


    @Override
    public void onPostFailure(EpassportException exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, "f395b7df8b9d6d2c581d58c36c6508a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, "f395b7df8b9d6d2c581d58c36c6508a5");
            return;
        }
        // The exception is handed to the subclass unchanged, with no handling here.
        onFailure(exception);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "43082036966c181a0f42876c99101797", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "43082036966c181a0f42876c99101797");
            return;
        }
        super.onPause();
        mLoginViewController.loadData();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc61f768ad1f61a4c06e8acd8fdbd77a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc61f768ad1f61a4c06e8acd8fdbd77a");
            return;
        }
        super.onDestroy();
        mLoginViewController.bindEvents();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the empty catch lets onDestroy finish in that case.
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "1b728b41117840bcce57331672a1164e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "1b728b41117840bcce57331672a1164e");
            return;
        }
        // All three conditions must hold; any other request code, a canceled result or missing
        // data is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // Either extra may be null, in which case onSetResult returns without touching the
            // fields.
            login = data.getStringExtra("login");
            tenant = data.getStringExtra("tenant");
            onSetResult();
        }
    }

    @Override
    public FragmentActivity getActivity() {
        // Returns this activity itself as the FragmentActivity.
        return this;
    }

    /**
     * Fills the account page with the login and tenant returned by another screen.
     */
    private void onSetResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b301ff81018cbe6509116042e579d9b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b301ff81018cbe6509116042e579d9b9");
            return;
        }
        if (TextUtils.isEmpty(login) || TextUtils.isEmpty(tenant)) {
            return;
        }
        // The cast assumes the pager's adapter is a DefaultPagerAdapter; getAccountPage may return
        // null, which ends the method.
        final DefaultPagerAdapter adapter = (DefaultPagerAdapter) mViewPager.getAdapter();
        ViewGroup viewGroup = adapter.getAccountPage();
        if (viewGroup == null) {
            return;
        }
        final EditText usernameEt = (EditText) viewGroup.findViewById(R.id.username);
        final EditText tenantEt = (EditText) viewGroup.findViewById(R.id.tenant);
        // Both fields must exist on the account page, or neither is filled.
        if (usernameEt == null || tenantEt == null) {
            return;
        }
        tenantEt.setText(tenant);
        usernameEt.setText(login);
    }

    /**
     * Closes this screen when the kill-login broadcast arrives.
     */
    private void initBroadcastReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e03d4d3025809b30b99bad5d32823aca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e03d4d3025809b30b99bad5d32823aca");
            return;
        }
        // Created and registered once per onCreate; the same instance is what onDestroy
        // unregisters.
        mBroadcastReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "0598e39f400975f7d018e7c7ab1dd95e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "0598e39f400975f7d018e7c7ab1dd95e");
                    return;
                }
                // The null check guards equals against an intent with no action; only the
                // kill-login action finishes the activity.
                if (intent.getAction() != null && intent.getAction().equals(KILL_LOGIN_EVENT)) {
                    finish();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KILL_LOGIN_EVENT);
        // Registered with this activity as context and only for the kill-login action.
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * Called only from onPostSuccess, with non-null user data that has already been saved.
     */
    public abstract void onSuccess(User user);

    /**
     * Receives the exception passed to onPostFailure, unchanged.
     */
    public abstract void onFailure(EpassportException e);

}
