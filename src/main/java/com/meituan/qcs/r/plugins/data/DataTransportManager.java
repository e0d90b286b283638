/*
 * Keeps a singleton list of ChannelData items and pushes each one to the Flutter side through
 * FlutterPageChannel. registerDefaultPlugins fills the list with a fixed set of seventeen items
 * once, guarded by the connected flag; notifyPluginsConnected then walks the list in registration
 * order and calls sendToFlutter for each. sendToFlutter hands the work to
 * FlutterUtils.runOnMainThread, where it reads the method name and payload, invokes the Flutter
 * method and logs the outcome, reporting success or failure to GlobalSniffer. Notification sends
 * only what has been registered by the time it runs.
 */
package com.meituan.qcs.r.plugins.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.dispatch.plugins.FlutterPageChannel;
import com.meituan.qcs.r.plugins.constants.PluginConstants;
import com.meituan.qcs.driver.plugins.data.impl.AppConfigData;
import com.meituan.qcs.driver.plugins.data.impl.CancelOrderData;
import com.meituan.qcs.driver.plugins.data.impl.ChangeDepartureData;
import com.meituan.qcs.driver.plugins.data.impl.ChangeDestinationData;
import com.meituan.qcs.driver.plugins.data.impl.DevHornData;
import com.meituan.qcs.driver.plugins.data.impl.DispatchTypeData;
import com.meituan.qcs.driver.plugins.data.impl.DriverInfoData;
import com.meituan.qcs.driver.plugins.data.impl.DynamicTextData;
import com.meituan.qcs.driver.plugins.data.impl.EnvConfigData;
import com.meituan.qcs.driver.plugins.data.impl.HornConfigData;
import com.meituan.qcs.driver.plugins.data.impl.MockPushData;
import com.meituan.qcs.driver.plugins.data.impl.MockSceneData;
import com.meituan.qcs.driver.plugins.data.impl.NewOrderData;
import com.meituan.qcs.driver.plugins.data.impl.QcsrCommonPushData;
import com.meituan.qcs.driver.plugins.data.impl.ReceiveImSessionData;
import com.meituan.qcs.driver.plugins.data.impl.UnderwayOrderIdData;
import com.meituan.qcs.driver.plugins.data.impl.WorkStatusData;
import com.meituan.qcs.r.plugins.utils.FlutterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public final class DataTransportManager {

    /**
     * Redirect consulted by this class's PatchProxy checks; the anonymous Runnable and Result
     * classes below each have their own field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Log tag for every Logger call here, including those inside the callbacks.
     */
    private static final String TAG = "Flutter-DataTransport";

    /**
     * Created when the class is initialised; getInstance returns this object, while the public
     * constructor would make separate instances with their own lists.
     */
    private static DataTransportManager INSTANCE = new DataTransportManager();

    /**
     * Order of registration is the order of sending; registerPlugin adds without checking, so
     * duplicates are sent more than once and nulls are kept.
     */
    public List<ChannelData> plugins;

    /**
     * Set true only once the default items are registered; nothing in this class sets it back to
     * false, so later calls to registerDefaultPlugins return at once.
     */
    public boolean connected;

    static public DataTransportManager getInstance() {
        return INSTANCE;
    }

    public DataTransportManager() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7a150eaad450e4f51e8d3215ee17d26c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7a150eaad450e4f51e8d3215ee17d26c");
            return;
        }
        plugins = new ArrayList<>();
        connected = false;
    }

    /**
     * 注册要主动下发数据到Flutter的channel
     *
     * @param plugin 需要注册的主动下发channel
     */
    public final void registerPlugin(@NonNull ChannelData plugin) {
        if (PatchProxy.isSupport(new Object[]{plugin}, this, patchRedirect, false, "2d6e628d67dfed82330be9823b836c72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{plugin}, this, patchRedirect, false, "2d6e628d67dfed82330be9823b836c72");
            return;
        }
        plugins.add(plugin);
    }

    /**
     * 清空已注册的插件
     */
    private void clearPlugins() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7b861d1def076eeba2b6c00be6a7beb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7b861d1def076eeba2b6c00be6a7beb0");
            return;
        }
        plugins.clear();
    }

    /**
     * 注册默认插件，已注册过则不再重复执行
     */
    public final void registerDefaultPlugins() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3a54f04f8382a47ab84836535fe58025", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3a54f04f8382a47ab84836535fe58025");
            return;
        }
        if (connected) {
            return;
        }
        // Runs only on the first call, and drops anything added earlier through registerPlugin; an
        // item registered before this call is lost, while one registered afterwards survives later
        // calls because of the guard above.
        clearPlugins();
        registerPlugin(new AppConfigData());
        registerPlugin(new HornConfigData());
        registerPlugin(new DynamicTextData());
        registerPlugin(new DispatchTypeData());
        registerPlugin(new WorkStatusData());
        registerPlugin(new DriverInfoData());
        registerPlugin(new UnderwayOrderIdData());
        registerPlugin(new CancelOrderData());
        registerPlugin(new NewOrderData());
        registerPlugin(new ChangeDestinationData());
        registerPlugin(new ChangeDepartureData());
        registerPlugin(new EnvConfigData());
        registerPlugin(new QcsrCommonPushData());
        registerPlugin(new ReceiveImSessionData());
        registerPlugin(new MockPushData());
        registerPlugin(new DevHornData());
        registerPlugin(new MockSceneData());
        // Set after all seventeen items have been added, so an exception during registration
        // leaves it false and a later call starts over with the clear.
        connected = true;
    }

    /**
     * 将已注册插件的数据逐个发送到Flutter侧
     */
    public final void notifyPluginsConnected() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "394d57c64f06b995fb6ff3ac11d70eff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "394d57c64f06b995fb6ff3ac11d70eff");
            return;
        }
        // The list is iterated directly, so registering a plugin while this loop runs would throw
        // ConcurrentModificationException; sendToFlutter itself only posts work and does not
        // change the list.
        for (ChannelData channelData : plugins) {
            // Logged before the null check, so a null entry also appears here as "null" before the
            // error line below.
            Logger.trace(TAG, "onPluginConnectSuccess:" + channelData);
            if (channelData != null) {
                sendToFlutter(channelData);
            } else {
                Logger.error(TAG, "onPluginConnect,flutter data is null");
            }
        }
    }

    /**
     * 发送数据到Flutter侧
     *
     * @param channelData 数据payload
     */
    public final void sendToFlutter(@NonNull ChannelData channelData) {
        if (PatchProxy.isSupport(new Object[]{channelData}, this, patchRedirect, false, "bb1506b28d4cdf7de76ba2de837e3a95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{channelData}, this, patchRedirect, false, "bb1506b28d4cdf7de76ba2de837e3a95");
            return;
        }
        // Method name and payload are read inside the runnable, so they are taken when it runs,
        // which may be later than this call.
        FlutterUtils.runOnMainThread(new Runnable() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9ceffd166bb1c72c372e906a9efc52c7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9ceffd166bb1c72c372e906a9efc52c7");
                    return;
                }
                // Captured by the Result callbacks below for logging and for the failure tag.
                final String methodName = channelData.getMethodName();
                Object payload = channelData.getPayload();
                // The Flutter reply arrives through this Result: success and error each report to
                // GlobalSniffer, while notImplemented is only logged.
                FlutterPageChannel.getInstance().invokeMethod(methodName, payload, new MethodChannel.Result() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void success(@Nullable Object result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "647f57c4b1a0d00762501c9a70f966be", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "647f57c4b1a0d00762501c9a70f966be");
                            return;
                        }
                        // The returned result value is not used; only the fact of success is
                        // logged and reported.
                        Logger.trace(TAG, "name:" + methodName + ",success");
                        GlobalSniffer.getInstance().report(PluginConstants.SnifferTags.MODULE_NAME, PluginConstants.SnifferTags.DATA_TRANSFER, PluginConstants.SnifferTags.SUCCESS);
                    }

                    @Override
                    public final void error(String errorCode, @Nullable String errorMessage, @Nullable Object data) {
                        if (PatchProxy.isSupport(new Object[]{errorCode, errorMessage, data}, this, patchRedirect, false, "079bcb74b11c5760cf54064fb0091471", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{errorCode, errorMessage, data}, this, patchRedirect, false, "079bcb74b11c5760cf54064fb0091471");
                            return;
                        }
                        Logger.trace(TAG, "name:" + methodName + ",error:" + errorCode + ",msg:" + errorMessage);
                        // The failure tag joins the prefix and the method name, e.g. method "foo"
                        // gives "transfer_failure_foo", and carries the Flutter error code and
                        // message.
                        GlobalSniffer.getInstance().reportFailure(PluginConstants.SnifferTags.MODULE_NAME, PluginConstants.SnifferTags.DATA_TRANSFER, PluginConstants.SnifferTags.TRANSFER_FAILURE_PREFIX + methodName, errorCode, errorMessage);
                    }

                    @Override
                    public final void notImplemented() {
                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2bf248b05c971c3f7cfa367a3bbb8d73", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2bf248b05c971c3f7cfa367a3bbb8d73");
                            return;
                        }
                        // No GlobalSniffer report is made here, so a method missing on the Flutter
                        // side shows up only in this trace log.
                        Logger.trace(TAG, "name:" + methodName + ",notImplemented");
                    }
                });
            }
        });
    }
}
