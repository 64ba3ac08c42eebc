/*
 * Defines a Binder interface that passes the names of invalidated tables to another process.
 * asInterface returns a local implementation registered under the descriptor when one exists, and
 * wraps any other binder in a Proxy. The Proxy writes each notification into a Parcel and sends it
 * as a one-way transaction, so the caller does not wait for the other side.
 */
package app.database;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationService extends IInterface {
    void onInvalidated(String[] tables) throws RemoteException;

    abstract class Stub extends Binder implements MultiInstanceInvalidationService {
        public static final int DEFAULT_MARKER;

        static {
            DEFAULT_MARKER = 0;
        }

        /**
         * A null binder gives null rather than a proxy.
         */
        public static MultiInstanceInvalidationService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (iin != null && (iin instanceof MultiInstanceInvalidationService)) {
                return (MultiInstanceInvalidationService) iin;
            }
            return new Proxy(obj);
        }

        public static final class Proxy implements MultiInstanceInvalidationService {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public final void onInvalidated(String[] tables) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    // The descriptor token must match the one the receiving side checks. The
                    // Parcel is recycled in finally even if transact throws.
                    _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    _data.writeStringArray(tables);
                    // One-way call; the result of the transaction is not used.
                    this.mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

}
