// Stand-in for PictureSelector's PictureMimeType: the choose-mode constants openGallery takes.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
