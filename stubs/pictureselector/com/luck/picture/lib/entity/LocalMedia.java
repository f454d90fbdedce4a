// Stand-in for PictureSelector's LocalMedia: one picked item, its path and, when cropped, the cropped path.
package com.luck.picture.lib.entity;

/**
 * Unlike PictureSelector's LocalMedia, this class is not Parcelable and keeps only these four
 * fields.
 */
public class LocalMedia {

    private String path;
    private String cutPath;
    private boolean cut;
    private boolean checked;

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
