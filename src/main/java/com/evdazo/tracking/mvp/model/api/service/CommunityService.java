/*
 * Declares the community endpoints as a Retrofit interface: each method turns into an HTTP request
 * on its relative path and returns an RxJava Observable of the decoded response bean. Listings
 * such as getDynamic, getNewest, shared, getAttention, getLike and getMoreReview page through page
 * and per_page query values, while writes send one of the param objects as the request body.
 * Removals use @HTTP with method DELETE and hasBody true, because Retrofit's plain @DELETE cannot
 * carry a @Body. Several paths are reused by method: car/rest/attention and car/rest/like each
 * answer GET for listing, POST for adding and DELETE for removal, and car/rest/file takes PUT to
 * count a view and DELETE to remove the resource.
 */
package com.evdazo.tracking.mvp.model.api.service;

import com.evdazo.tracking.base.BasePageBean;
import com.evdazo.tracking.mvp.model.api.param.AddReviewParam;
import com.evdazo.tracking.mvp.model.api.param.BaseResourceParam;
import com.evdazo.tracking.mvp.model.api.param.BaseResourceParmWithToken;
import com.evdazo.tracking.mvp.model.api.param.RequestUserParam;
import com.evdazo.tracking.mvp.model.api.param.SharePhotoParam;
import com.evdazo.tracking.mvp.model.api.param.ShareVideoParam;
import com.evdazo.tracking.mvp.model.bean.LikePageBean;
import com.evdazo.tracking.mvp.model.bean.PersonalInfoPageBean;
import com.evdazo.tracking.mvp.model.bean.ReviewPageBean;
import com.evdazo.tracking.mvp.model.bean.ShareVideoPageBean;
import com.evdazo.tracking.mvp.model.bean.TypeVideoListPageBean;
import com.evdazo.tracking.mvp.model.bean.VideoDetailPageBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 社区
 */
public interface CommunityService {

    /**
     * 关注
     *
     * @return
     */
    @GET("car/community/focuson/est")
    Observable<TypeVideoListPageBean> getDynamic(@Query("access_token") String access_token, @Query("page") int page,
                                                 @Query("per_page") int per_page);

    /**
     * 最新
     *
     * @return
     */
    @GET("car/community/newest")
    Observable<TypeVideoListPageBean> getNewest(@Query("access_token") String access_token, @Query("page") int page,
                                                @Query("per_page") int per_page);

    /**
     * 个人分享的视频或图片
     *
     * @param userId
     * @return
     */
    @GET("car/rest/video/share")
    Observable<TypeVideoListPageBean> shared(@Query("access_token") String access_token, @Query("userId") int userId,
                                             @Query("page") int page, @Query("per_page") int per_page);

    /**
     * 获取视频或图片详情
     */
    @GET("car/community/picture/detail")
    Observable<VideoDetailPageBean> getPictureResourceDetail(@Query("access_token") String access_token,
                                                             @Query("resourceId") int resourceId);

    /**
     * Takes the same access_token and resourceId query pair as getPictureResourceDetail and
     * returns the same VideoDetailPageBean, only on the video path, so the caller must choose the
     * method that matches the resource type.
     */
    @GET("car/community/video/detail")
    Observable<VideoDetailPageBean> getVideoResourceDetail(@Query("access_token") String access_token,
                                                           @Query("resourceId") int resourceId);

    /**
     * 得到关注用户
     */
    @GET("car/rest/attention")
    Observable<LikePageBean> getAttention(@Query("userId") int userId, @Query("type") int type,
                                          @Query("page") int page, @Query("per_page") int per_page);

    /**
     * 添加关注用户
     */
    @POST("car/rest/attention")
    Observable<BasePageBean> addAttention(@Body RequestUserParam userParam);

    /**
     * 取消关注
     */
    @HTTP(method = "DELETE", path = "car/rest/attention", hasBody = true)
    Observable<BasePageBean> deleteAttention(@Body RequestUserParam userParam);

    /**
     * 得到赞的人
     */
    @GET("car/rest/like")
    Observable<LikePageBean> getLike(@Query("resourceId") int resourceId, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * 给资源点赞
     */
    @POST("car/rest/like")
    Observable<BasePageBean> addLike(@Body BaseResourceParmWithToken baseResourceParam);

    /**
     * 取消给资源点赞
     */
    @HTTP(method = "DELETE", path = "car/rest/like", hasBody = true)
    Observable<BasePageBean> deleteLike(@Body BaseResourceParmWithToken baseResourceParm);

    /**
     * 添加浏览次数
     */
    @PUT("car/rest/file")
    Observable<BasePageBean> addSeeResource(@Body BaseResourceParam baseResourceParam);

    /**
     * 得到资源评论
     */
    @GET("car/rest/review")
    Observable<ReviewPageBean> getMoreReview(@Query("resourceId") int resourceId,
                                             @Query("page") int page, @Query("per_page") int per_page);

    /**
     * 添加评论
     */
    @POST("car/rest/review")
    Observable<BasePageBean> addReview(@Body AddReviewParam addReviewRequset);

    /**
     * 删除资源
     *
     * @param baseResourceParmWithToken
     * @return
     */
    @HTTP(method = "DELETE", path = "car/rest/file", hasBody = true)
    Observable<BasePageBean> deleteResource(@Body BaseResourceParmWithToken baseResourceParmWithToken);

    /**
     * 得到用户的个人信息
     *
     * @param userId
     * @return
     */
    @GET("car/rest/person")
    Observable<PersonalInfoPageBean> getPersonalInfo(@Query("userId") int userId, @Query("access_token") String access_token);


    /**
     * The signature has no multipart part, so the body holds only SharePhotoParam's fields.
     * fileType defaults to "200", accessToken and pictureName default to empty strings, and the
     * reply uses ShareVideoPageBean like uploadVideo.
     */
    @POST("car/community/upload/Picture")
    Observable<ShareVideoPageBean> uploadPhoto(@Body SharePhotoParam sharePhotoParam);

    /**
     * Video counterpart of uploadPhoto on car/community/upload/carVideo; ShareVideoParam's
     * fileType defaults to "100", and its int videoTime stays 0 when never set.
     */
    @POST("car/community/upload/carVideo")
    Observable<ShareVideoPageBean> uploadVideo(@Body ShareVideoParam shareVideoParam);
}
