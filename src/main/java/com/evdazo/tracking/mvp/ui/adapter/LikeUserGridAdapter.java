/*
 * Shows liked users' portraits as circular images in a grid, inflating like_grid_item and loading
 * each portrait with a friend-icon placeholder.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.evdazo.atracking.R;
import com.evdazo.tracking.app.imageloader.ImageRequest;
import com.evdazo.tracking.mvp.model.bean.LikeUserBean;

import java.util.List;

public class LikeUserGridAdapter extends BaseAdapter{

    private List<LikeUserBean> items;
    /**
     * Obtained lazily in getView and null until a view has been inflated.
     */
    private ImageLoader imageLoader;

    public LikeUserGridAdapter(List<LikeUserBean> items){
        this.items=items;
    }

    @Override
    public int getCount() {
        return items==null ? 0 : items.size();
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
        if(convertView==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.like_grid_item,null);
            // Set only when a view is inflated; later calls with a recycled view reuse the loader
            // stored here.
            imageLoader = ArmsUtils.obtainAppComponentFromContext(parent.getContext()).imageLoader();
        }
        ImageView img = convertView.findViewById(com.jess.arms.R.id.image);
        LikeUserBean item = items.get(position);
        // Loads on every call, so a recycled cell shows the portrait for this position and not the
        // previous one.
        imageLoader.loadImage(parent.getContext(), ImageRequest.builder()
                .isCircle(true)
                .url(item.portrait)
                .placeholder(R.mipmap.icon_friend_normal)
                .imageView(img).build());
        return convertView;
    }
}
