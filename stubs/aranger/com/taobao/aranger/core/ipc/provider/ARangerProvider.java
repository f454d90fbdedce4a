// Stand-in for ARanger's ARangerProvider: the service host of this process; runs each CallRequest on its service object and answers IRemoteService transactions as a Binder.
package com.taobao.aranger.core.ipc.provider;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.taobao.aranger.intf.IRemoteService;

import lib.ipc.aranger.core.model.CallRequest;
import lib.ipc.aranger.core.model.CallResult;
import lib.ipc.aranger.util.ClassResolver;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ARangerProvider extends Binder implements IRemoteService {

    private static final String TAG = "ARangerProvider";

    /**
     * One service object per service name, made with its no-argument constructor on first call.
     */
    private final Map<String, Object> services = new ConcurrentHashMap<>();
    /**
     * One-way calls run here, so the transaction returns before they do.
     */
    private final Executor onewayExecutor = Executors.newSingleThreadExecutor();

    /**
     * Invokes the public method with the request's name and argument count.
     */
    @Override
    public CallResult sendCall(CallRequest request) throws Exception {
        Object service = services.get(request.getServiceName());
        if (service == null) {
            service = ClassResolver.getInstance().resolve(request.getServiceName()).getDeclaredConstructor().newInstance();
            services.put(request.getServiceName(), service);
        }
        Object[] args = request.getArgs() != null ? request.getArgs() : new Object[0];
        for (Method method : service.getClass().getMethods()) {
            if (method.getName().equals(request.getMethodName()) && method.getParameterTypes().length == args.length) {
                return CallResult.create().setData(method.invoke(service, args));
            }
        }
        throw new NoSuchMethodException(request.getServiceName() + "." + request.getMethodName());
    }

    @Override
    public void recycle(List<String> serviceNames) {
        services.keySet().removeAll(serviceNames);
    }

    /**
     * Nothing to connect: the provider is in this process.
     */
    @Override
    public void connect() {
    }

    @Override
    public boolean isRemote() {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 0:
                CallRequest request = CallRequest.CREATOR.createFromParcel(data);
                if ((flags & FLAG_ONEWAY) != 0) {
                    onewayExecutor.execute(() -> {
                        try {
                            sendCall(request);
                        } catch (Exception e) {
                            Log.e(TAG, "one-way call failed", e);
                        }
                    });
                    return true;
                }
                try {
                    sendCall(request).writeToParcel(reply, 0);
                } catch (Exception e) {
                    // The reply stays empty, which the caller reads as a result with null data.
                    Log.e(TAG, "call failed", e);
                }
                return true;
            case 1:
                recycle(data.createStringArrayList());
                return true;
            case 2:
                connect();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
