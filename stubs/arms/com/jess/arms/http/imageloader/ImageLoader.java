// Stand-in for MVPArms' ImageLoader: loads an ImageRequest's picture into its ImageView with Glide.
package com.jess.arms.http.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evdazo.tracking.app.imageloader.ImageRequest;

public class ImageLoader {

    public void loadImage(Context context, ImageRequest request) {
        RequestOptions options = new RequestOptions();
        if (request.getPlaceholder() != 0)
            options = options.placeholder(request.getPlaceholder());
        if (request.getErrorPic() != 0)
            options = options.error(request.getErrorPic());
        if (request.isCircle())
            options = options.circleCrop();
        // Always loads with Glide here; MVPArms' ImageLoader hands the request to its set loading
        // strategy.
        Glide.with(context).load(request.getUrl()).apply(options).into(request.getImageView());
    }
}
