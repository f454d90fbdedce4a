/*
 * Immutable description of one image load, assembled step by step with the nested Builder and read
 * through getters by whatever loader performs it. Builder setters return the builder so calls
 * chain, and build copies the fields once, so later builder calls do not change a request already
 * built. Fields left unset keep Java defaults: null url and view, 0 for both drawables, and no
 * circle crop.
 */
package com.evdazo.tracking.app.imageloader;

import android.widget.ImageView;

/**
 * One image load for the ImageLoader: the url, the view to fill, placeholder and error drawables
 * (0 for none) and whether the picture is cropped to a circle.
 */
public class ImageRequest {
    private final String url;
    private final ImageView imageView;
    private final int placeholder;
    private final int errorPic;
    private final boolean circle;

    /**
     * Private, so Builder.build is the only way to create an instance.
     */
    private ImageRequest(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;
        this.circle = builder.circle;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }

    public boolean isCircle() {
        return circle;
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private int errorPic;
        private boolean circle;

        /**
         * Private, so a builder is reached only through ImageRequest.builder().
         */
        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder isCircle(boolean circle) {
            this.circle = circle;
            return this;
        }

        /**
         * No field is checked, so a request with a null url or view builds without error.
         */
        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}
