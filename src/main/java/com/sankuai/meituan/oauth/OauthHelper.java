/*
 * Helpers for third-party OAuth logins. parseAuthResult turns a redirect URI into an OauthResult,
 * and the build methods combine a provider's AuthInfo2 settings from OauthManager with its stored
 * OauthResult into URLs or strings. The load methods fetch a provider's user name asynchronously,
 * show progress or failure text in the given TextView, and on success write the name back into the
 * stored OauthResult through saveResult. For Tencent, ensureTencentOpenId goes through
 * fetchTencentOpenId when no openid is stored; OpenIdCallback then saves the openid and calls
 * loadTencentNickname. Each method first offers the call to PatchProxy, which may run a patched
 * body instead.
 */
package com.sankuai.meituan.oauth;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class OauthHelper {
    /**
     * Hot-fix hook read by PatchProxy; while it is null the methods below run their own bodies,
     * and when a patch sets it, supported calls are dispatched to the patch instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package names checked by isQqInstalled; either one counts as QQ being present.
     */
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String QQ_LITE_PACKAGE = "com.tencent.qqlite";

    /**
     * 拼接授权信息中的refreshToken与uid
     * @param authInfo 授权信息
     * @return 拼接结果
     */
    public static String getClientCredentials(AuthInfo2 authInfo) {
        // If the installed patch supports this method, its result is returned and the body below
        // is skipped; the same guard opens every method in this class.
        if (PatchProxy.isSupport(new Object[]{authInfo}, null, changeQuickRedirect, true, "e0fe43f989bd49fb5f8c4776c1f87c4b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{authInfo}, null, changeQuickRedirect, true, "e0fe43f989bd49fb5f8c4776c1f87c4b");
        }
        // Plain concatenation with no separator: refreshToken "r1" and uid "42" give "r142", and a
        // null field becomes the text "null".
        return authInfo.refreshToken + authInfo.uid;
    }

    /**
     * 格式化授权结果
     * @param uriStr 授权结果为uri网址，包含access_token等信息
     * @param type 授权类型
     * @return 格式化后的授权结果
     */
    public static OauthResult parseAuthResult(String uriStr, String type) {
        if (PatchProxy.isSupport(new Object[]{uriStr, type}, null, changeQuickRedirect, true, "985217a6c24b29d6438fc656d6cfe270", 4611686018427387904L)) {
            return (OauthResult) PatchProxy.accessDispatch(new Object[]{uriStr, type}, null, changeQuickRedirect, true, "985217a6c24b29d6438fc656d6cfe270");
        }

        OauthResult oauthResult = new OauthResult();
        oauthResult.setType(type);
        // The token parameters sit after a '#', which getQueryParameter does not read, so the
        // fragment is turned into a query string: "cb?#access_token=t" and "cb#access_token=t"
        // both become "cb?access_token=t". Checking "?#" first avoids producing "??". Every '#' in
        // the string is replaced, not just the first.
        if (uriStr.contains("?#")) {
            uriStr = uriStr.replace("?#", "?");
        } else {
            uriStr = uriStr.replace("#", "?");
        }
        Uri uri = Uri.parse(uriStr);

        // A parameter that is absent comes back as null, so the token, user id and openid may each
        // be null.
        oauthResult.setAccessToken(uri.getQueryParameter("access_token"));

        try {
            // expires_in is treated as seconds and turned into an absolute millisecond deadline:
            // 3600 gives now plus 3,600,000. A missing or non-numeric value throws here, the
            // exception is swallowed, and expiredAt is left unset.
            long expires_in = Long.valueOf(uri.getQueryParameter("expires_in")) * 1000;
            oauthResult.setExpiredAt(System.currentTimeMillis() + expires_in);
        } catch (Exception ignored) {
        }

        oauthResult.setUserId(uri.getQueryParameter("uid"));
        oauthResult.setOpenId(uri.getQueryParameter("openid"));

        return oauthResult;
    }

    /**
     * 获取用户信息的url
     * @param manager 授权管理器
     * @param provider 授权提供商
     * @return 用户信息url
     */
    public static String buildApiUrl(OauthManager manager, String provider) {
        if (PatchProxy.isSupport(new Object[]{manager, provider}, null, changeQuickRedirect, true, "9b65e6e1d5351f61b08b09be73fd5570", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{manager, provider}, null, changeQuickRedirect, true, "9b65e6e1d5351f61b08b09be73fd5570");
        }
        // The provider's scope string is used as a format template, so the argument order chosen
        // below for each provider must match the %s slots in that template.
        AuthInfo2 authInfo = manager.getProvider(provider);
        OauthResult result = manager.getResult(provider);
        // No stored result means no token yet, so no URL can be built.
        if (result == null) {
            return null;
        }
        if (TextUtils.equals(provider, "sina")) {
            // Sina fills user id, then token: scope "...?uid=%s&access_token=%s" with user id "42"
            // and token "t" gives "...?uid=42&access_token=t".
            return String.format(authInfo.scope, result.getUserId(), result.getAccessToken());
        } else if (TextUtils.equals(provider, "tencent")) {
            // Tencent fills token, then the configured uid from AuthInfo2 rather than the result's
            // user id, then openid.
            return String.format(authInfo.scope, result.getAccessToken(), authInfo.uid, result.getOpenId());
        } else if (TextUtils.equals(provider, "renren")) {
            return String.format(authInfo.scope, result.getAccessToken());
        } else if (TextUtils.equals(provider, "tencent_weibo")) {
            return String.format(authInfo.scope, authInfo.uid, result.getAccessToken(), result.getOpenId());
        } else {
            return null;
        }
    }

    /**
     * 腾讯授权时拼接地址与access_token
     * @param manager 授权管理器
     * @param platform 授权提供商
     * @return 拼接好的地址
     */
    public static String buildTencentToken(OauthManager manager, String platform) {
        if (PatchProxy.isSupport(new Object[]{manager, platform}, null, changeQuickRedirect, true, "8d81a7afd8521a74bd954b72858eff80", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{manager, platform}, null, changeQuickRedirect, true, "8d81a7afd8521a74bd954b72858eff80");
        }
        // Only the "tencent" provider is handled; any other value returns null before the manager
        // is consulted.
        if (!TextUtils.equals(platform, "tencent")) {
            return null;
        }
        AuthInfo2 authInfo = manager.getProvider(platform);
        OauthResult result = manager.getResult(platform);
        if (result == null) {
            return null;
        }
        // The token is appended directly to redirectUri, so redirectUri is expected to end where
        // the token value begins, for example "...access_token=" plus "t".
        return authInfo.redirectUri + result.getAccessToken();
    }

    /**
     * 部分授权拼接上后台地址或者clientId
     * @param manager 授权管理器
     * @param platform 授权提供商
     * @return 拼接好的地址
     */
    public static String buildSignedUrl(OauthManager manager, String platform) {
        if (PatchProxy.isSupport(new Object[]{manager, platform}, null, changeQuickRedirect, true, "a6ad2c9f4ed10f47095f965bab6100f6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{manager, platform}, null, changeQuickRedirect, true, "a6ad2c9f4ed10f47095f965bab6100f6");
        }
        AuthInfo2 authInfo = manager.getProvider(platform);
        // kaixin and weixin append the token to clientId and return null without a stored result;
        // every other provider gets clientId alone and needs no result.
        if (TextUtils.equals(platform, "kaixin") || TextUtils.equals(platform, "weixin")) {
            OauthResult result = manager.getResult(platform);
            if (result == null) {
                return null;
            }
            return authInfo.clientId + result.getAccessToken();
        } else {
            return authInfo.clientId;
        }
    }

    /**
     * 加载新浪微博用户名，失败就显示“获取用户名失败”
     * @param manager 授权管理器
     * @param view 字控件
     * @param context 上下文
     */
    public static void loadSinaUserName(final OauthManager manager, final TextView view, final Context context) {
        if (PatchProxy.isSupport(new Object[]{manager, view, context}, null, changeQuickRedirect, true, "339a59e359b32d83918d787c3602a704", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, view, context}, null, changeQuickRedirect, true, "339a59e359b32d83918d787c3602a704");
            return;
        }
        // The placeholder text is shown before the request starts and is replaced by the name or
        // by the failure text when the request ends.
        view.setText(context.getString(R.string.oauth_share_deal_getting_name));
        String url = String.format(manager.getUserInfoUrl("sina"));
        new AsyncHttpRequest(url) {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public final void onSuccess(String ret) throws Exception {
                if (PatchProxy.isSupport(new Object[]{ret}, this, changeQuickRedirect, false, "ce4d517f582c17bd658e0bc0cc56cfff", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{ret}, this, changeQuickRedirect, false, "ce4d517f582c17bd658e0bc0cc56cfff");
                    return;
                }
                // screen_name is read with optString, so a response without it yields an empty
                // name, which is still saved and shown.
                JSONObject json = new JSONObject(ret);
                String userName = json.optString("screen_name");
                OauthResult result = manager.getResult("sina");
                // The name is stored on the manager's sina result and persisted through
                // saveResult, so later reads of that result include it.
                result.setUserName(userName);
                manager.saveResult(result);
                view.setText(userName);
            }

            @Override
            public final void onError(Exception e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "a2f01efba1daecc689f48d93aefc215a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "a2f01efba1daecc689f48d93aefc215a");
                    return;
                }
                // The view null check and the swallowed exceptions keep a failed request from
                // raising anything further; the only visible effect is the failure text.
                try {
                    if (view != null) {
                        view.setText(context.getString(R.string.oauth_share_deal_getting_name_failed));
                    }
                } catch (Exception ignored) {
                }
            }

        }.execute2();
    }

    /**
     * 确保已获取腾讯OpenId，否则先请求一次，再加载昵称
     * @param manager 授权管理器
     * @param view 字控件
     * @param context 上下文
     */
    public static void ensureTencentOpenId(final OauthManager manager, final TextView view, final Context context) {
        if (PatchProxy.isSupport(new Object[]{manager, view, context}, null, changeQuickRedirect, true, "f5bc5d9a7b2abca26de4eab919185e50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, view, context}, null, changeQuickRedirect, true, "f5bc5d9a7b2abca26de4eab919185e50");
            return;
        }
        // Nothing happens unless a valid tencent result is stored.
        if (manager.isResultValid("tencent")) {
            // The nickname request runs only once an openid is stored: if it is empty, the openid
            // is fetched first and OpenIdCallback starts the nickname load after saving it.
            if (TextUtils.isEmpty(manager.getResult("tencent").getOpenId())) {
                fetchTencentOpenId(manager, view, context);
            } else {
                loadTencentNickname(manager, view, context);
            }
        }
    }

    private static void fetchTencentOpenId(OauthManager manager, final TextView view, final Context context) {
        if (PatchProxy.isSupport(new Object[]{manager, view, context}, null, changeQuickRedirect, true, "0031cd77a5d1d333901ac0c5a1e724e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, view, context}, null, changeQuickRedirect, true, "0031cd77a5d1d333901ac0c5a1e724e2");
            return;
        }
        // The request goes to manager.fetchUrl("tencent"), and its response is handled by
        // OpenIdCallback, which carries the same manager, view and context forward.
        new OpenIdCallback(manager.fetchUrl("tencent"), manager, view, context).execute2();
    }

    /**
     * Package-private so OpenIdCallback can chain into it after the openid is saved.
     */
    static void loadTencentNickname(final OauthManager manager, final TextView view, final Context context) {
        if (PatchProxy.isSupport(new Object[]{manager, view, context}, null, changeQuickRedirect, true, "10770e2dea3e697d0c684328ffb0bd48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, view, context}, null, changeQuickRedirect, true, "10770e2dea3e697d0c684328ffb0bd48");
            return;
        }
        view.setText(context.getString(R.string.oauth_share_deal_getting_name));
        String url = String.format(manager.getUserInfoUrl("tencent"));
        new AsyncHttpRequest(url) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(String ret) throws Exception {
                if (PatchProxy.isSupport(new Object[]{ret}, this, changeQuickRedirect, false, "863d4998af731c1330514e24cc03f8db", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{ret}, this, changeQuickRedirect, false, "863d4998af731c1330514e24cc03f8db");
                    return;
                }
                JSONObject json = new JSONObject(ret);
                // The response's nickname field becomes the stored user name; optString gives an
                // empty string when it is absent.
                String userName = json.optString("nickname");
                OauthResult result = manager.getResult("tencent");
                result.setUserName(userName);
                manager.saveResult(result);
                view.setText(userName);
            }

            @Override
            public final void onError(Exception e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "c63d8e865546829f759f2ce09d613177", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "c63d8e865546829f759f2ce09d613177");
                    return;
                }
                // Unlike the other loaders, this one also runs the base class's onError before
                // showing the failure text.
                super.onError(e);
                try {
                    if (view != null) {
                        view.setText(context.getString(R.string.oauth_share_deal_getting_name_failed));
                    }
                } catch (Exception ignored) {
                }
            }

        }.execute2();
    }

    /**
     * 加载人人网用户名，失败就显示“获取用户名失败”
     * @param manager 授权管理器
     * @param view 字控件
     * @param context 上下文
     */
    public static void loadRenrenUserName(final OauthManager manager, final TextView view, final Context context) {
        if (PatchProxy.isSupport(new Object[]{manager, view, context}, null, changeQuickRedirect, true, "f3d20bac844ea3372b81dea2b8fd59cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, view, context}, null, changeQuickRedirect, true, "f3d20bac844ea3372b81dea2b8fd59cd");
            return;
        }
        // Unlike the sina and tencent loaders, no placeholder text is set before this request.
        String url = String.format(manager.getUserInfoUrl("renren"));
        new AsyncHttpRequest(url) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(String ret) throws Exception {
                if (PatchProxy.isSupport(new Object[]{ret}, this, changeQuickRedirect, false, "4cce391b9b6284ded5e4ab7ad78dc911", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{ret}, this, changeQuickRedirect, false, "4cce391b9b6284ded5e4ab7ad78dc911");
                    return;
                }
                JSONObject json = new JSONObject(ret);
                // The name sits under response.name; a reply without a response object shows the
                // failure text and leaves the stored result untouched.
                if (json.has("response")) {
                    JSONObject RenrenUserJson = json.getJSONObject("response");
                    String userName = RenrenUserJson.optString("name");
                    OauthResult result = manager.getResult("renren");
                    result.setUserName(userName);
                    manager.saveResult(result);
                    view.setText(userName);
                } else {
                    view.setText(context.getString(R.string.oauth_share_deal_getting_name_failed));
                }
            }

            @Override
            public final void onError(Exception e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "4b1c7caef93f6b47e09371764577b30d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "4b1c7caef93f6b47e09371764577b30d");
                    return;
                }
                try {
                    if (view != null) {
                        view.setText(context.getString(R.string.oauth_share_deal_getting_name_failed));
                    }
                } catch (Exception ignored) {
                }
            }
        }.execute2();
    }

    /**
     * 加载腾讯微博用户名（取data中的nick），失败时显示失败提示
     * @param manager 授权管理器
     * @param view 字控件
     * @param context 上下文
     */
    public static void loadTencentWeiboUserName(final OauthManager manager, final TextView view, final Context context) {
        if (PatchProxy.isSupport(new Object[]{manager, view, context}, null, changeQuickRedirect, true, "606bc85b41e49b8de93414f4fe57e374", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, view, context}, null, changeQuickRedirect, true, "606bc85b41e49b8de93414f4fe57e374");
            return;
        }
        String url = String.format(manager.getUserInfoUrl("tencent_weibo"));
        new AsyncHttpRequest(url) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(String ret) throws Exception {
                if (PatchProxy.isSupport(new Object[]{ret}, this, changeQuickRedirect, false, "f1591ca52c6db1e2c0669ec61aed37a0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{ret}, this, changeQuickRedirect, false, "f1591ca52c6db1e2c0669ec61aed37a0");
                    return;
                }
                JSONObject json = new JSONObject(ret);
                // The name is data.nick; a reply without data shows the oauth_share_deal_failure
                // text, a different string from the one onError shows.
                if (json.has("data")) {
                    JSONObject tencentWeiboUserJson = json.getJSONObject("data");
                    String userName = tencentWeiboUserJson.optString("nick");
                    OauthResult result = manager.getResult("tencent_weibo");
                    result.setUserName(userName);
                    manager.saveResult(result);
                    view.setText(userName);
                } else {
                    view.setText(context.getString(R.string.oauth_share_deal_failure));
                }
            }

            @Override
            public final void onError(Exception e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "c12f5b7463f292bf1395955c62aa11a2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "c12f5b7463f292bf1395955c62aa11a2");
                    return;
                }
                try {
                    if (view != null) {
                        view.setText(context.getString(R.string.oauth_share_deal_getting_name_failed));
                    }
                } catch (Exception ignored) {
                }
            }

        }.execute2();
    }

    /**
     * 判断是否安装了QQ（mobileqq或qqlite）
     * @param context 上下文
     * @return 是否安装
     */
    public static boolean isQqInstalled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "53155f679ebd9037ae796792d9d9e5bc", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "53155f679ebd9037ae796792d9d9e5bc");
        }
        // True if either the full QQ package or the lite one is installed; the lite check runs
        // only when the full one is absent.
        return isPackageInstalled(context, QQ_PACKAGE)
                || isPackageInstalled(context, QQ_LITE_PACKAGE);
    }

    /**
     * 判断一个包名是否安装
     * @param context 上下文
     * @param url 包名
     * @return 是否安装
     */
    public static boolean isPackageInstalled(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, true, "d6311e0a6ea657a6fba7dc3d35883292", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, true, "d6311e0a6ea657a6fba7dc3d35883292");
        }
        // A null or empty package name returns false without querying the package manager.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is logged and turned into false; other exceptions are not caught here.
            context.getPackageManager().getPackageInfo(url, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
