/*
 * Receives either a BasePageBean result or an error message from a request.
 */
package com.evdazo.tracking.util;

import com.evdazo.tracking.base.BasePageBean;

public interface PageCallback {

    void onSuccess(BasePageBean page);

    void onError(String errMsg);
}
