/*
 * Shows recorded minute files in a grid, each cell with a thumbnail, a time label taken from the
 * file name, a size and a download control. Each view holder registers itself with the
 * DownloadManager singleton when it is built. On every bind it registers its file and paints the
 * current download record, and later events reach it through onDownloadChanged and are applied via
 * AppHelper.post. A long press enters selection mode, after which taps toggle checks kept both on
 * MinuteFile.isChecked and in the static MinuteFileCache.files, and setSelectionMode(false) clears
 * both. Outside selection mode a tap opens VideoPreviewActivity with the file's first FileDomain.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.imageloader.ImageRequest;
import com.evdazo.tracking.mvp.model.bean.FileDomain;
import com.evdazo.tracking.mvp.model.bean.MinuteFile;
import com.evdazo.tracking.mvp.ui.activity.VideoPreviewActivity;
import com.evdazo.tracking.mvp.ui.view.ProgressCircleView;
import com.evdazo.tracking.util.AppHelper;
import com.evdazo.tracking.util.DownloadManager;
import com.evdazo.tracking.util.DownloadRecord;
import com.evdazo.tracking.util.FileSizeUtils;
import com.evdazo.tracking.util.MinuteFileCache;

import java.io.File;
import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    /**
     * Used to obtain the image loader for thumbnails and as the context for starting the preview
     * activity.
     */
    private Activity activity;
    /**
     * The list the adapter shows, held by reference; getItemCount treats null as empty, but bind
     * indexes it directly.
     */
    private ArrayList<MinuteFile> files;
    /**
     * Receives edit-mode and selection-state callbacks; it may be null, and every call site checks
     * it before use.
     */
    private ListSelection.SelectListener listener;
    /**
     * True while taps toggle checks instead of opening the preview; set either by setSelectionMode
     * or by a long press on a cell.
     */
    private boolean selectionMode;

    public AlbumAdapter(Activity activity, ArrayList<MinuteFile> files) {
        this.activity = activity;
        this.files = files;
    }

    public void setOnSelectListener(ListSelection.SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Only a switch to false clears state: it empties MinuteFileCache.files, unchecks every file
     * and rebinds all rows so their select layers hide. A switch to true changes just the flag and
     * leaves checks as they are. onEditModeChanged fires on every call, even when the mode already
     * matched the request.
     */
    public void setSelectionMode(boolean enabled) {
        if (this.selectionMode != enabled) {
            this.selectionMode = enabled;
            if (!this.selectionMode) {
                MinuteFileCache.files.clear();
                if (files != null && files.size() > 0) {
                    for (MinuteFile file : files) {
                        file.isChecked = false;
                    }
                }
                notifyDataSetChanged();
            }
        }
        if (listener != null) {
            listener.onEditModeChanged(enabled);
        }
    }

    @Override
    public int getItemCount() {
        if (files == null) {
            return 0;
        }
        return files.size();
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ablum_grid, parent, false);
        return new AlbumViewHolder(v);
    }

    /**
     * Binds one MinuteFile and listens to all download events; minuteFile is null until the first
     * bind and is replaced each time the holder is recycled.
     */
    final class AlbumViewHolder extends RecyclerView.ViewHolder implements DownloadManager.DownloadListener {
        private View itemView;
        private ImageView thumbnail, typeIcon;
        private TextView timeText, sizeText;
        private RelativeLayout selectLayer;
        private MinuteFile minuteFile;
        private ProgressCircleView progressView;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            // Registered before the first bind, so events can arrive while minuteFile is still
            // null; onDownloadChanged guards for that.
            DownloadManager.getInstance().addListener(this);
            progressView = itemView.findViewById(R.id.item_btn_download);
            // Hidden until updateDownloadState shows it for a known record.
            progressView.setVisibility(View.GONE);
            this.itemView = itemView;
            thumbnail = itemView.findViewById(R.id.iv);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            typeIcon = itemView.findViewById(R.id.iv_icon);
            timeText = itemView.findViewById(R.id.tv_time);
            selectLayer = itemView.findViewById(R.id.rl_select_mark);
            sizeText = itemView.findViewById(R.id.tv_size);

            bindEvents();
        }

        private void bindEvents() {
            progressView.setOnClickListener((view) -> {
                onDownloadClick();
            });
            // A long press outside selection mode marks this cell at once, but the mode switch,
            // the check and the cache add happen only inside the listener check. Returning true
            // consumes the long press, so the tap handler does not also run.
            itemView.setOnLongClickListener(view -> {
                if (!selectionMode) {
                    selectLayer.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.onSelectionEnabledChanged(true);
                        selectionMode = true;
                        minuteFile.isChecked = true;
                        MinuteFileCache.files.add(minuteFile);
                        listener.onEditModeChanged(true);
                    }
                }
                return true;
            });

            // In selection mode a tap toggles the check. onSelectionEnabledChanged fires only on
            // transitions: true when the first file is added (size 1), false when the last is
            // removed (size 0).
            itemView.setOnClickListener(view -> {
                if (selectionMode) {
                    minuteFile.isChecked = !minuteFile.isChecked;
                    selectLayer.setVisibility(minuteFile.isChecked ? View.VISIBLE : View.GONE);
                    if (minuteFile.isChecked) {
                        MinuteFileCache.files.add(minuteFile);
                        if (MinuteFileCache.files.size() == 1) {
                            if (listener != null) {
                                listener.onSelectionEnabledChanged(true);
                            }
                        }
                    } else {
                        MinuteFileCache.files.remove(minuteFile);
                        if (MinuteFileCache.files.size() == 0) {
                            if (listener != null) {
                                listener.onSelectionEnabledChanged(false);
                            }
                        }
                    }
                } else {
                    // Builds a one-item list so the preview receives just this file's first
                    // FileDomain.
                    Intent intent = new Intent();
                    DownloadRecord record = DownloadManager.getInstance().buildRecord(minuteFile);
                    ArrayList<FileDomain> list = new ArrayList<>(1);
                    FileDomain fileDomain = minuteFile.fileDomains.get(0);
                    // play the local copy once the download has finished
                    if (record.status == DownloadManager.DONE) {
                        String path = DownloadManager.getInstance().getSavePath(fileDomain.name);
                        if (new File(path).exists()) {
                            // Writes the local path into the FileDomain object held by minuteFile
                            // itself, so the change stays after the preview returns.
                            fileDomain.fpath = path;
                            fileDomain.setSmallpath(path);
                        }
                    }
                    list.add(fileDomain);
                    // The preview opens at index 0, the single entry of the list.
                    intent.putExtra("KEY_POSTION", 0);
                    intent.putExtra("KEY_FILES", list);
                    intent.putExtra("KEY_TYPE", 2);
                    intent.setClass(activity, VideoPreviewActivity.class);
                    activity.startActivity(intent);
                }
            });
        }

        /**
         * Maps the current status to the next action: NONE, FAILED or PAUSED start the download,
         * WAITING cancels it, and DOWNLOADING pauses it. Any other status, DONE included, does
         * nothing, and updateDownloadState also makes the control unclickable for DONE.
         */
        private void onDownloadClick() {
            int status = DownloadManager.getInstance().buildRecord(minuteFile).status;
            switch (status) {
                case DownloadManager.NONE:
                case DownloadManager.FAILED:
                case DownloadManager.PAUSED:
                    DownloadManager.getInstance().start(minuteFile);
                    break;
                case DownloadManager.WAITING:
                    DownloadManager.getInstance().cancel(minuteFile);
                    break;
                case DownloadManager.DOWNLOADING:
                    DownloadManager.getInstance().pause(minuteFile);
                    break;
            }
        }

        /**
         * Sends the view update through AppHelper.post, so updates from bind and from download
         * events take the same route.
         */
        private void postDownloadState(DownloadRecord record) {
            AppHelper.post(() -> {
                updateDownloadState(record);
            });
        }

        /**
         * Resets progress display, visibility and clickability first, so a recycled holder drops
         * the previous file's state; each case then sets its own text and icon. NONE hides the
         * control. For DOWNLOADING with a progress of 42, the ring is set to 42 and the label
         * reads "42%".
         */
        private void updateDownloadState(DownloadRecord record) {
            int status = record.status;
            progressView.setProgressEnable(false);
            progressView.setVisibility(View.VISIBLE);
            progressView.setClickable(true);
            switch (status) {
                case DownloadManager.NONE:
                    progressView.setVisibility(View.GONE);
                    break;
                case DownloadManager.FAILED:
                    progressView.setText(AppHelper.getContext().getString(R.string.wifi_retrydownload));
                    progressView.setIcon(R.mipmap.ic_redownload);
                    break;
                case DownloadManager.PAUSED:
                    progressView.setText(AppHelper.getContext().getString(R.string.wifi_continuedownload));
                    progressView.setIcon(R.mipmap.ic_download);
                    break;
                case DownloadManager.WAITING:
                    progressView.setText(AppHelper.getContext().getString(R.string.wifi_waitdownload));
                    progressView.setIcon(R.mipmap.ic_pause);
                    break;
                case DownloadManager.DONE:
                    progressView.setText(AppHelper.getContext().getString(R.string.wifi_successdownload));
                    progressView.setIcon(R.mipmap.bg_download_complete);
                    progressView.setClickable(false);
                    break;
                case DownloadManager.DOWNLOADING:
                    progressView.setIcon(R.mipmap.ic_pause);
                    progressView.setProgressEnable(true);
                    int progress = record.progress;
                    progressView.setProgress(progress);
                    progressView.setText(progress + "%");
                    break;
            }
        }

        /**
         * Reads the first FileDomain for every field, so each MinuteFile needs at least one. The
         * time label is the name with "B.ts" removed, so "123456B.ts" shows as "123456". The
         * thumbnail URL is the file path with a fixed video-snapshot query appended, and it falls
         * back to the default video holder on error.
         */
        public void bind(int position) {
            minuteFile = files.get(position);
            typeIcon.setVisibility(minuteFile.fileDomains.get(0).isPicture ? View.GONE : View.VISIBLE);
            timeText.setText(minuteFile.fileDomains.get(0).name.replace("B.ts", ""));
            selectLayer.setVisibility(minuteFile.isChecked ? View.VISIBLE : View.GONE);
            String url = minuteFile.fileDomains.get(0).getFpath();
            sizeText.setText(FileSizeUtils.formatFileSize(minuteFile.fileDomains.get(0).getSize()));
            ArmsUtils.obtainAppComponentFromContext(activity).imageLoader()
                    .loadImage(activity,
                            ImageRequest.builder()
                                    .url(url + "?x-oss-process=video/snapshot,t_10000,m_fast")
                                    .placeholder(R.mipmap.default_video_holder)
                                    .errorPic(R.mipmap.default_video_holder)
                                    .imageView(thumbnail).build());
            // The file is registered first, then the record built for it paints the control at
            // bind time instead of waiting for the next event.
            DownloadManager.getInstance().register(minuteFile);
            postDownloadState(DownloadManager.getInstance().buildRecord(minuteFile));
        }

        @Override
        public void onDownloadChanged(DownloadRecord record) {
            // Every holder hears every event. Only records whose fileHash equals the bound file's
            // hashCode update this view, so a recycled holder ignores files it no longer shows, and
            // one not bound yet ignores them all.
            if (minuteFile != null && minuteFile.hashCode() == record.fileHash) {
                postDownloadState(record);
            }
        }
    }
}
