/*
 * Screen contract for a loading indicator, messages, access to its context and activity, a refresh
 * state switch, and display of a list of minute files.
 */
package com.evdazo.tracking.contract;

import android.app.Activity;
import android.content.Context;

import com.evdazo.tracking.mvp.model.bean.MinuteFile;

import java.util.ArrayList;

public interface BaseView {

    void showLoading();

    void hideLoading();

    /**
     * 显示信息
     *
     * @param message 消息内容
     */
    void showMessage(String message);

    Context getActivityContext();

    Activity getActivity();

    /**
     * 设置刷新状态
     * @param isRefreshing 开关
     */
    void setRefreshing(boolean isRefreshing);


    void showMinuteFiles(ArrayList<MinuteFile> minuteFiles);
}
