/*
 * Activity-scoped model that updates the user's profile with one multipart request: the nickname
 * and access token become text parts in a map, and the avatar becomes a file part named image.
 * Both are handed to UserService.modifyUserInfo, and the access token is read through AppHelper's
 * context rather than the injected application field.
 */
package com.evdazo.tracking.mvp.model;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.evdazo.tracking.contract.UpdateUserModel;
import com.evdazo.tracking.mvp.model.api.service.UserService;
import com.evdazo.tracking.mvp.model.bean.UpdateUserBean;
import com.evdazo.tracking.util.AppHelper;
import com.evdazo.tracking.util.UserSession;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import com.google.gson.Gson;
import io.reactivex.Observable;

@ActivityScope
public class UserInfoModel extends BaseModel implements UpdateUserModel {

    Application application;
    Gson gson;

    public UserInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<UpdateUserBean> updateUser(String avatarPath, String nickName) {
        // Every text part and the file part share this media type; the charset governs how the
        // string parts are encoded.
        MediaType mediaType = MediaType.parse("multipart/form-data; charset=utf-8");
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("nickname", RequestBody.create(mediaType, nickName));
        params.put("access_token", RequestBody.create(mediaType, UserSession.getAccessToken(AppHelper.getContext())));
        MultipartBody.Part formData;
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one takes the
        // empty image branch below.
        if (!TextUtils.isEmpty(avatarPath)) {
            File file = new File(avatarPath);
            RequestBody requestBody = RequestBody.create(mediaType, file);
            // The uploaded file name is the last path segment of avatarPath, for example
            // /sdcard/a/me.jpg gives me.jpg; the file contents are read only when the request body
            // is written.
            formData = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        } else {
            // no avatar chosen: send an empty image part
            formData = MultipartBody.Part.createFormData("image", "");
        }

        // The text parts and the image part are sent together in the same call to modifyUserInfo.
        return mRepositoryManager.obtainRetrofitService(UserService.class).modifyUserInfo(params, formData);
    }
}
