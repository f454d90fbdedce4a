// Stand-in for ARanger's service request: a CallRequest sent through the com.taobao.aranger.intf.IRemoteCall binder.
package lib.ipc.aranger.core.model;

public class ServiceRequest extends CallRequest {

    public ServiceRequest(String serviceName, String methodName, Object[] args, boolean oneway) {
        super(serviceName, methodName, args, oneway);
    }
}
