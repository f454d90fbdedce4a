// Stand-in for PictureSelector's PictureSelectionModel: the options of one gallery selection; forResult starts the system picker (ACTION_GET_CONTENT) for the result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {

    /**
     * Whether the selection last started asked for cropping; obtainMultipleResult reads it.
     */
    static volatile boolean cropRequested;

    private final Activity activity;
    private final int chooseMode;
    private int maxSelectNum;
    private boolean enableCrop;
    private List<LocalMedia> selectionMedia;
    private int imageSpanCount;
    private boolean previewImage;
    private boolean circleDimmedLayer;

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    /**
     * Media already chosen; kept with the selection (the system picker cannot show them).
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia;
        return this;
    }

    /**
     * Grid columns of the picker; kept with the selection (the system picker lays out its own grid).
     */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    /**
     * Kept with the selection (the system picker previews on its own).
     */
    public PictureSelectionModel previewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    /**
     * Round crop: asks the cropper for a square (1:1) crop.
     */
    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
        return this;
    }

    /**
     * Starts the picker for images (or any type for another mode), several at once when more than
     * one may be chosen, with the crop extras when cropping is asked for.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(chooseMode == PictureMimeType.ofImage() ? "image/*" : "*/*");
        // maxSelectNum only decides whether several items may be picked. The system picker sets no
        // upper count, unlike PictureSelector, which stops the user at maxSelectNum.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        if (enableCrop) {
            intent.putExtra("crop", "true");
            if (circleDimmedLayer) {
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
            }
        }
        cropRequested = enableCrop;
        activity.startActivityForResult(intent, requestCode);
    }
}
