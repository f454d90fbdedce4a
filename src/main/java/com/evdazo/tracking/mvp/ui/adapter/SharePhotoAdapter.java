/*
 * Shows picked photo paths as square tiles, five across the screen width, plus one trailing "add"
 * tile while fewer than maxCount photos are held. Tapping the add tile opens the PictureSelector
 * gallery with the current paths preselected. Tapping a photo opens PhotoPreviewActivity at its
 * index. Both screens are started for a result from the host activity, and the adapter only sees
 * new paths when the host passes them to setImagePaths. The delete badge removes a path in place,
 * and getSelectedPaths hands out the adapter's own list.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureMimeType;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.imageloader.ImageRequest;
import com.evdazo.tracking.mvp.ui.activity.PhotoPreviewActivity;

import java.util.ArrayList;

public class SharePhotoAdapter extends RecyclerView.Adapter<SharePhotoAdapter.PhotoViewHolder>{
    /**
     * Backing list, emptied and refilled by setImagePaths but never replaced, so the reference
     * returned by getSelectedPaths keeps pointing at what the grid shows.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Upper bound on photos. It is passed to the gallery as its selection limit and decides
     * whether the add tile is shown.
     */
    private int maxCount;
    private int itemWidth;  //图片实际的宽度
    private Activity activity;
    ImageLoader imageLoader;

    public SharePhotoAdapter(Activity activity,int maxCount){
        this.maxCount = maxCount;
        this.activity = activity;
        // Tile width is computed once from the screen width over five columns, so a
        // 1080-pixel-wide screen gives 216-pixel tiles.
        initColumnWidth(activity, 5);
        imageLoader = ArmsUtils.obtainAppComponentFromContext(activity).imageLoader();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View photo = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_photo_grid,parent,false);
        // Makes every tile square, itemWidth on both sides.
        photo.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        return new PhotoViewHolder(photo);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        // A position past the last path can only be the trailing add tile, because getItemCount
        // adds at most one slot.
        if(position >= imagePaths.size()){
            holder.image.setImageResource(R.mipmap.icon_add_image);
            holder.deleteButton.setVisibility(View.GONE);
        }else{
            ImageRequest.Builder request = ImageRequest.builder();
            request.url(imagePaths.get(position));
            request.imageView(holder.image);
            imageLoader.loadImage(activity,request.build());
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same test splits the tap: the add tile opens the gallery, a photo tile opens
                // the preview.
                if(position >= imagePaths.size()){
                    // Current paths are wrapped as checked LocalMedia so the gallery opens with
                    // them already selected and counts them toward maxSelectNum.
                    ArrayList<LocalMedia> medias = new ArrayList<>();
                    for(String path : imagePaths){
                        LocalMedia media = new LocalMedia();
                        media.setPath(path);
                        media.setChecked(true);
                        medias.add(media);
                    }
                    PictureSelectionModel model = PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage());
                    model.maxSelectNum(maxCount);
                    model.enableCrop(false);
                    model.selectionMedia(medias);
                    model.imageSpanCount(3);
                    model.previewImage(true);
                    model.circleDimmedLayer(false);
                    // The gallery result comes back to the host activity under request code 188,
                    // which the host has to match.
                    model.forResult(188);
                }else{
                    Intent intent = new Intent(activity, PhotoPreviewActivity.class);
                    intent.putExtra("key_mode",1);
                    intent.putExtra("key_postion",position);
                    intent.putExtra("EXTRA_MAX_MUN",maxCount);
                    // The same list object is sent as both the selected and the total list.
                    intent.putStringArrayListExtra("select_list",getSelectedPaths());
                    intent.putStringArrayListExtra("total_list",getSelectedPaths());
                    activity.startActivityForResult(intent,2);
                }

            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by the position bound to this tile, then refreshes every row so tiles
                // rebind with shifted indices and the add tile returns once below maxCount.
                imagePaths.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    public void setImagePaths(ArrayList<String> imagePaths){
        // Elements are copied into the adapter's own list, so later changes to the argument list
        // do not reach the grid.
        this.imagePaths.clear();
        this.imagePaths.addAll(imagePaths);
        notifyDataSetChanged();
    }

    public ArrayList<String> getSelectedPaths() {
        // Returns the live backing list, not a copy.
        return imagePaths;
    }

    @Override
    public int getItemCount() {
        int count = imagePaths == null ? 0 : imagePaths.size();
        // One extra slot for the add tile until the limit is reached, e.g. maxCount 9 with 3 paths
        // gives 4 items, while 9 paths give 9.
        count = count < maxCount ? count + 1 : count;
        return count;
    }
    @SuppressWarnings("all")
    private void initColumnWidth(Context context, int column) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Integer division drops leftover pixels, so five tiles may fall a few pixels short of the
        // full width.
        itemWidth = dm.widthPixels / column;
    }
    public class PhotoViewHolder extends RecyclerView.ViewHolder{
        private ImageView image;
        private ImageView deleteButton;
        public PhotoViewHolder(View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.delete);
            image = itemView.findViewById(com.jess.arms.R.id.image);
        }
    }
}
