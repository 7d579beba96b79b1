/*
 * A binder interface and its local stub for delivering an app event across processes: the caller
 * writes the interface token and two strings as transaction 1, and onTransact unpacks them and
 * calls onAppEvent.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppEventListener extends IInterface {
  void onAppEvent(String name, String info) throws RemoteException;

  /**
   * Transaction code 1 is onAppEvent, with the name and the info as two strings.
   */
  abstract class AppEventListenerStub extends Binder implements IAppEventListener {
    private static final String DESCRIPTOR = "unnamed.IAppEventListener";

    public AppEventListenerStub() {
      // Registers this object under DESCRIPTOR, so a lookup from the same process gets it back
      // directly instead of a proxy.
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
          // Throws SecurityException when the caller's token differs, so the two strings are only
          // read from a parcel with a matching token.
          data.enforceInterface(DESCRIPTOR);
          onAppEvent(data.readString(), data.readString());
          // The success marker is written only after onAppEvent returns, and the caller reads it
          // with readException.
          reply.writeNoException();
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }
  }
}
