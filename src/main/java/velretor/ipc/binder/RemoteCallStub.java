/*
 * Client-side adapter that turns IRemoteCall calls into raw binder transactions on a wrapped
 * IBinder. asInterface returns the local object when the binder already implements IRemoteCall in
 * this process, and otherwise wraps the binder. Each call then checks that the binder is alive,
 * writes a fresh Parcel, transacts with a fixed code and recycles every Parcel it obtained.
 */
package velretor.ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import velretor.exception.VelretorException;

import lib.ipc.aranger.constant.ArangerConstants;
import lib.ipc.aranger.core.model.CallResult;
import lib.ipc.aranger.core.model.ServiceRequest;

import com.taobao.aranger.intf.IRemoteCall;

import java.util.List;

/**
 * a wrapper of {@link IRemoteCall}
 */
public class RemoteCallStub extends Binder implements IRemoteCall {
    /**
     * The binder that every transaction goes to; asBinder returns it rather than this object.
     */
    private final IBinder binder;

    private RemoteCallStub(IBinder binder) {
        this.binder = binder;
    }

    public static IRemoteCall asInterface(IBinder binder) {
        // A null binder yields null instead of a wrapper.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(ArangerConstants.DESCRIPTOR);
        if (local != null && local instanceof IRemoteCall) {
            return (IRemoteCall) local;
        } else {
            return new RemoteCallStub(binder);
        }
    }

    /**
     * Sends a service request through transaction 3; one-way requests get an empty result.
     */
    @Override
    public CallResult sendRequest(ServiceRequest request) throws Exception {
        // A dead binder fails fast with error code 5 before any Parcel is obtained.
        if (!binder.isBinderAlive()) {
            throw new VelretorException(5, "the remote binder is not alive");
        }
        Parcel data = null;
        Parcel reply = null;
        try {
            data = Parcel.obtain();
            // One-way calls get no reply Parcel, so transact receives null and the empty-result
            // branch below is taken.
            if (!request.isOneway()) {
                reply = Parcel.obtain();
            }
            request.writeToParcel(data, 0);
            binder.transact(3, data, reply, request.isOneway() ? Binder.FLAG_ONEWAY : 0);

            // A two-way call whose reply holds no bytes also falls through to a result whose data
            // is null.
            if (reply != null && reply.dataSize() != 0) {
                return CallResult.CREATOR.createFromParcel(reply);
            }
            CallResult result = CallResult.create();
            result.setData(null);
            return result;
        } finally {
            // Recycling in finally returns both Parcels to the pool even when writing or transact
            // throws.
            if (data != null) {
                data.recycle();
            }
            if (reply != null) {
                reply.recycle();
            }
        }
    }

    /**
     * Sends the service names one-way through transaction 4.
     */
    @Override
    public void recycle(List<String> serviceNames) throws Exception {
        if (!binder.isBinderAlive()) {
            throw new VelretorException(5, "the remote binder is not alive");
        }
        Parcel data = null;
        try {
            data = Parcel.obtain();
            data.writeStringList(serviceNames);
            binder.transact(4, data, null, Binder.FLAG_ONEWAY);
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
}
