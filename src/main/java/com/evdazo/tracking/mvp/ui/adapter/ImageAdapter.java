/*
 * Shows a grid of image URLs as plain ImageViews sized from the screen width less margins. Each
 * image is loaded through the app's ImageLoader with a placeholder.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.imageloader.ImageRequest;

import java.util.List;

public class ImageAdapter extends BaseAdapter {

    private List<String> items;
    private Context context;
    private ImageLoader imageLoader;

    /**
     * Cell width in pixels, fixed when the adapter is constructed.
     */
    private int itemWidth;

    public ImageAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Six left margins are taken off the display width before dividing by three; for example,
        // a 1080 px display with a 20 px margin gives (1080 - 120) / 3 = 320 px.
        itemWidth = manager.getDefaultDisplay().getWidth() - context.getResources().getDimensionPixelOffset(R.dimen.left_margin) * 6;
        itemWidth = itemWidth / 3;
        imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ImageView img = new ImageView(context);
            convertView = img;
            // Height is three quarters of the width, so a 320 px cell is 240 px tall; recycled
            // views keep the params set here.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemWidth * 3 / 4);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setLayoutParams(params);
        }
        // Loads on every call, recycled views included, so each view shows the URL at its current
        // position.
        imageLoader.loadImage(context,
                ImageRequest.builder()
                        .url(items.get(position))
                        .placeholder(R.mipmap.default_image_holder)
                        .imageView((ImageView) convertView)
                        .build());
        return convertView;
    }
}
