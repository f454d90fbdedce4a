/*
 * Rows come from a list of MinuteFile that the caller owns. getItemViewType and the grid's span
 * lookup both read isTitle, so day rows span the whole grid and file cells take one column. Each
 * file cell's holder installs its click and long-press handlers once and acts on the MinuteFile
 * set by the latest bind. Selection state lives in two places, kept in step by toggleChecked and
 * setSelectionMode: the isChecked flag on each MinuteFile, and the static MinuteFileCache.files
 * list, which other code can read to act on the chosen files.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.imageloader.ImageRequest;
import com.evdazo.tracking.mvp.model.bean.FileDomain;
import com.evdazo.tracking.mvp.model.bean.MinuteFile;
import com.evdazo.tracking.mvp.ui.activity.PictureBrowseActivity;
import com.evdazo.tracking.mvp.ui.activity.VideoPreviewActivity;
import com.evdazo.tracking.util.FileSizeUtils;
import com.evdazo.tracking.util.MinuteFileCache;

import java.util.ArrayList;

/**
 * Grid of local files: a full-width day row wherever a MinuteFile is a title, a cell for every
 * other one. A tap opens the picture browser or the video preview; a long press starts selection
 * mode, in which taps check files into the shared MinuteFileCache.files.
 */
public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks raised by setSelectionMode and by each check toggle. The listener is optional, and
     * every call site checks it for null.
     */
    public interface SelectionListener {
        /**
         * @param enabled true while at least one file is checked
         */
        void onButtonsEnabled(boolean enabled);

        void onSelectionModeChanged(boolean selectionMode);
    }

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_FILE = 1;

    private final Activity activity;
    private final ArrayList<MinuteFile> files;
    private final ImageLoader imageLoader;
    private SelectionListener listener;
    /**
     * False at start; only a long press on a file cell or a call to setSelectionMode turns it on.
     */
    private boolean selectionMode;

    /**
     * files is kept by reference, so a caller that refills the same list only has to notify.
     * viewType is the kind of file listed (2 pictures, 4 videos); the cells read each file's own
     * isPicture flag.
     */
    public FileAdapter(Activity activity, ArrayList<MinuteFile> files, int viewType) {
        this.activity = activity;
        this.files = files;
        imageLoader = ArmsUtils.obtainAppComponentFromContext(activity).imageLoader();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Leaving selection mode unchecks every file and empties MinuteFileCache.files; the caller
     * redraws.
     */
    public void setSelectionMode(boolean selectionMode) {
        // A repeated value returns early, so no callbacks fire and a cleared cache is not cleared
        // again.
        if (this.selectionMode == selectionMode) {
            return;
        }
        this.selectionMode = selectionMode;
        if (!selectionMode) {
            MinuteFileCache.files.clear();
            for (MinuteFile file : files) {
                file.isChecked = false;
            }
        }
        if (listener != null) {
            listener.onSelectionModeChanged(selectionMode);
            // Buttons are disabled on every change: nothing is checked yet when the mode starts,
            // and the cache is empty after it ends. A long press relies on this order, entering
            // the mode first and then checking its file, which enables them again.
            listener.onButtonsEnabled(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return files.get(position).isTitle ? TYPE_TITLE : TYPE_FILE;
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is installed only if the grid layout manager is already on the RecyclerView
        // when the adapter is attached, so setLayoutManager has to come before setAdapter. With a
        // span count of 4, a title position returns 4 and fills its own line, while each file
        // returns 1.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return files.get(position).isTitle ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TITLE) {
            return new TitleViewHolder(inflater.inflate(R.layout.item_file_title, parent, false));
        }
        return new FileViewHolder(inflater.inflate(R.layout.item_ablum_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MinuteFile file = files.get(position);
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).titleText.setText(file.hourTime);
        } else {
            ((FileViewHolder) holder).bind(file);
        }
    }

    private void openFile(MinuteFile minuteFile) {
        // Only the first FileDomain of a MinuteFile is opened or shown; any others are not read
        // here.
        FileDomain fileDomain = minuteFile.fileDomains.get(0);
        Intent intent = new Intent();
        if (fileDomain.isPicture) {
            // The browser pages through every picture of the list, starting at the tapped one.
            ArrayList<String> paths = new ArrayList<>();
            // Title rows and videos are skipped. With the rows title, picture A, video B and
            // picture C, tapping C gives the paths A, C and start index 1. indexOf matches by
            // path, so a repeated path starts at its first copy.
            for (MinuteFile file : files) {
                if (!file.isTitle && file.fileDomains.get(0).isPicture) {
                    paths.add(file.fileDomains.get(0).fpath);
                }
            }
            intent.setClass(activity, PictureBrowseActivity.class);
            intent.putStringArrayListExtra("total_list", paths);
            intent.putExtra("key_postion", paths.indexOf(fileDomain.fpath));
        } else {
            // A video opens alone, as a one-item list at index 0.
            ArrayList<FileDomain> list = new ArrayList<>(1);
            list.add(fileDomain);
            intent.setClass(activity, VideoPreviewActivity.class);
            intent.putExtra("KEY_POSTION", 0);
            intent.putExtra("KEY_FILES", list);
        }
        activity.startActivity(intent);
    }

    final class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;

        TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
        }
    }

    final class FileViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnail, typeIcon;
        private final TextView timeText, sizeText;
        private final View selectLayer;
        /**
         * Set by bind and read by the handlers, so handlers installed once in the constructor
         * always act on the file a recycled cell currently shows.
         */
        private MinuteFile minuteFile;

        FileViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            typeIcon = itemView.findViewById(R.id.iv_icon);
            timeText = itemView.findViewById(R.id.tv_time);
            sizeText = itemView.findViewById(R.id.tv_size);
            selectLayer = itemView.findViewById(R.id.rl_select_mark);
            // Local files need no download button.
            itemView.findViewById(R.id.item_btn_download).setVisibility(View.GONE);

            // A long press outside the mode enters it and checks this file; inside the mode it
            // does nothing. Returning true consumes the press either way, so no click follows it.
            itemView.setOnLongClickListener(view -> {
                if (!selectionMode) {
                    setSelectionMode(true);
                    toggleChecked();
                }
                return true;
            });
            itemView.setOnClickListener(view -> {
                if (selectionMode) {
                    toggleChecked();
                } else {
                    openFile(minuteFile);
                }
            });
        }

        private void toggleChecked() {
            // The flag, the overlay and the shared cache change together. The cache holds the
            // MinuteFile objects themselves and remove relies on MinuteFile's equality, so the
            // buttons stay enabled while at least one file is in the cache.
            minuteFile.isChecked = !minuteFile.isChecked;
            selectLayer.setVisibility(minuteFile.isChecked ? View.VISIBLE : View.GONE);
            if (minuteFile.isChecked) {
                MinuteFileCache.files.add(minuteFile);
            } else {
                MinuteFileCache.files.remove(minuteFile);
            }
            if (listener != null) {
                listener.onButtonsEnabled(!MinuteFileCache.files.isEmpty());
            }
        }

        /**
         * Every visible part is reset from the file, including the check overlay, because a
         * recycled cell may still show the previous file's state.
         */
        void bind(MinuteFile file) {
            minuteFile = file;
            FileDomain fileDomain = file.fileDomains.get(0);
            typeIcon.setVisibility(fileDomain.isPicture ? View.GONE : View.VISIBLE);
            timeText.setText(file.time);
            sizeText.setText(FileSizeUtils.formatFileSize(fileDomain.getSize()));
            selectLayer.setVisibility(file.isChecked ? View.VISIBLE : View.GONE);
            // Videos get their own placeholder, used both while loading and for a failed load.
            int holderImage = fileDomain.isPicture ? R.mipmap.default_image_holder : R.mipmap.default_video_holder;
            imageLoader.loadImage(activity, ImageRequest.builder()
                    .url(fileDomain.fpath)
                    .placeholder(holderImage)
                    .errorPic(holderImage)
                    .imageView(thumbnail).build());
        }
    }
}
