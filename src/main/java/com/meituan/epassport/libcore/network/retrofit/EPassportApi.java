/*
 * Declares the passport HTTP endpoints as Retrofit interface methods, each returning an RxJava
 * Observable that the caller subscribes to. Most POST methods are form-encoded and send the
 * caller's Map as the form fields, so that map's keys and values are the entire request body. GET
 * methods send their map or named arguments as query parameters. Every response except captcha is
 * parsed into a BizApiResponse wrapping a model type, while captcha yields the raw ResponseBody.
 * Several flows exist in pairs on different paths, such as sendMobileLoginSms and
 * sendMobileLoginSmsV2, and the caller chooses which one to use. logout sends no fields and only
 * sets a JSON content-type header.
 */
package com.meituan.epassport.libcore.network.retrofit;

import com.meituan.epassport.libcore.network.bean.SubAccountBean;
import com.meituan.epassport.modules.bindphone.model.BizInfoResult;
import com.meituan.epassport.modules.login.model.LogoutResult;
import com.meituan.epassport.modules.login.model.RefreshToken;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.modules.password.model.AccInfo;
import com.meituan.epassport.modules.password.model.PhoneInfo;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.modules.password.model.SmsCodeVerifyResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.network.model.IntResult;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

/**
 * Retrofit API的定义
 */
public interface EPassportApi {

    /**
     * 获取用户信息
     */
    @GET("/bizapi/bizinfo")
    Observable<BizApiResponse<BizInfoResult>> getCurrentAccountInfo();

    /**
     * 根据手机号获取账号列表
     */
    @GET("/findaccount/listbymobile")
    Observable<BizApiResponse<AccInfo>> getListByMobile(@QueryMap Map<String, String> params);

    /**
     * 获取登录短信验证码
     */
    @FormUrlEncoded
    @POST("/bizverify/sendMobileLoginSmsV2")
    Observable<BizApiResponse<SendSmsResult>> sendMobileLoginSmsV2(@FieldMap Map<String, String> params);

    /**
     * 账号或手机号登录
     */
    @FormUrlEncoded
    @POST("/bizapi/loginv5")
    Observable<BizApiResponse<User>> loginWithAccountV2(@FieldMap Map<String, String> params);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/bizapi/signupv4")
    Observable<BizApiResponse<User>> signUpV2(@FieldMap Map<String, String> params);

    /**
     * 获取登录短信验证码
     */
    @FormUrlEncoded
    @POST("/bizverify/sendMobileLoginSms")
    Observable<BizApiResponse<SendSmsResult>> sendMobileLoginSms(@FieldMap Map<String, String> params);

    /**
     * 账号或手机号登录
     */
    @FormUrlEncoded
    @POST("/bizapi/loginv3")
    Observable<BizApiResponse<User>> loginWithAccount(@FieldMap Map<String, String> params);

