/*
 * Keeps a stored on/off flag and registration link for a mock server, and provides the mock host
 * prefix that the request interceptor reads. Scanning a code stores the link and registers it. At
 * startup, init replays the stored link when the flag is on, or turns mock off if no link is
 * stored. Registration sends the link over the network, and only a successful response turns mock
 * on. All state except the in-memory prefix lives in the "debug" preference store.
 */
package com.meituan.qcs.r.module.dev.core.network;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.NetworkResponse;
import com.dianping.nvnetwork.Request;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Keep
public class QcsNVAppMockManager {

    /**
     * volatile lets the double-checked lock in getIns see a fully built instance.
     */
    private static volatile QcsNVAppMockManager instance;

    private static final String TAG = "QcsNVAppMockManager";
    private static final String MOCK_URL = "https://mock.example/";
    /**
     * Starts as the default mock host and is replaced by the registered link's scheme and
     * authority.
     */
    private String mRegisterMockUrl = MOCK_URL;

    public static QcsNVAppMockManager getIns() {
        if (instance == null) {
            synchronized (QcsNVAppMockManager.class) {
                if (instance == null) {
                    instance = new QcsNVAppMockManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        if (isMockEnabled()) {
            // Replayed with no activity, so startup registration shows no toasts.
            String registerMockInfo = PreferenceStore.getInstance("debug").getString("Mock_register_info", null);
            if (!TextUtils.isEmpty(registerMockInfo)) {
                registerMock(registerMockInfo, null);
            } else {
                enableMock(false);
            }
        }
    }

    /**
     * Turning mock on also clears the network service cache when that service exists; the flag is
     * stored either way.
     */
    public void enableMock(boolean isMockEnabled) {
        if (isMockEnabled) {
            Statistics.enableMock();
            NetworkService networkService = ServiceLocator.getDefaultService(NetworkService.class);
            if (networkService != null) {
                networkService.clearCache();
            }
        } else {
            Statistics.disableMock();
        }
        PreferenceStore.getInstance("debug").putBoolean("enable_mock", isMockEnabled);
    }

    /**
     * 是否已经启动Mock
     *
     * @return true: 已经启动，false: 未启动
     */
    public boolean isMockEnabled() {
        return PreferenceStore.getInstance("debug").getBoolean("enable_mock", false);
    }

    /**
     * mock请求生效
     *
     * @return mockUrl前缀
     */
    public String getMockUrl() {
        return mRegisterMockUrl;
    }

    /**
     * 扫码注册mock
     *
     * @param mockInfo 二维码解析出url
     * @param activity 扫码的activity
     */
    public void scanCodeRegisterMock(String mockInfo, Activity activity) {
        if (TextUtils.isEmpty(mockInfo)) {
            return;
        }

        PreferenceStore.getInstance("debug").putString("Mock_register_info", mockInfo);
        registerMock(mockInfo, activity);
    }

    private void registerMock(String registerMockInfo, @Nullable final Activity activity) {
        if (TextUtils.isEmpty(registerMockInfo)) {
            return;
        }
        final Uri uri = Uri.parse(registerMockInfo);
        mRegisterMockUrl = uri.getScheme() + "://" + uri.getEncodedAuthority();

        Request request = new Request.Builder()
                .url(registerMockInfo)
                .addHeaders("MKUnionId", NVGlobal.unionId())
                .build();

        // The request runs on an io thread and both callbacks arrive on the main thread, so toasts
        // can be shown directly.
        new NVDefaultNetworkService.Builder(NVGlobal.context()).build()
                .exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {

                    @Override
                    public void call(Object o) {
                        NetworkResponse networkResponse = (NetworkResponse) o;
                        // A response that is not a success leaves the mock flag unchanged.
                        if (networkResponse.isSuccess()) {
                            enableMock(true);
                            Statistics.setMockUri(uri);
                            if (activity != null) {
                                ToastUtils2.showSuccess(activity, "注册Mock成功");
                            }
                        } else {
                            if (activity != null) {
                                ToastUtils2.showFailure(activity, "注册Mock失败");
                            }
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable throwable = (Throwable) o;
                        // Errors are logged and, when an activity is given, shown with the
                        // exception message.
                        Logger.error(TAG, null, throwable);
                        if (activity != null) {
                            ToastUtils2.showFailure(activity, throwable.getMessage());
                        }
                    }
                });
    }

}
