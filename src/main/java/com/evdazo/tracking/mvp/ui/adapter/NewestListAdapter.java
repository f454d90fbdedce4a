/*
 * Each bound row shows either the inline player, for a post whose fileType is "100", or an
 * ImageAdapter grid of pictures. At most one row owns a player at a time, and playingHolder names
 * it. play stops any other row before starting its own, stopPlaying restores a row's cover and
 * play button, and binding the row that is playingHolder stops it, since that row now shows
 * another post. The owning fragment drives the rest of the lifecycle through pausePlayers,
 * onHidden and releasePlayers. It also receives detail results, because openDetail starts the
 * detail screen from the fragment.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ijk.media.activity.VideoActivity;
import com.ijk.media.widget.media.IjkVideoView;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.imageloader.ImageRequest;
import com.evdazo.tracking.mvp.model.bean.TypeVideoBean;
import com.evdazo.tracking.mvp.ui.activity.VideoDetailActivity;
import com.evdazo.tracking.mvp.ui.fragment.TypeVideoFragment;

import java.util.List;

/**
 * List of shared posts: author, time, description, then the video (played in the row, one row
 * at a time) or the pictures, then the counts. A tap opens the post's detail for a result
 * (request 0x115, "key_delete" when it was deleted).
 */
public class NewestListAdapter extends RecyclerView.Adapter<NewestListAdapter.VideoViewHolder> {

    private final Fragment fragment;
    private final List<TypeVideoBean> videos;
    private final TypeVideoFragment.OnVideoSelectedListener listener;
    private final ImageLoader imageLoader;
    /** The row whose player was last started, until it is stopped. */
    private VideoViewHolder playingHolder;

    /**
     * videos is kept by reference; listener may be null.
     */
    public NewestListAdapter(Fragment fragment, List<TypeVideoBean> videos, TypeVideoFragment.OnVideoSelectedListener listener) {
        this.fragment = fragment;
        this.videos = videos;
        this.listener = listener;
        // Uses fragment.getActivity() at construction, so the fragment must already be attached
        // when the adapter is made.
        imageLoader = ArmsUtils.obtainAppComponentFromContext(fragment.getActivity()).imageLoader();
    }

    /**
     * Null when no row is playing, and after stopPlaying or releasePlayers.
     */
    public VideoViewHolder getPlayingHolder() {
        return playingHolder;
    }

    /**
     * Pauses the playing row and shows its play button again.
     */
    public void pausePlayers() {
        // Only a player that is playing is paused. playingHolder stays set and the cover stays
        // hidden, so a later play() on that row resumes rather than restarting.
        if (playingHolder != null && playingHolder.videoPlayer.isPlaying()) {
            playingHolder.videoPlayer.pause();
            playingHolder.playButton.setVisibility(View.VISIBLE);
        }
    }

    public void onHidden() {
        pausePlayers();
    }

