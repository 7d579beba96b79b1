/*
 * A binder interface and its local stub that hand one timestamp to another process: transaction 1
 * takes only the interface token and replies with the no-exception marker followed by a long.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITimeProvider extends IInterface {
  long getTimestampMillis() throws RemoteException;

  /**
   * Transaction code 1 is getTimestampMillis; the reply carries the time as a long.
   */
  abstract class TimeProviderStub extends Binder implements ITimeProvider {
    private static final String DESCRIPTOR = "unnamed.ITimeProvider";

    public TimeProviderStub() {
      // Registers this object under DESCRIPTOR, so a lookup from the same process returns it
      // instead of a proxy.
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
        case 1:
          // Rejects a parcel whose token is not this descriptor before the timestamp is fetched.
          data.enforceInterface(DESCRIPTOR);
          long timestampMillis = getTimestampMillis();
          // The marker must come before the long, because the caller reads the exception header
          // first and then the value, as the test does with readException and readLong.
          reply.writeNoException();
          reply.writeLong(timestampMillis);
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }
  }
}
