// Stand-in for ARanger's remote-call interface: sends a ServiceRequest, releases services by name.
package com.taobao.aranger.intf;

import android.os.IInterface;

import lib.ipc.aranger.core.model.CallResult;
import lib.ipc.aranger.core.model.ServiceRequest;

import java.util.List;

public interface IRemoteCall extends IInterface {

    CallResult sendRequest(ServiceRequest request) throws Exception;

    void recycle(List<String> serviceNames) throws Exception;
}
