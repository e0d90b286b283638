/*
 * A developer screen for the IM SDK. It shows a ListView built from the static MENUS list: the
 * first four rows are switches (three environment choices, then logcat output), and every later
 * row is a plain button that runs its Runnable. Most actions copy diagnostic values through
 * DebugProxy.copy, insert or mock local messages, or zip and upload logs or the database. The
 * activity registers itself as a TransferListener in onCreate and removes itself in onDestroy, and
 * its transfer callbacks report upload progress, the result URL or errors on mTvBoard. Every
 * button action and switch change is gated by checkInit, which refuses to act while IMClient is
 * uninitialized.
 */
package com.sankuai.xm.devtools;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.XmSdk;
import com.sankuai.xm.base.lifecycle.ActivityLifecycleHolder;
import com.sankuai.xm.base.util.ContextTags;
import com.sankuai.xm.base.util.SdkInfo;
import com.sankuai.xm.base.util.StringUtil;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.devtools.debug.DebugProxy;
import com.sankuai.xm.file.FileManager;
import com.sankuai.xm.file.bean.TransferTask;
import com.sankuai.xm.file.transfer.TransferListener;
import com.sankuai.xm.im.DebugDataListener;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.connection.ConnectStatus;
import com.sankuai.xm.im.message.data.LogUtils2;
import com.sankuai.xm.log.LogFacade;
import com.sankuai.xm.login.LoginManager;
import com.sankuai.xm.network.setting.EnvType;
import com.sankuai.xm.network.setting.NetworkSetting;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;
import com.sankuai.xm.ui.UiManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Each method and each anonymous class here starts with a Robust PatchProxy guard: when
 * PatchProxy.isSupport reports a patch for the given redirect field and method key, accessDispatch
 * runs the patch and the original body is skipped, returning the patch's result where the method
 * has one.
 */