    /**
     * Posts every entry of params as a form field to mobilesignup and, like signUp and signUpV2,
     * yields the User inside a BizApiResponse. No field is fixed here, so the caller's map must
     * hold every field the server needs.
     */
    @FormUrlEncoded
    @POST("/bizapi/mobilesignup")
    Observable<BizApiResponse<User>> mobileSignUp(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/bizapi/resetpassword")
    Observable<BizApiResponse<IntResult>> changePassword(@FieldMap Map<String, String> params);

    /**
     * 修改账号名称或头像地址logo
     */
    @FormUrlEncoded
    @POST("/bizapi/bizmodify")
    Observable<BizApiResponse<IntResult>> modifySensetive(@FieldMap Map<String, String> params);

    /**
     * 获取验证码
     */
    @GET("/bizverify/captcha")
    Observable<ResponseBody> captcha(@Query("captcha_v_token") String token, @Query("verify_event") int verifyEvent);

    //region 快捷登陆
    @FormUrlEncoded
    @POST("/bizapi/mobileloginv3")
    Observable<BizApiResponse<User>> loginWithMobile(@FieldMap Map<String, String> params);
    //endregion

    @FormUrlEncoded
    @POST("/bizapi/signupv3")
    Observable<BizApiResponse<User>> signUp(@FieldMap Map<String, String> params);

    /**
     * 修改登录账号
     */
    @FormUrlEncoded
    @POST("/bizapi/resetlogin")
    Observable<BizApiResponse<IntResult>> changeAccount(@FieldMap Map<String, String> params);

    /**
     * 退出登录
     */
    @Headers("Content-type:application/json")
    @POST("/bizapi/logout")
    Observable<BizApiResponse<LogoutResult>> logout();

    /**
     * 发送短信验证
     */
    @FormUrlEncoded
    @POST("/bizverify/sendSmsCode")
    Observable<BizApiResponse<PhoneResult>> sendSmsCode(@FieldMap Map<String, String> params);

    /**
     * Takes the same parameter type and returns the same PhoneResult as sendSmsCode; only the path
     * differs, so the choice of method alone picks the endpoint.
     */
    @FormUrlEncoded
    @POST("/bizverify/sendSmsCodeV2")
    Observable<BizApiResponse<PhoneResult>> sendSmsCodeV2(@FieldMap Map<String, String> params);

    /**
     * Sends params as form fields to verifySmsCode and returns PhoneResult, the same result type
     * as the send calls above, so one response model covers both sending and checking a code.
     */
    @FormUrlEncoded
    @POST("/bizverify/verifySmsCode")
    Observable<BizApiResponse<PhoneResult>> verifySmsCode(@FieldMap Map<String, String> params);

    /**
     * 根据手机号码查找绑定的账号并发送重置密码短信
     */
    @FormUrlEncoded
    @POST("/bizapi/rms/findpassword")
    Observable<BizApiResponse<PhoneResult>> findPasswordByMobile(@FieldMap Map<String, String> params);

    //region 密码操作

    /**
     * 发送短信验证
     */
    @FormUrlEncoded
    @POST("/bizverify/sendAccountSmsCode")
    Observable<BizApiResponse<PhoneResult>> sendSmsForPassword(@FieldMap Map<String, String> params);

    /**
     * This is the V2 counterpart of sendSmsForPassword. Its path is sendAccountSmsV2, not
     * sendAccountSmsCode with a suffix, and the result is again PhoneResult.
     */
    @FormUrlEncoded
    @POST("/bizverify/sendAccountSmsV2")
    Observable<BizApiResponse<PhoneResult>> sendSmsForPasswordV2(@FieldMap Map<String, String> params);

    /**
     * 发送已登录账号短信
     */
    @FormUrlEncoded
    @POST("/bizverify/sendLoggedInAccountSmsCode")
    Observable<BizApiResponse<PhoneResult>> sendLoggedInAccountSmsCode(@FieldMap Map<String, String> params);

    /**
     * 验证已登录账号短信
     */
    @FormUrlEncoded
    @POST("/bizverify/verifyLoggedInAccountSmsCode")
    Observable<BizApiResponse<PhoneResult>> verifyLoggedInAccountSmsCode(@FieldMap Map<String, String> params);

    /**
     * 验证短信验证码
     */
    @FormUrlEncoded
    @POST("/bizverify/verifyAccountSmsCode")
    Observable<BizApiResponse<PhoneResult>> verifySmsPassword(@FieldMap Map<String, String> params);

    //endregion

    //region rms账号

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("/findaccount/resetpassword")
    Observable<BizApiResponse<PhoneResult>> resetPassword(@FieldMap Map<String, String> params);

    /**
     * 验证短信验证码
     */
    @FormUrlEncoded
    @POST("/bizapi/rms/acctverify")
    Observable<BizApiResponse<SmsCodeVerifyResult>> ngVerifySmsCode(@FieldMap Map<String, String> params);

    /**
     * Posts params as form fields to the rms login path and yields a User, the same result type as
     * loginWithAccount, loginWithMobile and the other login calls.
     */
    @FormUrlEncoded
    @POST("/bizapi/rms/login")
    Observable<BizApiResponse<User>> loginWithRms(@FieldMap Map<String, String> params);

    //endregion

    //region 脱敏机制

    /**
     * 获取脱敏手机号
     *
     * @return PhoneInfo
     */
    @Deprecated
    @GET("/findaccount/maskmobile")
    Observable<BizApiResponse<PhoneInfo>> getMaskMobile(@QueryMap Map<String, String> params);

    /**
     * 获取脱敏手机号V2
     *
     * @return PhoneInfo
     */
    @GET("/findaccount/maskmobileV2")
    Observable<BizApiResponse<PhoneInfo>> getMaskMobileV2(@QueryMap Map<String, String> params);

    //endregion

    //region 子账号

    /**
     * 注册子账号
     */
    @FormUrlEncoded
    @POST("/bizapi/signupsub")
    Observable<BizApiResponse<SubAccountBean>> signUpSub(@FieldMap Map<String, String> params);

    /**
     * 修改子账号
     */
    @FormUrlEncoded
    @POST("/bizapi/modifysub")
    Observable<BizApiResponse<IntResult>> modifySub(@FieldMap Map<String, String> params);

    /**
     * 查询子账号里的字段信息
     */
    @GET("/bizapi/getsubinfo")
    Observable<BizApiResponse<SubAccountBean.BizAcctInfoTOBean>> querySubAccInfo(
            @Query("loginToken") String loginToken,
            @Query("id") String subId);
    //endregion

    //绑定手机号
    @FormUrlEncoded
    @POST("/bizapi/bindmobile")
    Observable<BizApiResponse<PhoneResult>> bindMobile(@FieldMap Map<String, String> params);

    //换token
    @FormUrlEncoded
    @POST("/bizapi/refreshtoken")
    Observable<BizApiResponse<RefreshToken>> refreshToken(@FieldMap Map<String, String> params);

    //region 语音验证码

    /**
     * 发送语音验证码
     */
    @FormUrlEncoded
    @POST("/bizverify/sendMobileLoginVoiceCode")
    Observable<BizApiResponse<SendSmsResult>> mobileVoiceVerify(@FieldMap Map<String, String> params);

    /**
     * 语音验证码登录
     */
    @FormUrlEncoded
    @POST("/bizapi/mobileLoginViaVoiceV2")
    Observable<BizApiResponse<User>> mobileLoginViaVoice(@FieldMap Map<String, String> params);
    //endregion
}
