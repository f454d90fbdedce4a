// Stand-in for com.ijk.media's IjkVideoView: a video view that keeps its path, position and play
// state. It decodes and draws nothing, so the position moves only by seekTo.
package com.ijk.media.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IjkVideoView extends FrameLayout {

    private String videoPath;
    private int position;
    private boolean playing;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        videoPath = path;
        position = 0;
        playing = false;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /** The stand-in controller has no buttons to wire to this view. */
    public void setMediaController(MediaController controller) {
    }

    /** Plays only when there is a path to play. */
    public void start() {
        playing = videoPath != null;
    }

    public void pause() {
        playing = false;
    }

    /** The list screens' name for pause. */
    public void pausePlayback() {
        pause();
    }

    /** 1 while a path is set and not yet started (preparing), 3 playing, 0 otherwise. */
    public int getCurrentState() {
        return playing ? 3 : videoPath != null && position == 0 ? 1 : 0;
    }

    /** Muting, scroll-pause and released flags: nothing is rendered or heard here. */
    public void setMuted(boolean muted) {
    }

    public void setScrollPaused(boolean paused) {
    }

    public void setReleased(boolean released) {
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int msec) {
        position = msec;
    }

    public int getCurrentPosition() {
        return position;
    }

    public void stopPlayback() {
        playing = false;
        position = 0;
    }

    /** Drops the player, which stops playback. */
    public void release(boolean clearTargetState) {
        playing = false;
    }

    public void release() {
        release(true);
    }

    public void releasePlayback() {
        release(true);
    }

    /** No playback goes on in the background here, so there is none to stop. */
    public void stopBackgroundPlay() {
    }
}
