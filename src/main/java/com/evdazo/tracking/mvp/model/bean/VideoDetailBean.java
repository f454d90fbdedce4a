/*
 * Detail record for one video, adding id, location, plate number, likes, the review list, creation
 * date and picture to TypeVideoBean's fields.
 */
package com.evdazo.tracking.mvp.model.bean;

import java.util.List;

public class VideoDetailBean  extends TypeVideoBean{
    private static final long serialVersionUID = -137202494441198835L;
    public int id;
    public String province;
    public String city;
    public String plateNumber;	//车牌
    public List<LikeUserBean> likeList;	//点赞
    public List<ReviewBean> reviewList;	//评论列表
    public String createDate;
    public String videoPicture;
}
