package com.evdazo.tracking.contract;

import com.jess.arms.mvp.IView;
import com.evdazo.tracking.mvp.model.bean.MinuteFile;

import java.util.ArrayList;

/**
 * Minute文件列表视图
 */
public interface MinuteFileView extends IView {

     /**
      * Gets the whole list to display; showEmptyView covers the no-data case.
      */
     void showMinuteFiles(ArrayList<MinuteFile> minuteFiles);

     /**
      * 显示空数据视图
      */
     void showEmptyView();
}
