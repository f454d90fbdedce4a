// Stand-in for ARanger's IRemoteService: the binder interface calls are sent through (0 call, 1 release names, 2 connect).
package com.taobao.aranger.intf;

import android.os.IInterface;

import lib.ipc.aranger.core.model.CallRequest;
import lib.ipc.aranger.core.model.CallResult;

import java.util.List;

public interface IRemoteService extends IInterface {

    CallResult sendCall(CallRequest request) throws Exception;

    /**
     * Releases the services with these names.
     */
    void recycle(List<String> serviceNames) throws Exception;

    void connect() throws Exception;

    boolean isRemote();
}
