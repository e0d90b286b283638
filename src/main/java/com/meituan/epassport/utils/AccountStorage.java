/*
 * Persists the signed-in account, its tokens, and the login and password histories in one private
 * SharedPreferences file, all through static methods. The save methods write fields of User or
 * RefreshToken objects under fixed keys. getUser rebuilds a User from those keys, then overlays
 * the login, contact and name fields from a JSON copy of the whole User. The access token is
 * stored encrypted through AesUtil, and a plaintext token found at read time is moved to the
 * encrypted key. Login names are kept as a JSON list of at most five, and saved passwords as a
 * JSON map pruned to the names in that list, so saveLoginHistory must run before savePassword for
 * a new login's password to be kept.
 */
package com.meituan.epassport.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.AccountSavingInfo;
import com.meituan.epassport.modules.login.model.RefreshToken;
import com.meituan.epassport.modules.login.model.User;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class AccountStorage {

    private static final String SP_NAME = "account_manager_sp";

    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_PART_TYPE = "part_type";
    private static final String KEY_PART_KEY = "part_key";

    /**
     * Plaintext token key; it is only read to migrate an existing value and is removed wherever
     * the encrypted key is written.
     */
    private static final String KEY_ACCOUNT_TOKEN = "account_token";
    private static final String KEY_ACCOUNT_TOKEN_ENCRYPT = "account_token_encrypt";

    private static final String KEY_ACCOUNT_LOGIN = "account_login";

    private static final String KEY_HISTORY_LIST = "history_list";
    private static final String KEY_WEAK_PASSWORD = "account_isWeakPassword";
    private static final String KEY_LAST_TENANT_ID = "last_tenant_id";
    private static final String KEY_BINDED_TENANT_ID = "binded_tenant_id";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    /**
     * Expire and refresh values are stored as absolute times in epoch seconds, not as durations.
     */
    private static final String KEY_EXPIRE_IN = "expire_in";
    private static final String KEY_REFRESH_IN = "refresh_in";

    /**
     * Holds a JSON map keyed by login name; its value format depends on the stored version code
     * (see getPasswordInfo).
     */
    private static final String KEY_PASSWORD_HISTORY_LIST = "password_history_list";
    private static final String KEY_KEEP_PASSWORD_STATUS = "keep_password_status";

    /**
     * Holds the full User serialized as JSON; getUser reads login, contact and name fields back
     * from it.
     */
    private static final String KEY_SENSITIVE_INFO = "key_sensetive_info";

    // 低于此版本号保存的密码记录为旧格式
    private static final int MIN_ENCRYPTED_VERSION_CODE = 2120;

    // 保存密码后记录的版本号
    private static final String KEY_VERSION_CODE = "key_version_code";

    public static void saveUser(Context context, User user) {
        if (user == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        // The JSON copy is what supplies the sensitive and display fields later, since the
        // separate keys below do not store contact or name.
        editor.putString(KEY_SENSITIVE_INFO, GsonUtil.toJson(user));
        editor.putInt(KEY_ACCOUNT_ID, user.getBizAcctId());
        editor.putInt(KEY_PART_TYPE, user.getPartType());
        editor.putString(KEY_PART_KEY, user.getPartKey());
        editor.putString(KEY_ACCOUNT_LOGIN, user.getLogin());
        // Writing the encrypted token and removing the plaintext key in the same edit keeps only
        // one form of the token stored.
        editor.putString(KEY_ACCOUNT_TOKEN_ENCRYPT, encrypt(user.getAccessToken())).remove(KEY_ACCOUNT_TOKEN);
        editor.putInt(KEY_WEAK_PASSWORD, user.getIsWeakPassword());
        editor.putString(KEY_REFRESH_TOKEN, user.getRefreshToken());
        // A zero duration leaves any earlier stored time in place. Otherwise, a duration of 7200
        // saved at 1,000,000 seconds since the epoch is stored as 1,007,200.
        if (user.getExpireIn() != 0) {
            editor.putInt(KEY_EXPIRE_IN, (int) (user.getExpireIn() + (System.currentTimeMillis() / 1000)));
        }
        if (user.getRefreshIn() != 0) {
            editor.putInt(KEY_REFRESH_IN, (int) (user.getRefreshIn() + (System.currentTimeMillis() / 1000)));
        }
        // The last tenant id is recorded only in ERP mode and equals the part key;
        // saveBindedTenantId later copies it.
        if (AccountGlobal.INSTANCE.isERP()) {
            editor.putString(KEY_LAST_TENANT_ID, user.getPartKey());
        }
        editor.apply();
    }

    /**
     * Unlike saveUser, this writes both times even when a duration is zero, so a zero stores the
     * current time in seconds. refreshToken must be non-null.
     */
    public static void saveRefreshToken(Context context, RefreshToken refreshToken) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_ACCOUNT_TOKEN_ENCRYPT, encrypt(refreshToken.getAccessToken())).remove(KEY_ACCOUNT_TOKEN);
        editor.putString(KEY_REFRESH_TOKEN, refreshToken.getRefreshToken());
        editor.putInt(KEY_EXPIRE_IN, (int) (refreshToken.getExpireIn() + System.currentTimeMillis() / 1000));
        editor.putInt(KEY_REFRESH_IN, (int) (refreshToken.getRefreshIn() + System.currentTimeMillis() / 1000));
        editor.apply();
    }

    public static void saveLoginName(Context context, String loginName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_ACCOUNT_LOGIN, loginName);
        editor.apply();
    }

    /**
     * Always stores 0; the weakPassword argument does not affect the result.
     */
    public static void clearWeakPassword(Context context, int weakPassword) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_WEAK_PASSWORD, 0);
        editor.apply();
    }

    /**
     * Missing keys fall back to 0 or an empty string, so after clearAccount this still returns a
     * User, not null.
     */
    public static User getUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        User user = new User(
                sp.getInt(KEY_ACCOUNT_ID, 0),
                sp.getInt(KEY_PART_TYPE, 0),
                sp.getString(KEY_PART_KEY, ""),
                readAccountToken(sp),
                sp.getString(KEY_ACCOUNT_LOGIN, ""),
                sp.getInt(KEY_WEAK_PASSWORD, 0));
        // The refresh token is not a constructor argument, so it is set separately from its own
        // key.
        user.setRefreshToken(getRefreshToken(context));
        // 把敏感信息 补全进去
        String sensetiveInfo = sp.getString(KEY_SENSITIVE_INFO, "");
        // When the JSON copy exists and parses, its login replaces the one read from the login
        // key, including a value written by saveLoginName.
        if (!TextUtils.isEmpty(sensetiveInfo)) {
            User innerUser = GsonUtil.fromJson(sensetiveInfo, User.class);
            if (innerUser != null) {
                user.setLoginSensitive(innerUser.getLoginSensitive());
                user.setLogin(innerUser.getLogin());

                user.setContactSensitive(innerUser.getContactSensitive());
                user.setContact(innerUser.getContact());

                user.setName(innerUser.getName());
                user.setNameSensitive(innerUser.getNameSensitive());
            }
        }
        return user;
    }

    public static int getAccountId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getInt(KEY_ACCOUNT_ID, 0);
    }

    public static String getAccountToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return readAccountToken(sp);
    }

    public static String getPartKey(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(KEY_PART_KEY, "");
    }

    public static String getLogin(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(KEY_ACCOUNT_LOGIN, "");
    }

    public static int getWeakPasswordStatus(Context context){
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getInt(KEY_WEAK_PASSWORD, 0);
    }

    public static String getLastTenantId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(KEY_LAST_TENANT_ID, "");
    }

    /**
     * Only the keys listed here are removed; the JSON copy of the User, tenant ids, both
     * histories, the keep-password flag and the version code stay stored.
     */
    public static void clearAccount(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(KEY_ACCOUNT_ID)
                .remove(KEY_PART_TYPE)
                .remove(KEY_PART_KEY)
                .remove(KEY_ACCOUNT_LOGIN)
                .remove(KEY_ACCOUNT_TOKEN)
                .remove(KEY_ACCOUNT_TOKEN_ENCRYPT)
                .remove(KEY_REFRESH_TOKEN)
                .remove(KEY_REFRESH_IN)
                .remove(KEY_EXPIRE_IN)
                .remove(KEY_WEAK_PASSWORD);
        editor.apply();
    }

    /**
     * Copies the current last tenant id, so it stores an empty string if none was ever recorded.
     */
    public static void saveBindedTenantId(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_BINDED_TENANT_ID, getLastTenantId(context));
        editor.apply();
    }

    public static String getBindedTenantId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(KEY_BINDED_TENANT_ID, "");
    }

    public static int getExpireIn(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getInt(KEY_EXPIRE_IN, 0);
    }

    public static int getRefreshIn(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getInt(KEY_REFRESH_IN, 0);
    }

    public static String getRefreshToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(KEY_REFRESH_TOKEN, "");
    }

    public static void clearBindedTenantId(Context context) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
                .remove(KEY_BINDED_TENANT_ID)
                .apply();
    }

    /**
     * Example with history [a, b, c, d, e]: saving c gives [c, a, b, d, e]; then saving f gives
     * [f, c, a, b, d, e], which is cut to the first five, [f, c, a, b, d]. Empty logins are
     * ignored.
     */
    public static void saveLoginHistory(Context context, String login) {
        if (TextUtils.isEmpty(login)) {
            return;
        }
        int HISTORY_SIZE = 5;
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String loginHistoryJson = sp.getString(KEY_HISTORY_LIST, "");
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        try {
            // An empty stored string parses to null, which starts a new list; malformed JSON
            // throws and is caught below, leaving the stored history unchanged.
            List<String> loginHistoryList = gson.fromJson(loginHistoryJson, type);
            if (loginHistoryList == null) {
                loginHistoryList = new LinkedList<>();
            }
            if (loginHistoryList.contains(login)) {
                loginHistoryList.remove(login);
            }
            loginHistoryList.add(0, login);
            List<String> sublogList = loginHistoryList.size() > HISTORY_SIZE ? loginHistoryList.subList(0, HISTORY_SIZE) : loginHistoryList;

            String json = gson.toJson(sublogList);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(KEY_HISTORY_LIST, json);
            // commit writes synchronously, unlike the apply calls used elsewhere in this class.
            editor.commit();
        } catch (Exception e) {
            Logger.logDebug("BizUtil", "JsonSyntaxException", e);
        }

    }

    // 登录历史
    public static List<String> getLoginHistory(Context context) {
        // Returns null, not an empty list, when nothing is stored or the JSON is malformed;
        // callers such as savePasswordHistory must check for null.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String loginHistoryJson = sp.getString(KEY_HISTORY_LIST, "");
        if (TextUtils.isEmpty(loginHistoryJson)) {
            return null;
        }

        Type type = new TypeToken<List<String>>() {
        }.getType();
        try {
            return new Gson().fromJson(loginHistoryJson, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * 保存密码，记录版本号低于阈值时先清除旧格式的密码记录，再加密保存到密码历史中
     *
     * @param context context
     * @param loginInfo AccountLoginInfo
     */
    public static void savePassword(Context context, AccountLoginInfo loginInfo) {
        // With no version code stored, getVersionCode returns 1, which is below the threshold, so
        // the first save on a device also clears any password history.
        int versionCode = getVersionCode(context);
        if (versionCode < MIN_ENCRYPTED_VERSION_CODE) {
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                    .remove(KEY_PASSWORD_HISTORY_LIST)
                    .apply();
        }
        savePasswordHistory(context, loginInfo);
        // Recording the version code afterward makes later reads and saves use the newer map
        // format.
        saveVersionCode(context, 6010);
    }

    /**
     * When remember is 0, the entry is still stored but with an empty password, so only the flag
     * is kept.
     */
    private static void savePasswordHistory(Context context, AccountLoginInfo loginInfo) {
        if (loginInfo == null) {
            return;
        }
        int remember = loginInfo.getRememberPwd();
        // getLogin and getPassword must return non-null values, or toString throws before the
        // emptiness check.
        String login = loginInfo.getLogin().toString();
        String password = loginInfo.getPassword().toString();
        if (TextUtils.isEmpty(login) || TextUtils.isEmpty(password)) {
            return;
        }
        String encryptedPassword = "";
        if (remember != 0) {
            encryptedPassword = AesUtil.encrypt(AesUtil.prefix, password);
        }
        AccountSavingInfo loginSavingInfo = new AccountSavingInfo(encryptedPassword, remember);
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String loginHistoryJson = sp.getString(KEY_PASSWORD_HISTORY_LIST, "");
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, AccountSavingInfo>>() {
        }.getType();
        try {
            // An empty stored string gives null and a new map; malformed JSON is caught below and
            // nothing is written.
            Map<String, AccountSavingInfo> loginHistoryMap = gson.fromJson(loginHistoryJson, type);
            if (loginHistoryMap == null) {
                loginHistoryMap = new HashMap<>();
            }
            if (loginHistoryMap.containsKey(login)) {
                loginHistoryMap.remove(login);
            }
            loginHistoryMap.put(login, loginSavingInfo);

            // The map is pruned to names in the login history; with no login history the method
            // returns without writing, and a login missing from the list is dropped.
            List<String> loginList = getLoginHistory(context);
            if (loginList == null) {
                return;
            }

            Map<String, AccountSavingInfo> realLoginHistoryMap = new HashMap<>();
            for (String loginHistory : loginList) {
                if (loginHistoryMap.containsKey(loginHistory)) {
                    realLoginHistoryMap.put(loginHistory, loginHistoryMap.get(loginHistory));
                }
            }
            // If no name survives the pruning, the stored map is left unchanged instead of being
            // emptied.
            if(!realLoginHistoryMap.isEmpty()) {
                String json = gson.toJson(realLoginHistoryMap);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(KEY_PASSWORD_HISTORY_LIST, json);
                editor.commit();
            }
        } catch (Exception e) {
            Logger.logDebug("BizUtil", "JsonSyntaxException", e);
        }
    }

    @Nullable
    public static AccountSavingInfo getPasswordInfo(Context context, String loginName) {
        // Below the threshold, the stored map is read as name-to-ciphertext and the remember flag
        // comes from the keep-password setting; otherwise, each entry carries its own flag.
        int versionCode = getVersionCode(context);
        if (versionCode < MIN_ENCRYPTED_VERSION_CODE) {
            // 旧版本数据，按旧格式读取
            String password = decryptPassword(context, loginName);
            int remember = getKeepPasswordStatus(context) ? 1 : 0;
            return new AccountSavingInfo(password, remember);
        } else {
            return readPasswordInfo(context, loginName);
        }
    }

    /**
     * 获取旧格式（用户名到密文密码）保存的历史密码
     */
    private static String decryptPassword(Context context, String loginName) {
        // Every failure path, including a missing name or malformed JSON, yields an empty string
        // rather than null.
        if (TextUtils.isEmpty(loginName)) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String cipherPasswordInfoJson = sp.getString(KEY_PASSWORD_HISTORY_LIST, "");
        if (TextUtils.isEmpty(cipherPasswordInfoJson)) {
            return "";
        }
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        try {
            Map<String, String> cipherPasswordInfoMap = new Gson().fromJson(cipherPasswordInfoJson, type);
            if (cipherPasswordInfoMap.containsKey(loginName)) {
                String encryptedPassword = cipherPasswordInfoMap.get(loginName);
                String password = AesUtil.decrypt(AesUtil.prefix, encryptedPassword);
                if(TextUtils.isEmpty(password)){
                    return "";
                }
                return password;
            }
            return "";
        } catch (JsonSyntaxException e) {
            return "";
        }
    }

    /**
     * 获取历史密码
     *
     * @param context context
     * @param login   用户名
     * @return 解密后的密码、记住密码
     */
    @Nullable
    private static AccountSavingInfo readPasswordInfo(Context context, String login) {
        if (TextUtils.isEmpty(login)) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String loginHistoryJson = sp.getString(KEY_PASSWORD_HISTORY_LIST, "");
        if (TextUtils.isEmpty(loginHistoryJson)) {
            return null;
        }

        Type type = new TypeToken<Map<String, AccountSavingInfo>>() {
        }.getType();
        try {
            Map<String, AccountSavingInfo> loginHistoryMap = new Gson().fromJson(loginHistoryJson, type);
            // Returns null when the name has no entry. When the entry's remember flag is 0, the
            // password is returned empty without decrypting.
            if (loginHistoryMap.containsKey(login)) {
                AccountSavingInfo loginSavingInfo = loginHistoryMap.get(login);
                String password = "";
                if (loginSavingInfo.getRememberPwd() != 0) {
                    password = AesUtil.decrypt(AesUtil.prefix, loginSavingInfo.getPassword());
                }
                return new AccountSavingInfo(password, loginSavingInfo.getRememberPwd());
            }
            return null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static void setKeepPasswordStatus(Context context, Boolean status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_KEEP_PASSWORD_STATUS, status);
        editor.apply();
    }

    public static Boolean getKeepPasswordStatus(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(KEY_KEEP_PASSWORD_STATUS, false);
    }

    private static void saveVersionCode(Context context, int versionCode) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_VERSION_CODE, 6010);
        editor.apply();
    }

    /**
     * Defaults to 1 when no version code has been saved, which sends callers down the older-format
     * path.
     */
    private static int getVersionCode(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(KEY_VERSION_CODE, 1);
    }

    /**
     * The password history is always removed; the login history only when clearLoginHistory is
     * true.
     */
    public static void clearHistory(Context context, boolean clearLoginHistory) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        if (clearLoginHistory) {
            editor.remove(KEY_HISTORY_LIST);
        }
        editor.remove(KEY_PASSWORD_HISTORY_LIST).apply();
    }

    /**
     * Checks only whether the stored string is empty, not whether the parsed map has entries.
     */
    public static boolean isPasswordHistoryEmpty(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String passwordHistoryJson = sp.getString(KEY_PASSWORD_HISTORY_LIST, "");
        if (TextUtils.isEmpty(passwordHistoryJson)) {
            return true;
        }
        return false;
    }

    /**
     * A null or empty result from AesUtil becomes an empty string, so stored values are never
     * null.
     */
    public static String encrypt(String plain) {
        String encrypted = AesUtil.encrypt(AesUtil.prefix, plain);
        return TextUtils.isEmpty(encrypted) ? "" : encrypted;
    }

    private static String decrypt(String cipher) {
        String decrypt = AesUtil.decrypt(AesUtil.prefix, cipher);
        return TextUtils.isEmpty(decrypt) ? "" : decrypt;
    }

    // 明文 token 存在时转为加密保存，否则读取并解密加密的 token
    private static String readAccountToken(SharedPreferences preferences) {
        // Reading has a side effect: a non-empty plaintext token is returned as is and is also
        // rewritten under the encrypted key, while the plaintext key is removed.
        String token = preferences.getString(KEY_ACCOUNT_TOKEN, "");
        if (!TextUtils.isEmpty(token)) {
            preferences.edit().putString(KEY_ACCOUNT_TOKEN_ENCRYPT, encrypt(token)).remove(KEY_ACCOUNT_TOKEN).apply();
        } else {
            token = decrypt(preferences.getString(KEY_ACCOUNT_TOKEN_ENCRYPT, ""));
        }
        return token;
    }

}
