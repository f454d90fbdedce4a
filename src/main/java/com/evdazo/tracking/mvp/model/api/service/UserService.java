package com.evdazo.tracking.mvp.model.api.service;

import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.mvp.model.api.param.BankCardParam;
import com.evdazo.tracking.mvp.model.api.param.BindBankCardParam;
import com.evdazo.tracking.mvp.model.api.param.PayServicePackageParam;
import com.evdazo.tracking.mvp.model.api.param.RegisterParams;
import com.evdazo.tracking.mvp.model.api.param.ThirdPartyLoginParam;
import com.evdazo.tracking.mvp.model.api.param.UserEmailLoginParam;
import com.evdazo.tracking.mvp.model.api.param.UserEmailResetPwdParam;
import com.evdazo.tracking.mvp.model.api.param.UserEmailSignUpParam;
import com.evdazo.tracking.mvp.model.api.param.UserIsExistParam;
import com.evdazo.tracking.mvp.model.api.param.UserLoginParam;
import com.evdazo.tracking.mvp.model.bean.PayResultBean;
import com.evdazo.tracking.mvp.model.bean.UpdateUserBean;
import com.evdazo.tracking.mvp.model.bean.UserBankCardListBean;
import com.evdazo.tracking.mvp.model.bean.UserLoginPageBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * 用户
 */
public interface UserService {


    /**
     * 登录
     *
     * @param param
     * @return
     */
    @POST("car/user/login")
    Observable<UserLoginPageBean> login(@Body UserLoginParam param);


    /**
     * 第三方登录
     *
     * @param param
     * @return
     */
    @POST("car/thirdParty/login")
    Observable<UserLoginPageBean> thirdPartyLogin(@Body ThirdPartyLoginParam param);


    /**
     * 用户是否存在
     *
     * @param param
     * @return
     */
    @POST("car/user/isExist")
    Observable<BasePageBean> userIsExist(@Body UserIsExistParam param);


    /**
     * 注册
     *
     * @param registerParams
     * @return
     */
    @POST("car/user/signup")
    Observable<BasePageBean> signUp(@Body RegisterParams registerParams);

    /**
     * 重置密码
     */
    @POST("car/user/resetpwd")
    Observable<BasePageBean> resetPwd(@Body UserLoginParam userLoginParam);


    /**
     * 支付
     */
    @POST("car/html/payment")
    Observable<PayResultBean> payServicePackage(@Body PayServicePackageParam payServicePackageParam);

    /**
     * 添加银行卡
     */
    @POST("car/bankcard/add")
    Observable<BasePageBean> bindBankCard(@Body BindBankCardParam bindBankCardParam);

    /**
     * 删除银行卡
     */
    @HTTP(method = "DELETE", path = "car/bankcard/delete", hasBody = true)
    Observable<BasePageBean> deleteBankCard(@Body BankCardParam bankCardParam);

    /**
     * 默认银行卡
     */
    @PUT("car/bankcard/setDefault")
    Observable<BasePageBean> setDefaultBankCard(@Body BankCardParam bankCardParam);

    /**
     * 获取银行卡列表
     */
    @GET("/car/bankcard/list")
    Observable<UserBankCardListBean> getBankCardList(@Query("access_token") String access_token);

    /**
     * 修改用户信息
     *
     * @param partMap 用户信息
     * @param photo   图片
     * @return
     */
    @Multipart
    @POST("car/user/update")
    Observable<UpdateUserBean> modifyUserInfo(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part photo);


    /**
     * 邮箱登录
     *
     * @param param
     * @return
     */
    @POST("car/user2/login")
    Observable<UserLoginPageBean> emailLogin(@Body UserEmailLoginParam param);


    /**
     * 邮箱注册
     *
     * @param param
     * @return
     */
    @POST("car/user2/signup")
    Observable<BasePageBean> emailSignUp(@Body UserEmailSignUpParam param);


    /**
     * 发送验证码
     *
     * @param email
     * @return
     */
    @GET("car/user2/captcha")
    Observable<BasePageBean> sendCaptcha(@Query("email") String email);


    /**
     * 重置密码
     *
     * @param userEmailResetPwdParam
     * @return
     */
    @POST("car/user2/resetPassword")
    Observable<BasePageBean> resetPassword(@Body UserEmailResetPwdParam userEmailResetPwdParam);


}
