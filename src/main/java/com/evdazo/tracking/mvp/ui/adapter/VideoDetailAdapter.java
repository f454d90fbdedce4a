/*
 * Builds the detail screen for one posted resource as a list. Row 0 is a header with the author,
 * the description and either an inline video player or a picture grid. Row 1 shows browse, reply
 * and like counts with a grid of liking users, and every later row is one review. Actions that the
 * host must carry out (follow, like, reply) go out through OnItemActionListener, while navigation
 * to profiles, the liker list, picture browsing and fullscreen video starts here. The header
 * binding stores the player, cover and play button in fields so the host can later pause, stop or
 * hide controls through the public methods.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ijk.media.activity.VideoActivity;
import com.ijk.media.widget.media.IjkVideoView;
import com.ijk.media.widget.media.MediaController;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.imageloader.ImageRequest;
import com.evdazo.tracking.mvp.model.bean.ReviewBean;
import com.evdazo.tracking.mvp.model.bean.UserInfoBean;
import com.evdazo.tracking.mvp.model.bean.VideoDetailBean;
import com.evdazo.tracking.mvp.ui.activity.LikeUserListActivity;
import com.evdazo.tracking.mvp.ui.activity.PersonalPageActivity;
import com.evdazo.tracking.mvp.ui.activity.PictureBrowseActivity;
import com.evdazo.tracking.util.TimeFormatUtils;
import com.evdazo.tracking.util.UserSession;

import java.util.List;

public class VideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private VideoDetailBean videoDetail;
    private Context context;
    /**
     * Same list object as videoDetail.reviewList, not a copy, so addReviews also grows the bean's
     * list. Since the field is final, a bean with null reviews leaves the adapter at its two fixed
     * rows.
     */
    private final List<ReviewBean> reviewList;
    /**
     * Player of the header row, set when a video header is bound and again on play. It is read by
     * the fullscreen click, stopPlayback and pause.
     */
    private IjkVideoView videoView;
    private OnItemActionListener listener;
    private ImageLoader imageLoader;//用于加载网络图片
    /**
     * Recreated on every video header bind, so hideController acts only on the latest one.
     */
    private MediaController mediaController;
    private ImageView videoLogo;//视频logo
    private ImageView playButton;
    /**
     * Callbacks for actions the adapter cannot finish itself; every call site skips them while no
     * listener is set.
     */
    public interface OnItemActionListener{
        void onLikeClick(int resourceId);   //点赞
        void onReplyClick(int replyUserId,String replyuserName);  //回复
        /**
         * The clicked view is passed so the host can update its selected state and text after
         * following.
         */
        void onConcernClick(View concern,int userId);  //关注

    }

    public VideoDetailAdapter(Context context,VideoDetailBean videoDetail) {
        this.videoDetail = videoDetail;
        this.context = context;
        reviewList = videoDetail.reviewList;
        imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type codes come from getItemViewType: 17 is the header, 18 the counts row, anything else
        // a review.
        if (17 == viewType) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_detail_header, parent, false);
            return new VideoHeaderViewHolder(headerView);
        } else if (18 == viewType) {
            View secondView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_detail_second, parent, false);
            return new VideoDetailSecondViewHolder(secondView);
        } else {
            View reviewView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_reply, parent, false);
            return new ReviewViewHolder(reviewView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof VideoHeaderViewHolder) {
            VideoHeaderViewHolder videoHeaderHolder = (VideoHeaderViewHolder) viewHolder;
            //加载头像
            ImageRequest.Builder portraitRequest = ImageRequest.builder();
            portraitRequest.isCircle(true);
            portraitRequest.url(videoDetail.portrait);
            portraitRequest.placeholder(R.mipmap.default_header_img);
            portraitRequest.imageView(videoHeaderHolder.userLogo);
            imageLoader.loadImage(context,portraitRequest.build());
            videoHeaderHolder.userNickname.setText(videoDetail.nickname);
            videoHeaderHolder.shareLocation.setText(videoDetail.coordinate);
            videoHeaderHolder.videoDes.setText(videoDetail.des);
            // Only dates longer than 10 characters are shown, minus their last two characters,
            // e.g. 19 characters show the first 17. Shorter or null dates leave the view's text
            // untouched.
            if(videoDetail.uploadDate != null && videoDetail.uploadDate.length() > 10)
                videoHeaderHolder.uploadTime.setText(videoDetail.uploadDate.substring(0,videoDetail.uploadDate.length() - 2));
            UserInfoBean user = UserSession.getUserInfo(context);
            // The follow button shows for anyone but the author, including when no user is stored
            // in the session, and is hidden on the viewer's own post.
            if(user == null || user.userId != videoDetail.userId){
                if("Y".equals(videoDetail.isFocus)){
                    videoHeaderHolder.concern.setSelected(true);
                    videoHeaderHolder.concern.setText(context.getString(R.string.already_attention));
                }else{
                    videoHeaderHolder.concern.setSelected(false);
                    videoHeaderHolder.concern.setText(context.getString(R.string.add_attention));
                }
            }else{
                videoHeaderHolder.concern.setVisibility(View.GONE);
            }
            videoHeaderHolder.concern.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null)
                        listener.onConcernClick(v,videoDetail.userId);  //关注
                }
            });
            videoHeaderHolder.userLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,PersonalPageActivity.class);
                    intent.putExtra("userid",videoDetail.userId);
                    context.startActivity(intent);
                }
            });
            // "100" binds the inline player and "200" the picture grid; any other fileType leaves
            // the media area as inflated.
            if("100".equals(videoDetail.fileType)){
                videoHeaderHolder.videoView.setVideoPath(videoDetail.videoUrl);
                // videoTime is seconds shown as mm:ss, e.g. 125 gives "02:05". Minutes are not
                // capped, so 6000 gives "100:00".
                videoHeaderHolder.videoTime.setText(String.format("%02d:%02d",videoDetail.videoTime / 60,videoDetail.videoTime % 60));
                mediaController = new MediaController(context,false);
                videoHeaderHolder.videoView.setMediaController(mediaController);

                // Stored before play is pressed so the host's pause and stop calls already reach
                // this player.
                videoView = videoHeaderHolder.videoView;
                if (viewHolder instanceof VideoHeaderViewHolder) {
                    videoLogo = videoHeaderHolder.videoLogo;
                    playButton = videoHeaderHolder.playButton;
                }
                ImageRequest.Builder coverRequest = ImageRequest.builder();
                coverRequest.url(videoDetail.coverPicture);
                coverRequest.placeholder(R.mipmap.default_header_img);
                coverRequest.imageView(videoHeaderHolder.videoLogo);
                imageLoader.loadImage(context,coverRequest.build());
                //进入全屏播放
                videoHeaderHolder.fullscreen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("videoPath", videoDetail.videoUrl);
                        // The current playback position is sent with the intent. If the inline
                        // player is playing, it is then paused and its cover and play button are
                        // shown again.
                        intent.putExtra("position",videoView.getCurrentPosition());
                        context.startActivity(intent);
                        if(viewHolder instanceof VideoHeaderViewHolder && videoHeaderHolder.videoView.isPlaying()) {
                            videoHeaderHolder.videoView.pause();
                            videoLogo.setVisibility(View.VISIBLE);
                            playButton.setVisibility(View.VISIBLE);
                        }

                    }
                });
                //播放
                videoHeaderHolder.playButton.setOnClickListener((v) -> {
                    // 开始播放
                    videoHeaderHolder.videoView.start();
                    // Hiding the play button and cover uncovers the video surface while it plays.
                    videoHeaderHolder.playButton.setVisibility(View.GONE);
                    videoHeaderHolder.videoLogo.setVisibility(View.GONE);
                    // 记录正在播放的VideoView
                    videoView = videoHeaderHolder.videoView;
                });
            }else if("200".equals(videoDetail.fileType)){
                videoHeaderHolder.videoLogo.setVisibility(View.GONE);
                videoHeaderHolder.videoView.setVisibility(View.GONE);
                videoHeaderHolder.videoTime.setVisibility(View.GONE);
                videoHeaderHolder.playButton.setVisibility(View.GONE);
                videoHeaderHolder.imageGrid.setVisibility(View.VISIBLE);
                // The grid prefers thumbnails when the bean has them and falls back to the full
                // pictures.
                if(videoDetail.thumbnailList != null){
                    videoHeaderHolder.imageGrid.setAdapter(new ImageAdapter(context,videoDetail.thumbnailList));
                }else{
                    videoHeaderHolder.imageGrid.setAdapter(new ImageAdapter(context,videoDetail.pictureList));
                }
                // A tap opens the browser over the full pictureList at the tapped grid index,
                // whichever list the grid shows.
                videoHeaderHolder.imageGrid.setOnItemClickListener((parent, view, gridPosition, id) -> {
                    Intent intent = new Intent(context, PictureBrowseActivity.class);
                    intent.putExtra("key_mode", 2);
                    intent.putStringArrayListExtra("total_list", videoDetail.pictureList);
                    intent.putExtra("key_postion", gridPosition);
                    context.startActivity(intent);
                });
                // Picture posts have no fullscreen button.
                videoHeaderHolder.fullscreen.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof VideoDetailSecondViewHolder) {
            VideoDetailSecondViewHolder secondHolder = (VideoDetailSecondViewHolder) viewHolder;
            //浏览数、回复数和点赞
            String info = context.getResources().getString(R.string.format_browsenum,videoDetail.browseCount);
            secondHolder.browseCount.setText(info);
            info = context.getResources().getString(R.string.format_reviewnum,videoDetail.replyCount);
            secondHolder.replyCount.setText(info);
            // Selected only when isLike is exactly "Y".
            secondHolder.likeButton.setSelected("Y".equals(videoDetail.isLike));
            secondHolder.likeButton.setOnClickListener((v) -> {
                if (listener != null) {
                    listener.onLikeClick(videoDetail.resourceId);
                }
            });

            // The liker grid and count are filled only when likers exist; otherwise the whole
            // liker block is hidden.
            if(videoDetail.likeList != null && videoDetail.likeList.size() > 0) {
                secondHolder.likeAdapter = new LikeUserGridAdapter(videoDetail.likeList);
                secondHolder.likeGrid.setAdapter(secondHolder.likeAdapter);
                secondHolder.likeNumber.setText(String.valueOf(videoDetail.likeCount));
                secondHolder.likeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Intent intent = new Intent(context,PersonalPageActivity.class);
                        // The grid position indexes likeList directly, the same list the grid
                        // adapter was built from.
                        intent.putExtra("userid",videoDetail.likeList.get(position).userId);
                        context.startActivity(intent);
                    }
                });
            }else{
                secondHolder.moreLikeLayout.setVisibility(View.GONE);
            }
            // Set even when the liker block is hidden.
            secondHolder.likeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,LikeUserListActivity.class);
                    intent.putExtra("resourceid",videoDetail.resourceId);
                    context.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof ReviewViewHolder) {
            ReviewViewHolder reviewHolder = (ReviewViewHolder) viewHolder;
            // 前两项是头部
            reviewHolder.review = reviewList.get(position - 2);
            //加载头像
            ImageRequest.Builder reviewerRequest = ImageRequest.builder();
            reviewerRequest.isCircle(true);
            reviewerRequest.url(reviewHolder.review.portrait);
            reviewerRequest.placeholder(R.mipmap.default_header_img);
            reviewerRequest.imageView(reviewHolder.userHead);
            imageLoader.loadImage(context,reviewerRequest.build());
            reviewHolder.userNickname.setText(reviewHolder.review.nickname);
            // Reads as the floor number, the floor label, two spaces, then a relative time
            // computed from reviewTime with the given pattern.
            String str = String.format("%d%s", reviewHolder.review.level, context.getResources().getString(R.string.floor))
                    + "  " + TimeFormatUtils.getTimeAgo(context,"yyyy-MM-dd kk:mm:ss",reviewHolder.review.reviewTime);
            reviewHolder.levelTime.setText(str);
            if(!TextUtils.isEmpty(reviewHolder.review.replyUserName)){
                // The name and message are HTML-escaped so any markup in them shows as literal
                // text; only the wrapper and the red font tag are parsed.
                str = "<html>"+context.getString(R.string.reply)+" <font color='red'>"+TextUtils.htmlEncode(reviewHolder.review.replyUserName)+"</font> "+TextUtils.htmlEncode(String.valueOf(reviewHolder.review.message))+"</html>";
                reviewHolder.replyMessage.setText(Html.fromHtml(str));
            }else{
                reviewHolder.replyMessage.setText(reviewHolder.review.message);
            }
            // The reply button is hidden unless isReview is exactly "Y".
            if (!"Y".equals(videoDetail.isReview)) {
                reviewHolder.replyButton.setVisibility(View.GONE);
            }
            reviewHolder.replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        // Reads the holder's review at click time, so a recycled holder reports
                        // the review it currently shows.
                        ReviewBean review = reviewHolder.review;
                        listener.onReplyClick(review.userId,review.nickname);
                    }
                }
            });
        }
    }
    /**
     * May be null; every call site checks before calling it.
     */
    public void setListener(OnItemActionListener listener){
        this.listener = listener;
    }
    //添加评论数据
    public void addReviews(List<ReviewBean> reviews){
        // A null on either side makes this a no-op. It does not notify, so the caller has to
        // refresh the adapter for new rows to appear.
        if(reviewList != null && reviews != null)
            this.reviewList.addAll(reviews);
    }

    @Override
    public int getItemCount() {
        int count = reviewList == null ? 0 : reviewList.size();
        // Always two fixed rows plus the reviews, e.g. 3 reviews give 5 items.
        return count + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first two positions are fixed rows.
        if (position == 0) {
            return 17;
        } else if (position == 1) {
            return 18;
        } else {
            return -1;
        }
    }

    public void stopPlayback() {
        //停止播放
        if (videoView != null) {
            // Stops, releases and ends background play on the stored player; nothing happens if no
            // video header was ever bound.
            videoView.stopPlayback();
            videoView.release(true);
            videoView.stopBackgroundPlay();
        }
    }

    public void pause() {
        //暂停播放
        if (videoView != null && videoView.isPlaying()) {
            // Pauses only while playing, but shows the play button again either way; the cover is
            // left as it is.
            videoView.pause();
        }
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
    }

    public void release() {
    }

    public void hideController() {
        //隐藏控制面板
        if (mediaController != null)
            mediaController.hide();
    }

    /**
     * Views of the header row, looked up once per inflated header.
     */
    class VideoHeaderViewHolder extends RecyclerView.ViewHolder {
        public final ImageView userLogo;  //用户头像
        public final TextView userNickname;  //用户昵称
        public final TextView shareLocation; //分享定位
        public final TextView concern;  //关注
        public final TextView uploadTime; //发布时间
        public final TextView videoDes;  //视频描述
        public final IjkVideoView videoView;   //视频播放器
        public final ImageView videoLogo;  //视频logo
        public final TextView videoTime;  //视频时长
        public final ImageView playButton; //播放开始按钮
        public final ImageView fullscreen;
        public final GridView imageGrid;
        public VideoHeaderViewHolder(View itemView) {
            super(itemView);
            userLogo = itemView.findViewById(R.id.user_logo);
            userNickname = itemView.findViewById(R.id.user_nickname);
            shareLocation = itemView.findViewById(R.id.share_location);
            concern = itemView.findViewById(R.id.concern);
            videoDes = itemView.findViewById(R.id.video_des);
            videoView = itemView.findViewById(R.id.video_view);
            videoLogo = itemView.findViewById(R.id.video_logo);
            videoTime = itemView.findViewById(R.id.video_time);
            playButton = itemView.findViewById(R.id.btn_status);
            fullscreen = itemView.findViewById(R.id.fullscreen);
            imageGrid = itemView.findViewById(R.id.imageslistgrid);
            uploadTime = itemView.findViewById(R.id.upload_time);
        }
    }
    class VideoDetailSecondViewHolder extends RecyclerView.ViewHolder{
        /**
         * Created only when the bound detail has likers.
         */
        public LikeUserGridAdapter likeAdapter;
        public final TextView browseCount;  //浏览数
        public final TextView replyCount;  //评论数
        public final ImageView likeButton;   //点赞按钮
        public final GridView likeGrid; //点赞人列表
        public final TextView likeNumber; //点赞数量
        public final View moreLikeLayout; //点赞用户
        public final ImageView likeMore;

        public VideoDetailSecondViewHolder(View itemView) {
            super(itemView);
            browseCount = itemView.findViewById(R.id.browse_count);
            replyCount = itemView.findViewById(R.id.reply_count);
            likeButton = itemView.findViewById(R.id.btn_like);
            likeGrid = itemView.findViewById(R.id.like_grid);
            likeNumber = itemView.findViewById(R.id.likeNumber);
            moreLikeLayout = itemView.findViewById(R.id.more_like_layout);
            likeMore = itemView.findViewById(R.id.like_more);
        }
    }
    class ReviewViewHolder extends RecyclerView.ViewHolder {
        /**
         * Review bound to this holder, replaced on each bind and read by the reply click.
         */
        public ReviewBean review;
        public final ImageView userHead;
        public final TextView userNickname;
        public final TextView levelTime;
        public final TextView replyButton;
        public final TextView replyMessage;
        public ReviewViewHolder(View itemView) {
            super(itemView);
            userHead = itemView.findViewById(R.id.user_head);
            userNickname = itemView.findViewById(R.id.user_nickname);
            levelTime = itemView.findViewById(R.id.level_time);
            replyButton = itemView.findViewById(R.id.btn_reply);
            replyMessage = itemView.findViewById(R.id.reply_message);
        }
    }
}
