/*
 * A chat screen built on the IM SDK's SessionFragment that customizes the title bar, banner, send
 * panel and message adapter, and serves as the view side of OrganizeChatContract. onCreate reads
 * category and chatId from the session and creates the presenter. The SDK's adapter factories then
 * ask the presenter for the session title and announcement, and the show* callbacks post to the
 * main thread before touching views. When IMSdkUtils.isValidIdentity(category) is true the
 * fragment takes the group path throughout: group icon, group detail on title tap, the @-member
 * picker and the first report slot. pageTracker is attached in onCreate, fed on start, resume and
 * pause, and detached in onDestroy.
 */
package com.meituan.qcs.r.module.im.inner.core.session.orgnaize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.sniffer.k;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.qcs.r.module.im.R;
import com.meituan.qcs.r.module.im.inner.core.session.orgnaize.log.OrganizeLogger;
import com.meituan.qcs.r.module.im.inner.core.session.orgnaize.widgets.ChatOrganizeBannerView;
import com.meituan.qcs.r.module.im.inner.impl.ImManager;
import com.meituan.qcs.r.module.im.inner.utils.IMSdkUtils;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.common.adapter.IBannerAdapter;
import com.sankuai.xm.imui.common.panel.adapter.DefaultSendPanelAdapter;
import com.sankuai.xm.imui.common.panel.adapter.ISendPanelAdapter;
import com.sankuai.xm.imui.common.panel.plugin.CameraPlugin;
import com.sankuai.xm.imui.common.panel.plugin.ExtraPlugin;
import com.sankuai.xm.imui.common.panel.plugin.InputEditorPlugin;
import com.sankuai.xm.imui.common.panel.plugin.PhotoPlugin;
import com.sankuai.xm.imui.common.panel.plugin.Plugin;
import com.sankuai.xm.imui.common.view.titlebar.DefaultTitleBarAdapter;
import com.sankuai.xm.imui.common.view.titlebar.TitleBarAdapter;
import com.sankuai.xm.imui.session.SessionFragment;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;
import com.sankuai.xm.imui.session.view.adapter.IMsgViewAdapter;
import com.sankuai.xm.imui.session.view.adapter.impl.MsgViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-session state (category, chatId) is read once in onCreate, and the adapter factories and
 * presenter callbacks below all depend on it.
 */
public class OrganizeChatFragment extends SessionFragment implements OrganizeChatContract.OrganizeChatView {


    /**
     * Passed to the PatchProxy.isSupport check at the top of each method of this class. When that
     * check returns true, accessDispatch runs instead and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Looked up once in the constructor. When it is null, the detail-URL methods log the URL
     * instead of opening it.
     */
    private IWebViewService webViewService;

    /**
     * Assigned by the banner adapter's onCreateView and cleared by its onDestroy. The announcement
     * runnable must therefore expect null both before creation and after destruction.
     */
    private ChatOrganizeBannerView bannerView;

    /**
     * Null until createTitleBarAdapter runs. A title that arrives earlier is logged and dropped.
     */
    private DefaultTitleBarAdapter titleBarAdapter;

    /**
     * 当前会话的类别
     */
    private int category;

    /**
     * Zero until onCreate. Its decimal string is the id sent for title, announcement and detail
     * requests and for page reports.
     */
    public long chatId;

    private static final String TAG = "OrganizeChatFragment";

    /**
     * Null until the end of onCreate. onDestroy detaches this view from it.
     */
    private OrganizeChatContract.OrganizeChatPresenter presenter;

    /**
     * Bound to the main looper, so presenter callbacks coming from any thread change views only on
     * the UI thread.
     */
    private Handler mainHandler;

    private OrganizeChatReporter pageTracker;

    private IFlutterRouter flutterRouter;

