/*
 * Defines the ad-loader Binder contract and both ends of it. AdLoaderProxy marshals a client's
 * calls into Parcels and sends them through transact, and AdLoaderStub unpacks them in onTransact
 * and calls its own abstract methods. Both sides share the interface descriptor and use code 1 for
 * loadAd, 2 for getMediationAdapterName and 3 for isLoading. Any change to a code or to field
 * order must be made on both sides together.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.AdRequestParcel;

public interface AdLoader
  extends IInterface
{
  String getMediationAdapterName() throws RemoteException;

  void loadAd(AdRequestParcel adRequestParcel) throws RemoteException;

  boolean isLoading() throws RemoteException;
    static abstract class AdLoaderStub extends Binder
        implements AdLoader
    {
        /**
         * This is the client-side half. Each method writes the descriptor token first, because the
         * stub's enforceInterface checks for that token at the start of the Parcel.
         */
        static final class AdLoaderProxy
                implements AdLoader
        {

            @Override
            public final IBinder asBinder()
            {
                return remote;
            }

            @Override
            public final String getMediationAdapterName()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Both Parcels come from a pool and are recycled in finally, so they go back even
                // when transact or readException throws.
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IAdLoader");
                    remote.transact(2, data, reply, 0);
                    // readException must run before any result is read, since it rethrows an
                    // exception the stub recorded and the stub writes a result only after
                    // writeNoException.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean isLoading()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IAdLoader");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The stub encodes the boolean as 1 or 0, so any nonzero int counts as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void loadAd(AdRequestParcel adRequestParcel)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IAdLoader");
                    // A leading int says whether a request follows: 1 and then the request's
                    // fields, or 0 alone for null. The stub reads this flag before deciding
                    // whether to unparcel.
                    if(adRequestParcel != null)
                    {
                        data.writeInt(1);
                        adRequestParcel.writeToParcel(data, 0);
                    } else
                    {
                        data.writeInt(0);
                    }
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private IBinder remote;

            AdLoaderProxy(IBinder binder)
            {
                remote = binder;
            }
        }


        /**
         * Returns null for a null binder. A binder whose local interface is an AdLoader is
         * returned as that object, so calls skip Parceling. Any other binder is wrapped in a new
         * proxy.
         */
        public static AdLoader asInterface(IBinder binder)
        {
            if(binder == null)
                return null;
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoader");
            if(localInterface instanceof AdLoader)
                return (AdLoader)localInterface;
            else
                return new AdLoaderProxy(binder);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Each known code checks the descriptor token, calls the matching method, and writes
         * writeNoException before any result, which mirrors the proxy's read order.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            switch(code)
            {
                default:
                    return super.onTransact(code, data, reply, flags);

                // The reply carries only the descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.ads.internal.client.IAdLoader");
                    return true;

                case 1:
                    data.enforceInterface("com.google.android.gms.ads.internal.client.IAdLoader");
                    if(data.readInt() != 0)
                    {
                        AdRequestParcel adRequestParcel = AdRequestParcel.CREATOR.createFromParcel(data);
                        loadAd(adRequestParcel);
                    } else
                    {
                        loadAd(null);
                    }
                    reply.writeNoException();
                    return true;

                case 2:
                    data.enforceInterface("com.google.android.gms.ads.internal.client.IAdLoader");
                    String adapterName = getMediationAdapterName();
                    reply.writeNoException();
                    reply.writeString(adapterName);
                    return true;

                case 3:
                    data.enforceInterface("com.google.android.gms.ads.internal.client.IAdLoader");
                    // Code 3 breaks instead of returning, so it is the only case that reaches the
                    // isLoading handling after the switch.
                    break;
            }
            boolean loading = isLoading();
            reply.writeNoException();
            reply.writeInt(loading ? 1 : 0);
            return true;
        }

        /**
         * Registering this object under the descriptor lets asInterface hand it straight to
         * callers in the same process.
         */
        public AdLoaderStub()
        {
            attachInterface(this, "com.google.android.gms.ads.internal.client.IAdLoader");
        }
    }
}
