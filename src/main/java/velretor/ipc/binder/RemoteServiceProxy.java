/*
 * Client-side IRemoteService that sends each call as a raw binder transaction: code 0 for
 * sendCall, 1 for recycle and 2 for connect, with recycle and connect always one-way. asInterface
 * returns a single process-wide ARangerProvider when the binder exposes a local content-provider
 * interface, and otherwise returns a new proxy around the binder. Every Parcel obtained is
 * recycled in a finally block.
 */
package velretor.ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import lib.ipc.aranger.core.model.CallRequest;
import lib.ipc.aranger.core.model.CallResult;

import com.taobao.aranger.core.ipc.provider.ARangerProvider;
import com.taobao.aranger.intf.IRemoteService;

import java.util.List;

/**
 * a wrapper of {@link IRemoteService}
 */
public class RemoteServiceProxy implements IRemoteService {
    private final IBinder binder;
    /**
     * Lazily built instance that is shared for in-process providers; it is volatile so the
     * double-checked locking below publishes it fully built.
     */
    private static volatile IRemoteService instance;

    private RemoteServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    public static IRemoteService asInterface(IBinder binder) {
        // The binder must be non-null, because it is queried directly; the instance returned in
        // this branch does not keep this binder.
        if (binder.queryLocalInterface("android.content.IContentProvider") != null) {
            if (instance == null) {
                synchronized (RemoteServiceProxy.class) {
                    // The second check inside the lock stops two threads from each creating an
                    // instance.
                    if (instance == null) {
                        instance = new ARangerProvider();
                    }
                }
            }
            return instance;
        }
        return new RemoteServiceProxy(binder);
    }

    /**
     * Sends the service names one-way through transaction 1.
     */
    @Override
    public void recycle(List<String> serviceNames) throws Exception {
        Parcel data = null;
        try {
            data = Parcel.obtain();
            data.writeStringList(serviceNames);
            binder.transact(1, data, null, Binder.FLAG_ONEWAY);
        } finally {
            if (data != null) {
                data.recycle();
            }
        }
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void connect() throws Exception {
        Parcel data = null;
        try {
            data = Parcel.obtain();
            // The empty Parcel carries no arguments; the transaction code alone signals the
            // connect.
            binder.transact(2, data, null, Binder.FLAG_ONEWAY);
        } finally {
            if (data != null) {
                data.recycle();
            }
        }
    }

    @Override
    public boolean isRemote() {
        // This is true exactly when there is no local content-provider interface, which is the
        // same test asInterface uses to choose this proxy.
        return binder.queryLocalInterface("android.content.IContentProvider") == null;
    }

    @Override
    public CallResult sendCall(CallRequest request) throws Exception {
        Parcel data = null;
        Parcel reply = null;
        try {
            data = Parcel.obtain();
            if (!request.isOneway()) {
                reply = Parcel.obtain();
            }
            request.writeToParcel(data, 0);
            binder.transact(0, data, reply, request.isOneway() ? Binder.FLAG_ONEWAY : 0);
            CallResult result;
            // A missing reply (one-way) or an empty reply both yield a result whose data is null.
            if (reply != null && reply.dataSize() != 0) {
                result = CallResult.CREATOR.createFromParcel(reply);
            } else {
                result = CallResult.create();
                result.setData(null);
            }
            return result;
        } finally {
            if (data != null) {
                data.recycle();
            }
            if (reply != null) {
                reply.recycle();
            }
        }
    }
}
