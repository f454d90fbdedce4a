// Stand-in for PictureSelector's PictureSelector: opens a gallery selection from an Activity and reads the picked media back from the result Intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * chooseMode is a PictureMimeType value, e.g. PictureMimeType.ofImage().
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode);
    }

    /**
     * One LocalMedia per picked Uri (the clip data of a multiple pick, else the data Uri), its path
     * the file path of a file Uri, else the Uri string. When the selection asked for cropping, each
     * is marked cut with that path.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The list is built from the result Uris. PictureSelector instead reads back the
        // LocalMedia list that its own activity put into the result Intent's extras.
        List<String> paths = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                paths.add(pathOf(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            paths.add(pathOf(data.getData()));
        }
        List<LocalMedia> result = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            // cutPath is the picked path itself, because no cropping happens here. PictureSelector
            // sets it to the file its cropper wrote.
            if (PictureSelectionModel.cropRequested) {
                media.setCut(true);
                media.setCutPath(path);
            }
            result.add(media);
        }
        return result;
    }

    private static String pathOf(Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }
}
