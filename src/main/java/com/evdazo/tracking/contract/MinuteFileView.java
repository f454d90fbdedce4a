package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;
import com.evdazo.tracking.mvp.model.bean.MinuteFile;

import java.util.ArrayList;

/**
 * Minute文件列表视图
 */
public interface MinuteFileView extends IView {

     /**
      * Gets the files of one page to display.
      */
     void showMinuteFiles(ArrayList<MinuteFile> minuteFiles);

     /**
      * The selected files were deleted: takes them out of the list.
      */
     void onFilesDeleted();
}