    public OrganizeChatFragment() {
        // When the patch check takes over, none of the fields below are set and they stay null, so
        // later methods null-check mainHandler, webViewService, presenter and pageTracker.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "32808e3b6dd4f9beaff4383a38f36812", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "32808e3b6dd4f9beaff4383a38f36812");
            return;
        }
        webViewService = com.meituan.qcs.magnet.ServiceLocator.getDefaultService(IWebViewService.class);
        // -1 is the "not yet known" category. It stays until onCreate reads the real value from
        // the session shown.
        category = -1;
        chatId = 0L;
        mainHandler = new Handler(Looper.getMainLooper());
        pageTracker = new OrganizeChatReporter();
        flutterRouter = com.meituan.qcs.magnet.ServiceLocator.getDefaultService(IFlutterRouter.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "83a085fab1091c127872ea87c05283c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "83a085fab1091c127872ea87c05283c2");
            return;
        }
        super.onCreate(savedInstanceState);
        // The session shown (SessionActivity's); without one, sessionId is null and the next line
        // throws.
        SessionId sessionId = getSessionId();
        category = sessionId.category;
        chatId = sessionId.chatId;
        OrganizeLogger.info(TAG, "organizeChatFragment: mCategory:" + category + ",chatId:" + chatId);
        // The presenter is created here, in onCreate. Adapter factories such as createTitleBarAdapter() and createBannerAdapter()
        // dereference it, so it must exist before the session UI asks for them.
        presenter = new OrganizeChatPresenterImpl(this, new OrganizeChatModelImpl());
        // Attached after the presenter exists, so the tracker sees a fully initialized fragment.
        pageTracker.attach(this);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "61cc2e17ea5aeeea0fde7ba73bda8823", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "61cc2e17ea5aeeea0fde7ba73bda8823");
            return;
        }
        super.onStart();
        // Runs on every start, not only the first, so page info is added again each time the
        // screen returns.
        pageTracker.addPageInfo();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c22f715382652200d573a7a073f253d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c22f715382652200d573a7a073f253d6");
            return;
        }
        super.onResume();
        // chatId fills exactly one of the two report slots and the other gets an empty string. For
        // chatId 42 on the group path the call is ("42", ""); otherwise it is ("", "42").
        if (IMSdkUtils.isValidIdentity(category)) {
            pageTracker.reportChatIds(String.valueOf(chatId), "");
        } else {
            pageTracker.reportChatIds("", String.valueOf(chatId));
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2d365055a7aadbf525050184fe9a0926", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2d365055a7aadbf525050184fe9a0926");
            return;
        }
        super.onPause();
        // Pairs with the report in onResume, marking the page as gone each time it loses focus.
        pageTracker.pageDisappear();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6c67f55a9ab88a6e63a3727eac22fc30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6c67f55a9ab88a6e63a3727eac22fc30");
            return;
        }
        super.onDestroy();
        // Both are null-checked because presenter is only set at the end of onCreate and
        // pageTracker is only set in the constructor body.
        if (presenter != null) {
            presenter.onDetachView(this);
        }
        if (pageTracker != null) {
            pageTracker.detach();
        }
    }

    @Override
    public void showGroupAnnouncement(final String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, patchRedirect, false, "69e472fa1aac805d1705f12ce9568181", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, patchRedirect, false, "69e472fa1aac805d1705f12ce9568181");
            return;
        }
        if (mainHandler != null) {
            // The runnable reads bannerView when it runs, not when it is posted, so a banner
            // destroyed in between is caught by the null check below.
            mainHandler.post(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "74e0b41086036ac452fe306b72fc62d0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "74e0b41086036ac452fe306b72fc62d0");
                        return;
                    }
                    if (bannerView != null) {
                        // Null or empty content hides the banner and non-empty content shows it
                        // with that text. For example, "" leaves it GONE, while "Meeting at 3"
                        // makes it VISIBLE with that text.
                        if (!TextUtils.isEmpty(content)) {
                            bannerView.setVisibility(View.VISIBLE);
                            bannerView.setBannerText(content);
                        } else {
                            bannerView.setVisibility(View.GONE);
                        }
                    } else {
                        // The banner was not yet created or was already destroyed. The
                        // announcement is dropped, not retried, and the failure is recorded.
                        k.a().b("qcs_r", "model_im_group_announcement", "failure_banner_view_null");
                        OrganizeLogger.error("IM-IMSdkUtils", "showGroupAnnouncement:,mChatOrganizeBannerView == null");
                    }
                }
            });
        }
    }

    @Override
    public void showSessionTitle(final String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, patchRedirect, false, "d8ccb46e1330e6d4a68380d1a0e9e778", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, patchRedirect, false, "d8ccb46e1330e6d4a68380d1a0e9e778");
            return;
        }
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "039532a5e7b876b4659338bd417a08de", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "039532a5e7b876b4659338bd417a08de");
                        return;
                    }
                    // Writes into the most recently created title adapter. A title that arrives
                    // before createTitleBarAdapter is only logged.
                    if (titleBarAdapter != null) {
                        titleBarAdapter.setTitle((CharSequence) title);
                    } else {
                        OrganizeLogger.error("IM-IMSdkUtils", "showSessionTitle,defaultTitleBar is null");
                    }
                }
            });
        }
    }

    @Override
    public void showUserDetailUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, patchRedirect, false, "9eac326f1b8ed974af4d1b4c1d7ac71f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, patchRedirect, false, "9eac326f1b8ed974af4d1b4c1d7ac71f");
            return;
        }
        // Opens the URL from the hosting activity. The presenter supplies the URL; this method
        // does not validate it.
        if (webViewService != null) {
            webViewService.openWebView(getActivity(), url);
        } else {
            OrganizeLogger.error(TAG, "onJumpToUserDetail webViewService is null:" + url);
        }
    }

    @Override
    public void showGroupDetailUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, patchRedirect, false, "836c068a9d14007f77f6fd5c9895fbd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, patchRedirect, false, "836c068a9d14007f77f6fd5c9895fbd4");
            return;
        }
        if (webViewService != null) {
            webViewService.openWebView(getActivity(), url);
        } else {
            OrganizeLogger.error(TAG, "onJumpToGroupDetail webViewService is null:" + url);
        }
    }

    @Override
    public void showError(String errMsg) {
        if (PatchProxy.isSupport(new Object[]{errMsg}, this, patchRedirect, false, "fb42da3aae56b6f775d209a474bda40d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errMsg}, this, patchRedirect, false, "fb42da3aae56b6f775d209a474bda40d");
            return;
        }
        // A null or empty message falls back to the default_jump_error string, so the toast always
        // has text.
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = getContext().getString(R.string.default_jump_error);
        }
        com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2.showText(getActivity(), errMsg);
        OrganizeLogger.error(TAG, "onJumpError errMsg is:" + errMsg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Delegates to the presenter and returns nothing to the caller. A missing presenter, for
     * example before onCreate finishes, is only logged.
     */
    @Override
    public void openUserDetail(String imId) {
        if (PatchProxy.isSupport(new Object[]{imId}, this, patchRedirect, false, "eb3b730f9761fa6b84c1eea347cd57a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imId}, this, patchRedirect, false, "eb3b730f9761fa6b84c1eea347cd57a3");
            return;
        }
        if (presenter != null) {
            presenter.requestUserDetailUrl(imId);
        } else {
            OrganizeLogger.error(TAG, "onAvatarClick  mPresenter is null imId:" + imId);
        }

    }

    @Override
    public TitleBarAdapter createTitleBarAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2da659aa58aa678e434268f63e48926b", 4611686018427387904L)) {
            return (TitleBarAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2da659aa58aa678e434268f63e48926b");
        }
        // A new adapter is built on each call and replaces the stored reference, so
        // showSessionTitle always updates the latest one.
        titleBarAdapter = new DefaultTitleBarAdapter();
        // The icon depends on category, so this factory must run after onCreate has set it.
        titleBarAdapter.setTitleIcon(getTitleIconRes());
        titleBarAdapter.setTitleIconVisible(true);
        titleBarAdapter.setTitleClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "e117941f423a2444a65ac9f6a92c10af", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "e117941f423a2444a65ac9f6a92c10af");
                    return;
                }
                // Tapping the title on the group path asks for the group detail with chatId;
                // otherwise it asks for the user detail, using chatId as the peer's id. For
                // example, chatId 42 sends "42" either way.
                if (IMSdkUtils.isValidIdentity(category)) {
                    presenter.requestGroupDetailUrl(String.valueOf(chatId));
                } else {
                    presenter.requestUserDetailUrl(String.valueOf(chatId));
                }
            }
        });
        // The title is requested only after titleBarAdapter is assigned, so a result that reaches
        // showSessionTitle finds the adapter in place. The short constant and category are passed
        // through unchanged.
        presenter.requestSessionTitle((short) 1005, chatId, category);
        return titleBarAdapter;
    }


    /**
     * banner
     */
    @Override
    public IBannerAdapter createBannerAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5c1347d73e1049685293e2ce6e78f3f8", 4611686018427387904L)) {
            return (IBannerAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5c1347d73e1049685293e2ce6e78f3f8");
        }

        return new IBannerAdapter() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public boolean isOverlay() {
                return true;
            }

            @Override
            public View onCreateView(LayoutInflater layoutInflater, ViewGroup container) {
                if (PatchProxy.isSupport(new Object[]{layoutInflater, container}, this, patchRedirect, false, "d38ed7c93a7b5ba1a752505b0df552f9", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, container}, this, patchRedirect, false, "d38ed7c93a7b5ba1a752505b0df552f9");
                }
                // The banner starts hidden and only becomes visible when showGroupAnnouncement
                // later receives non-empty text.
                bannerView = new ChatOrganizeBannerView(OrganizeChatFragment.this.getContext());
                bannerView.setVisibility(View.GONE);
                // The announcement is requested when the view is created, for every category. The
                // presenter gets the category to decide what to return.
                if (presenter != null) {
                    presenter.requestGroupAnnouncement(category, String.valueOf(chatId));
                } else {
                    OrganizeLogger.error(TAG, "requestGroupAnnouncementIfGroup presenter is null: chatId:" + chatId);
                }
                return bannerView;
            }

            @Override
            public void onDestroy() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0769dc6bef8e8a6e3797cb3286837df0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0769dc6bef8e8a6e3797cb3286837df0");
                    return;
                }
                // Clearing the reference makes later announcement posts log instead of touching a
                // destroyed view.
                bannerView = null;
            }
        };
    }

    /**
     * The argument is ignored; the presenter used by this fragment is the one onCreate creates.
     */
    @Override
    public void setPresenter(Presenter presenter) {
    }

    /**
     * 发送面板
     */
    @Override
    public ISendPanelAdapter createSendPanelAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9c726d47fc4a45059507e1cce38483e8", 4611686018427387904L)) {
            return (ISendPanelAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9c726d47fc4a45059507e1cce38483e8");
        }
        return new DefaultSendPanelAdapter() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public boolean onPluginEvent(Plugin plugin, int eventType, Object data) {
                if (PatchProxy.isSupport(new Object[]{plugin, eventType, data}, this, patchRedirect, false, "f08eb9c89e0419254313f09a837a6eee", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{plugin, eventType, data}, this, patchRedirect, false, "f08eb9c89e0419254313f09a837a6eee")).booleanValue();
                }
                // Only an InputEditorPlugin event of type 3 on the group path is intercepted. It
                // opens the Flutter "atMemberSelectPage" route and consumes the event; every other
                // event goes to the default handling.
                if ((plugin instanceof InputEditorPlugin) && eventType == 3 && IMSdkUtils.isValidIdentity(category)) {
                    Intent intent = flutterRouter.getFlutterIntent(plugin.getContext(), "atMemberSelectPage", "");
                    // Restricts the intent to this app's own package, so no other app can resolve
                    // it.
                    intent.setPackage(OrganizeChatFragment.this.getContext().getPackageName());
                    plugin.a(intent, 0);
                    com.meituan.qcs.logger.Logger.debug(TAG, "onPluginEvent inGroup");
                    // Returning true keeps the default adapter from also handling this event.
                    return true;
                }
                return super.onPluginEvent(plugin, eventType, data);
            }

            @Override
            public View createView(Context context, ViewGroup parent) {
                if (PatchProxy.isSupport(new Object[]{context, parent}, this, patchRedirect, false, "ddf0dfc985e0d277e824e34e41987498", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{context, parent}, this, patchRedirect, false, "ddf0dfc985e0d277e824e34e41987498");
                }
                // The default panel is built first, then its extra plugin list is replaced with
                // only photo and camera, in that order.
                View view = super.createView(context, parent);
                ExtraPlugin extraPlugin = view.findViewById(R.id.extra_plugin);
                List<Plugin> plugins = new ArrayList<>();
                plugins.add(new PhotoPlugin(context));
                plugins.add(new CameraPlugin(context));
                extraPlugin.setPlugins(plugins);
                return view;
            }
        };
    }

    @Override
    public IMsgViewAdapter createMsgViewAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3cd89227f12d287e05174b691d55966e", 4611686018427387904L)) {
            return (IMsgViewAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3cd89227f12d287e05174b691d55966e");
        }
        return new MsgViewAdapter() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public ICommonAdapter getCommonAdapter() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "cbb78d2162636dfa9fa21059bb0d9381", 4611686018427387904L)) {
                    return (ICommonAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "cbb78d2162636dfa9fa21059bb0d9381");
                }
                // A new OrganizeChatICommonAdapter bound to this fragment is returned on each
                // call.
                return new OrganizeChatICommonAdapter(OrganizeChatFragment.this);
            }
        };
    }

    /**
     * 账户失效的时候重新同步用户信息并连接 IM
     */
    @Override
    public void onAccountError() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5bd3af54c7936580e0a8cc8a9d2aa20a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5bd3af54c7936580e0a8cc8a9d2aa20a");
            return;
        }
        // The user id is resynced and IM reconnected only while the fragment has a context. The
        // failure below is recorded either way.
        if (this.getContext() != null) {
            ImManager.getInstance().syncUserId();
            ImManager.getInstance().connectIm();
            OrganizeLogger.error(TAG, "onAccountError in OrganizeChatFragment:");
        }
        k.a().b("qcs_r", "model_im_organize_account_error", "failure_account");
    }

    private int getTitleIconRes() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dd6e2074a8e2ae31a385f557785b1e54", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dd6e2074a8e2ae31a385f557785b1e54");
        }
        // On the group path this returns the group icon, otherwise the personal one. Before
        // onCreate, category is -1, and the answer depends on how isValidIdentity treats -1.
        return IMSdkUtils.isValidIdentity(category) ? R.drawable.im_session_group : R.drawable.im_session_personal;
    }
}
