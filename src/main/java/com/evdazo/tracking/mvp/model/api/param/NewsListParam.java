package com.evdazo.tracking.mvp.model.api.param;

/**
 * 资讯列表
 */
public class NewsListParam extends BaseListParam{

    /**
     * page and per_page come from BaseListParam; this class adds language, token and package.
     */
    public String languageCode;//语言：cn 中文 ， en 英文
    public String access_token; //用户授权
    public String packageName;//包名



}
