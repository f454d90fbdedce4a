/*
 * Paging fields page and per_page, inherited by list request params such as NewsListParam.
 */
package com.evdazo.tracking.mvp.model.api.param;

import java.io.Serializable;

/**
 * 分页基类
 */
public class BaseListParam implements Serializable {
    private static final long serialVersionUID = 1L;

    public int page;//当前页

    public int per_page;//每页条数

}
