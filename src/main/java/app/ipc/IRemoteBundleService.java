/*
 * A binder interface that sends one bundle to a remote service and gets one back. The nested Proxy
 * writes the call into a parcel, runs the transaction on the remote binder, and reads the reply
 * bundle.
 */
package app.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BaseProxy;
import app.binder.BaseStub;
import app.binder.ParcelHelper;

public interface IRemoteBundleService extends IInterface {
    Bundle sendBundle(Bundle bundle) throws RemoteException;

    public static abstract class BundleServiceStub extends BaseStub implements IRemoteBundleService {

        public static final int TRANSACTION_sendBundle = 0;

        public static class Proxy extends BaseProxy implements IRemoteBundleService {

            public Proxy(IBinder remote) {
                super(remote);
            }

            @Override
            public final Bundle sendBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(this.descriptor);
                int i = ParcelHelper.token;
                // The marker 1 means a bundle follows. It is written with no check, so bundle must
                // not be null.
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
                Parcel reply = Parcel.obtain();
                try {
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows an exception reported by the remote side. On any failure the reply
                    // is recycled before rethrowing, and data is recycled in every case.
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                // A leading 0 in the reply means null; any other value means a bundle follows.
                Bundle createFromParcel = reply.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(reply);
                reply.recycle();
                return createFromParcel;
            }
        }
    }
}