    public void releasePlayers() {
        // Unlike stopPlaying, this releases the player and leaves the row's cover, play button and
        // controls as they were.
        if (playingHolder != null) {
            playingHolder.videoPlayer.stopPlayback();
            playingHolder.videoPlayer.release(true);
            playingHolder = null;
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newest_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // A recycled row stops the video it was playing.
        if (holder == playingHolder) {
            stopPlaying();
        }
        TypeVideoBean video = videos.get(position);
        Context context = holder.itemView.getContext();
        // The avatar is drawn as a circle, with the default header image shown while it loads.
        imageLoader.loadImage(context, ImageRequest.builder()
                .isCircle(true)
                .url(video.portrait)
                .placeholder(R.mipmap.default_header_img)
                .imageView(holder.userLogo).build());
        holder.nicknameText.setText(video.nickname);
        holder.uploadTimeText.setText(video.uploadDate);
        holder.desText.setText(video.des);
        holder.browseCountText.setText(context.getString(R.string.format_browsenum, video.browseCount));
        holder.replyCountText.setText(context.getString(R.string.format_reviewnum, video.replyCount));
        holder.likeCountText.setText(String.valueOf(video.likeCount));
        holder.itemView.setOnClickListener(v -> openDetail(video));
        // "100".equals keeps a null fileType harmless; any value other than "100", null included,
        // takes the picture branch.
        if ("100".equals(video.fileType)) {
            holder.videoLayout.setVisibility(View.VISIBLE);
            holder.imageGrid.setVisibility(View.GONE);
            imageLoader.loadImage(context, ImageRequest.builder()
                    .url(video.coverPicture)
                    .placeholder(R.mipmap.default_video_holder)
                    .imageView(holder.coverImage).build());
            // videoTime is in seconds: 125 shows "02:05".
            holder.videoTimeText.setText(String.format("%02d:%02d", video.videoTime / 60, video.videoTime % 60));
            // Cover and play button are shown and the controls hidden on every bind, because a
            // reused row may still carry the playing state of its previous post.
            holder.coverImage.setVisibility(View.VISIBLE);
            holder.playButton.setVisibility(View.VISIBLE);
            holder.controlLayout.setVisibility(View.GONE);
            holder.playButton.setOnClickListener(v -> play(holder, video));
            // The current position is read before pausing, so the full-screen activity can carry
            // on from the same point.
            holder.controlLayout.setOnClickListener(v -> {
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("videoPath", video.videoUrl);
                intent.putExtra("position", holder.videoPlayer.getCurrentPosition());
                pausePlayers();
                context.startActivity(intent);
            });
        } else {
            holder.videoLayout.setVisibility(View.GONE);
            holder.imageGrid.setVisibility(View.VISIBLE);
            // Thumbnails are preferred over full pictures when the post has them.
            holder.imageGrid.setAdapter(new ImageAdapter(context, video.thumbnailList != null ? video.thumbnailList : video.pictureList));
            // A tap on any picture opens the detail, the same as a tap on the row.
            holder.imageGrid.setOnItemClickListener((parent, view, gridPosition, id) -> openDetail(video));
        }
    }

    /**
     * Starts this row's video and stops any other row's. A paused row resumes; a row showing its
     * cover was stopped (here or by the list's scroll handler) and starts over.
     */
    private void play(VideoViewHolder holder, TypeVideoBean video) {
        // Three cases. If another row or none was playing, that row is stopped and this row's path
        // is set. If this row was stopped and shows its cover, the path is set again and playback
        // restarts from the beginning. If this row was paused with its cover hidden, only start()
        // runs and it resumes.
        if (holder != playingHolder || holder.coverImage.getVisibility() == View.VISIBLE) {
            if (holder != playingHolder) {
                stopPlaying();
            }
            holder.videoPlayer.setVideoPath(video.videoUrl);
            // Recorded here so pausePlayers, stopPlaying and rebinding can find this row.
            playingHolder = holder;
        }
        holder.videoPlayer.start();
        holder.coverImage.setVisibility(View.GONE);
        holder.playButton.setVisibility(View.GONE);
        holder.controlLayout.setVisibility(View.VISIBLE);
    }

    private void stopPlaying() {
        if (playingHolder != null) {
            // The cover and play button return so the row looks unplayed; the player is stopped
            // but not released.
            playingHolder.videoPlayer.stopPlayback();
            playingHolder.coverImage.setVisibility(View.VISIBLE);
            playingHolder.playButton.setVisibility(View.VISIBLE);
            playingHolder.controlLayout.setVisibility(View.GONE);
            playingHolder = null;
        }
    }

    private void openDetail(TypeVideoBean video) {
        // The listener hears of the selection before the detail opens.
        if (listener != null) {
            listener.onVideoSelected(video);
        }
        Intent intent = new Intent(fragment.getActivity(), VideoDetailActivity.class);
        intent.putExtra("resourceid", video.resourceId);
        intent.putExtra("fileType", video.fileType);
        intent.putExtra("userId", video.userId);
        // Started from the fragment rather than the activity, so the result for request 0x115
        // arrives in the fragment's onActivityResult.
        fragment.startActivityForResult(intent, 0x115);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        /** The whole row; it is not shown once scrolled away. */
        public final View itemLayout;
        /**
         * The player, cover, play button and controls are the views that play, pausePlayers and
         * stopPlaying switch between. They are public, so code outside the adapter that holds a
         * VideoViewHolder can reach them.
         */
        public final IjkVideoView videoPlayer;
        public final ImageView coverImage;
        public final ImageView playButton;
        /** Shown while the video plays: opens it full screen. */
        public final View controlLayout;
        final ImageView userLogo;
        final TextView nicknameText, uploadTimeText, desText, videoTimeText;
        final TextView browseCountText, replyCountText, likeCountText;
        final View videoLayout;
        final GridView imageGrid;

        VideoViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView;
            userLogo = itemView.findViewById(R.id.user_logo);
            nicknameText = itemView.findViewById(R.id.user_nickname);
            uploadTimeText = itemView.findViewById(R.id.upload_time);
            desText = itemView.findViewById(R.id.video_des);
            videoLayout = itemView.findViewById(R.id.video_layout);
            videoPlayer = itemView.findViewById(R.id.video_view);
            coverImage = itemView.findViewById(R.id.video_logo);
            playButton = itemView.findViewById(R.id.btn_status);
            videoTimeText = itemView.findViewById(R.id.video_time);
            controlLayout = itemView.findViewById(R.id.fullscreen);
            imageGrid = itemView.findViewById(R.id.imageslistgrid);
            browseCountText = itemView.findViewById(R.id.browse_count);
            replyCountText = itemView.findViewById(R.id.reply_count);
            likeCountText = itemView.findViewById(R.id.like_count);
        }
    }
}
