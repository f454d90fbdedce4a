// Stand-in for ARanger's remote-call interface (obfuscated a_2): sends a ServiceRequest, releases services by name.
package com.taobao.aranger.intf;

import android.os.IInterface;

import lib.ipc.aranger.core.model.CallResult;
import lib.ipc.aranger.core.model.ServiceRequest;

import java.util.List;

public interface a_2 extends IInterface {

    CallResult a(ServiceRequest request) throws Exception;

    void a(List<String> serviceNames) throws Exception;
}