public class XmDevToolsActivity extends Activity implements TransferListener {
    /**
     * Redirect field read by the guards in this class's own methods; each anonymous class checks
     * its own quickRedirect field instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ordered menu entries whose index matters: the adapter treats positions 0 to 2 as
     * environments and position 3 as the logcat switch, so new entries must be appended after them
     * or the position checks in getView must change with them. A null Runnable means the row has
     * no button action of its own.
     */
    private static final List<Pair<String, ? extends Runnable>> MENUS;
    static {
        MENUS = new ArrayList<>();
        // Entries 0 to 2 carry no Runnable; their switches go through the environment branch in
        // getView, which maps the position to an EnvType.
        MENUS.add(Pair.create("TEST环境", null));
        MENUS.add(Pair.create("STAGE环境", null));
        MENUS.add(Pair.create("RELEASE环境", null));
        // Position 3 also has no Runnable; its switch turns LogFacade's logcat output on or off.
        MENUS.add(Pair.create("Logcat输入", null));
        MENUS.add(Pair.create("上传日志", new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e0e98d5f79ab54ebce5bfd7080a3ecc0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e0e98d5f79ab54ebce5bfd7080a3ecc0");
                    return;
                }
                // Calls LogUtils2.uploadLog with an empty list, 0L, Long.MAX_VALUE and
                // Integer.MAX_VALUE, then hands whatever it returns to DebugProxy.copy.
                DebugProxy.copy(LogUtils2.uploadLog(new ArrayList(), 0L, Long.MAX_VALUE, Integer.MAX_VALUE));
            }
        }));
        MENUS.add(Pair.create("上传数据库", new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f30b4f803f2c7c5a24a81592e8dcf84f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f30b4f803f2c7c5a24a81592e8dcf84f");
                    return;
                }
                // Uses IMClient's stored context because this Runnable is created in a static
                // initializer and holds no reference to the activity.
                Context context = IMClient.getInstance().getContext();
                Object[] exportArgs = {context};
                ChangeQuickRedirect exportRedirect = DatabaseExporter.changeQuickRedirect;
                // A patch for the DatabaseExporter step replaces the zip and upload below; in
                // either branch the toast still shows afterwards.
                if (PatchProxy.isSupport(exportArgs, null, exportRedirect, true, "6eb551f52e28d6a246235f2d4aa8e8fb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(exportArgs, null, exportRedirect, true, "6eb551f52e28d6a246235f2d4aa8e8fb");
                } else {
                    // Derives the databases directory from the message database path. For example,
                    // /data/data/app/databases/p_message_db.db with prefix p gives the parent
                    // /data/data/app/databases, and the zip becomes /data/data/app/db.zip, beside
                    // that directory, so the archive is not written into the directory being
                    // zipped.
                    final File parentFile = context.getApplicationContext().getDatabasePath(LoginManager.getInstance().getDbNamePrefix() + "_message_db.db").getParentFile();
                    final String str = parentFile.getParent() + File.separator + "db.zip";
                    ContextTags.zip(str, new String[]{parentFile.getPath()});
                    // The bizId passed here, 2147483647, is one of the two values the transfer
                    // callbacks accept, so this upload's progress, URL and errors appear on
                    // mTvBoard while the screen is open.
                    FileManager.SingletonHolder.INSTANCE.transferManager.upload(str, "db.zip", 2147483647);
                }
                // Uses the top activity from ActivityLifecycleHolder for the toast, because this
                // Runnable has no activity of its own.
                ToastUtils.show(ActivityLifecycleHolder.getInstance().getTopActivity(), "开始数据库上传");
            }
        }));
        MENUS.add(Pair.create("手动断开连接", new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9df58629fa57791585a23dc082fc73c3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9df58629fa57791585a23dc082fc73c3");
                    return;
                }
                // Only disconnects. Nothing here reconnects or re-runs setInfo, so the info text
                // keeps showing the earlier connection state until setInfo runs again.
                IMClient.getInstance().disconnect();
                ToastUtils.show(ActivityLifecycleHolder.getInstance().getTopActivity(), "连接已断开");
            }
        }));
        MENUS.add(Pair.create("点击复制大象uid", new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3b1b1428139977d57128f3b248696595", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3b1b1428139977d57128f3b248696595");
                    return;
                }
                // Concatenating with an empty string turns the uid into text, so DebugProxy.copy
                // always receives a String.
                DebugProxy.copy(IMClient.getInstance().getUid() + "");

            }
        }));
        MENUS.add(Pair.create("点击复制登录用户名", new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bc7bbb79d2cbdb144884dabfe52013b6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bc7bbb79d2cbdb144884dabfe52013b6");
                    return;
                }
                // The + "" also turns a null user name into the text "null" instead of passing
                // null on.
                DebugProxy.copy(LoginManager.getInstance().getUserName() + "");
            }
        }));
        MENUS.add(Pair.create("点击复制设备ID", new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "59f07d6b2fe5d2644b844e3c8be30385", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "59f07d6b2fe5d2644b844e3c8be30385");
                    return;
                }
                DebugProxy.copy(LoginManager.getInstance().getDeviceId() + "");
            }
        }));
        MENUS.add(Pair.create("点击复制PushToken", new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "40debb41d2facf9b68bcec085bd26bc0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "40debb41d2facf9b68bcec085bd26bc0");
                    return;
                }
                DebugProxy.copy(LoginManager.getInstance().getPushToken() + "");
            }
        }));
        MENUS.add(Pair.create("点击复制当前登录Token", new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d48c4a38be70ce7f14f53785287ceb4c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d48c4a38be70ce7f14f53785287ceb4c");
                    return;
                }
                // A non-null user name selects the login token. Otherwise the cookie is copied
                // behind a label, so a null name and the cookie abc copy the label followed by
                // abc.
                DebugProxy.copy(
                        LoginManager.getInstance().getUserName() != null ? LoginManager.getInstance().getToken() : ("大象Cookie:" + LoginManager.getInstance().getCookie())
                );

            }
        }));
        MENUS.add(Pair.create("点击复制当前支持的Channel白名单", new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4c1934b6850bf6ce681dffb2dbc5956a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4c1934b6850bf6ce681dffb2dbc5956a");
                    return;
                }
                // Reads the supportChannels field directly; when it is null, only the label text
                // is copied.
                Set<Short> channels = IMClient.getInstance().supportChannels;
                DebugProxy.copy(channels != null ? channels.toString() : "Channel白名单:");
            }
        }));
        MENUS.add(Pair.create("点击复制最近30条发送的消息", new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7ca6aba76d120fc08d18ad3cc21196c6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7ca6aba76d120fc08d18ad3cc21196c6");
                    return;
                }
                // The query answers through a DebugDataListener callback, so the copy happens
                // whenever DebugProxy delivers the data, not inside run itself.
                DebugProxy.getInstance().queryDebugData(DebugProxy.DebugDataType.SEND_MSG, new DebugDataListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onData(Object obj) {
                        String str = (String) obj;
                        Object[] args = {str};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1fa18e76faa38e195af9a32eccddce46", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1fa18e76faa38e195af9a32eccddce46");
                            return;
                        }
                        // DebugProxy.copy is not called for null or empty data.
                        if (!StringUtil.isEmpty(str)) {
                            DebugProxy.copy(str);
                        }
                    }
                });
            }
        }));
        MENUS.add(Pair.create("点击复制最近30条接收的消息", new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ea5e69b3bdf6d15ae84a484ab80d2847", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ea5e69b3bdf6d15ae84a484ab80d2847");
                    return;
                }
                DebugProxy.getInstance().queryDebugData(DebugProxy.DebugDataType.RECV_MSG, new DebugDataListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onData(Object obj) {
                        String str = (String) obj;
                        Object[] args = {str};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7d3a12fe262b0162ecc3f3aa08114354", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7d3a12fe262b0162ecc3f3aa08114354");
                            return;
                        }
                        // Same filter as the sent-message query: the copy is skipped for null or
                        // empty data.
                        if (!StringUtil.isEmpty(str)) {
                            DebugProxy.copy(str);
                        }
                    }
                });
            }
        }));
        MENUS.add(Pair.create("点击复制最近10条发生变化的会话", new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "07ea1f79f0fd8049aa609c7c048e9412", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "07ea1f79f0fd8049aa609c7c048e9412");
                    return;
                }
                DebugProxy.getInstance().queryDebugData(DebugProxy.DebugDataType.SESSION_CHANGE, new DebugDataListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onData(Object obj) {
                        String str = (String) obj;
                        Object[] args = {str};
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e327e85e0ccbbeb069f6422e1a65e83e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e327e85e0ccbbeb069f6422e1a65e83e");
                            return;
                        }
                        // Skips the copy for empty data, like the two message queries above.
                        if (!StringUtil.isEmpty(str)) {
                            DebugProxy.copy(str);
                        }
                    }
                });
            }
        }));
        MENUS.add(Pair.create("插入各会话类型本地未读1条", new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b3a6d25c5e845bbd9d7e2ce434ea2006", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b3a6d25c5e845bbd9d7e2ce434ea2006");
                    return;
                }
                // The argument 7 here and 9 in the next entry are the only difference between the
                // two insert actions.
                DebugProxy.getInstance().insertLocalMessages(7);
            }
        }));
        MENUS.add(Pair.create("插入各会话类型本地已读1条", new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "55badce0f20d2c39535330fdce47a4f5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "55badce0f20d2c39535330fdce47a4f5");
                    return;
                }
                DebugProxy.getInstance().insertLocalMessages(9);
            }
        }));
        MENUS.add(Pair.create("MOCK最近活动会话接收在线消息", new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c97cfcfe6447c7ee115d23925731358f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c97cfcfe6447c7ee115d23925731358f");
                    return;
                }
                // The flag is false here and true in the next entry; it is the only difference
                // between the two MOCK actions.
                DebugProxy.getInstance().mockRecentSessionMessages(false);
            }
        }));
        MENUS.add(Pair.create("MOCK最近活动会话接收离线消息", new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fd6ecf35755f53a207795f1decd7b187", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fd6ecf35755f53a207795f1decd7b187");
                    return;
                }
                DebugProxy.getInstance().mockRecentSessionMessages(true);
            }
        }));
    }

    /**
     * Status board for upload progress, the result URL and errors. The transfer callbacks write it
     * only through runOnUiThread.
     */
    private TextView mTvBoard;
    /**
     * Summary of environment, SDK version, init state, connection state and multi-device support,
     * written by setInfo.
     */
    private TextView mTvInfo;
    private ListView mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = XmDevToolsActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "575121c2f6bb9aad68f0b4828c2914a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "575121c2f6bb9aad68f0b4828c2914a6");
            return;
        }
        // initView must run before setInfo, because setInfo writes mTvInfo, which initView
        // assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xm_dev_tools);
        initView();
        setInfo();
        // Registered here and removed in onDestroy, so transfer callbacks stop reaching this
        // activity once it is destroyed.
        FileManager.SingletonHolder.INSTANCE.transferManager.addListener(this);
        // Starts recording recent actions on a background thread, and only when the SDK is
        // initialized.
        asyncStartRecentActionsRecode();
    }

    private void setInfo() {
        Object[] args = {};
        ChangeQuickRedirect changeQuickRedirect = XmDevToolsActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7563b28ba6f6031e4cf0666b1d894ae0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7563b28ba6f6031e4cf0666b1d894ae0");
            return;
        }
        // isUninitialized is checked before touching connectionManager. An uninitialized SDK
        // therefore reports DISCONNECTED without reading the connection manager at all.
        mTvInfo.setText(
                "当前环境为: " + NetworkSetting.getInstance().getEnvConfig().getEnvName()  + '\n' +
                        "SDK版本号: " + SdkInfo.sdkVersion + '\n' +
                        "初始化状态: " + (IMClient.getInstance().isUninitialized() ? "未" : "已") + "初始化" + '\n' +
                        "当前连接状态: " + (IMClient.getInstance().isUninitialized() ? ConnectStatus.DISCONNECTED : IMClient.getInstance().connectionManager.getConnectStatus()) + '\n' +
                        "支持多设备: " + (XmSdk.getInstance().getConfig().isMultiDeviceSupported() ? "是" : "否")
        );
    }

    private void initView() {
        Object[] args = {};
        ChangeQuickRedirect changeQuickRedirect = XmDevToolsActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "62b59c86282ccdf9b95744cea120ccee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "62b59c86282ccdf9b95744cea120ccee");
            return;
        }
        // The back button just finishes the activity; the listener is removed in onDestroy.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(View v) {
                Object[] args = {v};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9129605ddd9de52f0972bf9a5e7df2c2", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9129605ddd9de52f0972bf9a5e7df2c2");
                    return;
                }
                finish();
            }
        });
        mTvBoard = (TextView) findViewById(R.id.tv_board);
        mTvInfo = (TextView) findViewById(R.id.tv_info);
        mListView = (ListView) findViewById(R.id.list_view);
        // The adapter reads MENUS directly and inflates a fresh row in every getView call without
        // reusing convertView. As a result, each notifyDataSetChanged re-derives every switch
        // state from the current SDK settings.
        mListView.setAdapter(new BaseAdapter() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final int getCount() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                // The row count is the size of MENUS, so adding an entry to the static list adds a
                // row.
                return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f5ca453cf9f53344409ad774ee3094ee", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f5ca453cf9f53344409ad774ee3094ee")).intValue() : MENUS.size();
            }

            @Override
            public final Object getItem(int position) {
                return getMenu(position);
            }

            @Override
            public final long getItemId(int position) {
                // The position doubles as the item id.
                return position;
            }

            public final Pair<String, ? extends Runnable> getMenu(int position) {
                Object[] args = {position};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2288b9df47d2ca5b3f7ff175219d0e0c", 4611686018427387904L) ? (Pair) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2288b9df47d2ca5b3f7ff175219d0e0c") : MENUS.get(position);
            }

            @Override
            public final View getView(final int position, View convertView, ViewGroup parent) {
                Object[] args = {Integer.valueOf(position), convertView, parent};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f55c4e3d3e481e239e472dc17b602215", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f55c4e3d3e481e239e472dc17b602215");
                }
                final Pair<String, ? extends Runnable> menu = getMenu(position);
                final String str = (String) menu.first;
                final LayoutInflater inflater = LayoutInflater.from(XmDevToolsActivity.this);
                View itemView;
                // Rows at index 4 and beyond are plain text rows whose click runs the entry's
                // Runnable. Indexes 0 to 3 get a named switch layout instead.
                if (position < 0 || position >= 4) {
                    itemView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                    ((TextView) itemView).setText((String) menu.first);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] args = {view};
                            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f3a9296034e82521189181f700dcf86f", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f3a9296034e82521189181f700dcf86f");
                                return;
                            }
                            // Runs the action only when the SDK is initialized and the entry has a
                            // Runnable; checkInit shows a toast when it refuses.
                            if (XmDevToolsActivity.this.checkInit() && menu.second != null) {
                                ((Runnable) menu.second).run();
                            }
                        }
                    });
                } else {
                    itemView = inflater.inflate(R.layout.xm_sdk_list_item_name_switcher, parent, false);
                    ((TextView) itemView.findViewById(R.id.name)).setText(str);
                    final Switch switcher = (Switch) itemView.findViewById(R.id.switcher);
                    EnvType envType = null;
                    // Maps the first three positions to environments. Position 3 leaves envType
                    // null, so only the logcat branch applies to it.
                    switch (position) {
                        case 0:
                            envType = EnvType.ENV_TEST;
                            break;
                        case 1:
                            envType = EnvType.ENV_STAGING;
                            break;
                        case 2:
                            envType = EnvType.ENV_RELEASE;
                            break;
                    }
                    if (position == 3) {
                        switcher.setChecked(LogFacade.isLogcatEnabled());
                    }
                    if (envType != null) {
                        // A switch is checked only when its EnvType equals the one IMClient
                        // currently uses, so at most one of the three environment rows shows as
                        // checked.
                        switcher.setChecked(envType == IMClient.getInstance().getEnvSetting().getEnvType());
                    }
                    // A final copy is needed so the anonymous listener below can read the chosen
                    // environment.
                    final EnvType selectedEnv = envType;
                    // The listener is attached after setChecked, so setting the initial state does
                    // not fire it.
                    switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            Object[] args = {compoundButton, isChecked ? (byte) 1 : (byte) 0};
                            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0dfd9eaff5ba8756089bc67f096f0038", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0dfd9eaff5ba8756089bc67f096f0038");
                                return;
                            }
                            // For environment rows, turning a switch off does nothing; only a
                            // check starts a switch.
                            if (XmDevToolsActivity.this.checkInit()) {
                                if (isChecked) {
                                    if (menu.second != null) {
                                        ((Runnable) menu.second).run();
                                    } else if (position <= 2) {
                                        // Order matters: disconnect from the old environment,
                                        // reset NetworkSetting, switch UiManager to the chosen
                                        // EnvType, notify listeners, and only then refresh the
                                        // info text so it shows the new environment name.
                                        IMClient.getInstance().disconnect();
                                        NetworkSetting.getInstance().reset();
                                        UiManager.getInstance().switchEnv(selectedEnv);
                                        notifyEnvChanged(selectedEnv);
                                        setInfo();
                                    }
                                }

                                // The logcat setting follows the switch in both directions, unlike
                                // the environment rows.
                                if (position == 3) {
                                    LogFacade.setLogcatEnabled(isChecked);
                                }
                            }
                            // Runs even when checkInit refused, so getView rebinds each switch
                            // from the real state. For example, unchecking the current
                            // environment, or toggling any switch while uninitialized, snaps the
                            // switch back; after a successful switch, the previously checked
                            // environment row turns off.
                            notifyDataSetChanged();
                        }
                    });
                }
                return itemView;
            }
        });
        // Forwards row taps. A switch row toggles its switch, which fires onCheckedChanged; any
        // other row fires the click listener set on it in getView.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Object[] args = {adapterView, view, Integer.valueOf(i), Long.valueOf(l)};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "eef2e6e54f7aa1886e6c508fe4885d8f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "eef2e6e54f7aa1886e6c508fe4885d8f");
                    return;
                }
                Switch switcher = (Switch) view.findViewById(R.id.switcher);
                if (switcher != null) {
                    switcher.performClick();
                } else {
                    view.performClick();
                }
            }
        });
    }

    /**
     * Posts to the UI thread because mTvBoard is a view. The filter inside keeps only tasks of
     * type 9 whose bizId is one of the two accepted values; the database upload uses one of them.
     */
    @Override
    public void onStateChanged(final TransferTask task, final int state) {
        Object[] args = {task, state};
        ChangeQuickRedirect changeQuickRedirect = XmDevToolsActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0a2fe2a0f1c5163eb8e27343bc0fbcb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0a2fe2a0f1c5163eb8e27343bc0fbcb1");
            return;
        }
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2eb8f1f41eb8670c98b6833cb178c5df", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2eb8f1f41eb8670c98b6833cb178c5df");
                    return;
                }
                if (task.type != 9) {
                    return;
                }
                if (task.bizId == 2147483647L || task.bizId == 2147483646L) {
                    // State 3 clears the board and any earlier copy handler, then shows the
                    // preparing message.
                    if (state == 3) {
                        mTvBoard.setText("");
                        mTvBoard.setOnClickListener(null);
                        mTvBoard.setText("文件准备上传");
                    }
                    // State 7 shows the remote URL, makes a tap on the board copy that URL, and
                    // deletes the uploaded local file at task.localPath.
                    if (state == 7) {
                        mTvBoard.setText("文件上传完成,点击复制连接: " + task.remoteFile.url);
                        mTvBoard.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public final void onClick(View view) {
                                Object[] args = {view};
                                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6b7c35cecb1ac814b3a94317a5db5758", 4611686018427387906L)) {
                                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6b7c35cecb1ac814b3a94317a5db5758");
                                    return;
                                }
                                DebugProxy.copy(task.remoteFile.url);
                            }
                        });
                        ContextTags.delete(task.localPath);
                    }
                }
            }
        });
    }

    @Override
    public void onProgress(final TransferTask task, final double progress, final double total) {
        Object[] args = {task, Double.valueOf(progress), Double.valueOf(total)};
        ChangeQuickRedirect changeQuickRedirect = XmDevToolsActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b441408420d2f6d9b9e6f77b88697292", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b441408420d2f6d9b9e6f77b88697292");
            return;
        }
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                Object[] args = {};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5c468f45ddac4ffc347a01cf9c0fbd2c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5c468f45ddac4ffc347a01cf9c0fbd2c");
                    return;
                }
                if (task.type != 9) {
                    return;
                }
                if (task.bizId == 2147483647L || task.bizId == 2147483646L) {
                    // Shows progress and total exactly as given, for example 512.0/2048.0, without
                    // computing a percentage.
                    mTvBoard.setText("当前进度" + progress + "/" + total);
                }
            }
        });
    }

    @Override
    public void onError(final TransferTask task, int error, String msg) {
        Object[] args = {task, error, msg};
        ChangeQuickRedirect changeQuickRedirect = XmDevToolsActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6f0f8126fe0c347b15355fb040bb20b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6f0f8126fe0c347b15355fb040bb20b6");
            return;
        }
        // The error text is shown on the board and the local file that failed to upload is deleted.
        final String text = new StringBuilder().append(error).append("/").append(msg).toString();
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Unlike the other two callbacks, this one also returns early for a null task.
                if (task == null || task.type != 9) {
                    return;
                }
                if (task.bizId == 2147483647L || task.bizId == 2147483646L) {
                    // Clears any copy-URL handler left over from an earlier successful upload, so
                    // a tap on the error text copies nothing.
                    mTvBoard.setOnClickListener(null);
                    mTvBoard.setText("文件上传失败: " + text);
                    ContextTags.delete(task.localPath);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        Object[] args = {};
        ChangeQuickRedirect changeQuickRedirect = XmDevToolsActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7f210efe381c7e27308576d93945fb77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7f210efe381c7e27308576d93945fb77");
            return;
        }
        super.onDestroy();
        // Unregisters so the transfer manager no longer calls back into this destroyed activity.
        FileManager.SingletonHolder.INSTANCE.transferManager.removeListener(this);
    }

    /**
     * 通知已注册的监听者环境已变更
     */
    private void notifyEnvChanged(final EnvType type) {
        Object[] args = {type};
        ChangeQuickRedirect changeQuickRedirect = XmDevToolsActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b3e11e9b9e88b12de7a5bc95e4a6dd87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b3e11e9b9e88b12de7a5bc95e4a6dd87");
            return;
        }
        // Iterates a copy of the registered listeners, so a listener that adds or removes
        // listeners inside onEnvChanged does not change the list being looped over.
        ArrayList<DevToolsManager.EnvChangeListener> listeners = new ArrayList<DevToolsManager.EnvChangeListener>();
        listeners.addAll(DevToolsManager.getInstance().getListeners());
        for (DevToolsManager.EnvChangeListener listener : listeners) {
            listener.onEnvChanged(type);
        }
    }

    private boolean checkInit() {
        Object[] args = {};
        ChangeQuickRedirect changeQuickRedirect = XmDevToolsActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5d87b070bd396de5a0bc8cfb551745ed", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5d87b070bd396de5a0bc8cfb551745ed")).booleanValue();
        }
        // Returns false and shows a toast while IMClient is uninitialized; the menu buttons, the
        // switches and the recording start all depend on this check.
        if (IMClient.getInstance().isUninitialized()) {
            ToastUtils.show(this, "大象SDK未初始化!");
            return false;
        }
        return true;
    }

    private void asyncStartRecentActionsRecode() {
        Object[] args = {};
        ChangeQuickRedirect changeQuickRedirect = XmDevToolsActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "34ff630d50c2786c0f5854d65b40b392", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "34ff630d50c2786c0f5854d65b40b392");
            return;
        }
        // When the screen opens before the SDK is ready, checkInit also shows the not-initialized
        // toast here, and recording is not started.
        if (checkInit()) {
            // Runs startRecentActionsRecord on the ThreadScheduler pool rather than the main
            // thread, so onCreate returns without waiting for it.
            ThreadScheduler.Holder.INSTANCE.execute(new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void run() {
                    Object[] args = {};
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9d4f76d5b520588a6abe61279ca76584", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9d4f76d5b520588a6abe61279ca76584");
                    } else {
                        DebugProxy.getInstance().startRecentActionsRecord();
                    }
                }
            });
        }
    }

}
