/*
 * Feeds a Gallery a fixed set of three full-size image views. Each slot shows a bundled mipmap
 * image until setItem gives that slot a TripleStringBean. The view then loads the bean's secondary
 * value through Glide, with a placeholder as thumbnail. Clicking such a view opens WebviewActivity
 * with the bean's tertiary value as the URL and primary as the title.
 */
package com.evdazo.tracking.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.evdazo.atracking.R;
import com.evdazo.tracking.base.TripleStringBean;
import com.evdazo.tracking.mvp.ui.activity.WebviewActivity;

public class NewsGalleryAdapter extends BaseAdapter {

    Context context;

    int[] imageResIds = {
            R.mipmap.news1,
            R.mipmap.news2,
            R.mipmap.news3,
    };
    /**
     * Holds one optional bean per image slot. A null entry makes that slot show its matching
     * mipmap.
     */
    TripleStringBean[] items = new TripleStringBean[imageResIds.length];

    public NewsGalleryAdapter(Context context) {
        this.context = context;
    }


    private void onItemSelected(TripleStringBean item) {

    }

    private void openWebPage(String url, String title) {
        // With a null or empty URL there is nothing to open, so no activity is started.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public Context getContext() {
        return context;
    }

    public void setItem(TripleStringBean item, int position) {
        // Positions of 3 or more are ignored without error or refresh.
        if (position < items.length) {
            items[position] = item;
            notifyDataSetChanged();
        }
    }

    public int[] getImageResIds() {
        return imageResIds;
    }

    @Override
    public int getCount() {
        // The count is fixed by the image array, not by how many beans have been set.
        return imageResIds.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the mipmap resource id boxed as an Integer, even for a slot that has a bean.
        return imageResIds[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        if (convertView == null) {
            convertView = new ImageView(context);
        }

        ((ImageView) convertView).setScaleType(ImageView.ScaleType.FIT_XY);
        convertView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));

        TripleStringBean item = items[i];
        if (item != null) {
          Glide.with(context).load(item.secondary).thumbnail(Glide.with(context).load(R.mipmap.default_image_holder)).into(((ImageView) convertView));
            // The tag carries the bean to the click listener below.
            convertView.setTag(item);

        } else {
            Glide.with(context).load(imageResIds[i]).into(((ImageView) convertView));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads the bean from the tag, so it acts on whatever item the view
                // currently shows. A view with no bean tag ignores the click.
                Object tag = view.getTag();
                if (tag != null && tag instanceof TripleStringBean) {
                    TripleStringBean item = (TripleStringBean) tag;
                    openWebPage(item.tertiary, item.primary);
                    onItemSelected(item);
                }
            }
        });
        return convertView;
    }

}
