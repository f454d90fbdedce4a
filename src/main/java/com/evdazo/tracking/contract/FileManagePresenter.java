/*
 * Base class for a presenter with one request and one result handler: a subclass implements
 * request to start the call and onResult to handle its code and message, reporting through the
 * view field.
 */
package com.evdazo.tracking.contract;

/**
 * view stays null until setView is called, so set it before request or onResult.
 */
public abstract class FileManagePresenter<T extends BaseView>{

    /**
     * Protected, so subclasses use it directly; each setView call replaces it.
     */
    protected T view;

    /**
     * 发起请求
     */
    public abstract void request();

    /**
     * 处理返回结果
     * @param code 状态码
     */
    public abstract void onResult(int code, String msg);

    public void setView(T view){
        this.view = view;
    }
}
