/*
 * Deletes the picture a PreviewFragment is showing when the dialog button this listener is
 * attached to is pressed, but only inside a PictureBrowseActivity. It reads the fragment's
 * filePath, files and adapter fields directly. After a successful delete it removes the
 * media-store row and drops the path from the list. It then redraws, or closes the activity with
 * RESULT_OK when no pictures remain, and finally posts a PictureDeletedEvent.
 */
package com.evdazo.tracking.mvp.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.provider.MediaStore;

import com.evdazo.tracking.event.PictureDeletedEvent;
import com.evdazo.tracking.mvp.ui.activity.PictureBrowseActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

class PictureDeleteListener implements DialogInterface.OnClickListener {
    final PreviewFragment owningFragment;

    PictureDeleteListener(PreviewFragment fragment) {
        owningFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owningFragment.getActivity() instanceof PictureBrowseActivity) {
            File file = new File(owningFragment.filePath);
            // If the file is missing or deleting it fails, nothing changes and no event is posted.
            if (file.exists()) {
                if (file.delete()) {
                    //1 - 删除系统数据库中的相关记录，这样相册中就不会有该图片内容了，并且刷新相册
                    String where = MediaStore.Images.Media.DATA + "=?";
                    owningFragment.getActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, new String[]{owningFragment.filePath});
                    //2 - 从list中移除删除的图片
                    owningFragment.files.remove(owningFragment.filePath);
                    if (owningFragment.files.size() > 0) {
                        owningFragment.adapter.notifyDataSetChanged();
                    } else {
                        // Removing the last picture, for example a list of one, finishes the
                        // activity with RESULT_OK; the event below is still posted.
                        owningFragment.getActivity().setResult(Activity.RESULT_OK);
                        owningFragment.getActivity().finish();
                    }
                    EventBus.getDefault().post(new PictureDeletedEvent());
                }
            }
        }
    }
}
