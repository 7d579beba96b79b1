/*
 * Tests the ad binder stubs both in-process and across a fake remote binder. RecordingLoader keeps
 * the requests that arrive, and a plain Binder forwards raw transactions to it, so asInterface has
 * to build a proxy that marshals every call. AppEventForwarder and TimestampHolder are driven with
 * hand-built parcels that carry the interface token their stubs enforce.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.AdRequestParcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdBindersTest {
  /**
   * Keeps every request, null included, so isLoading becomes true after the first load call.
   */
  static final class RecordingLoader extends AdLoader.AdLoaderStub {
    final List<AdRequestParcel> requests = new ArrayList<>();

    @Override
    public String getMediationAdapterName() {
      return "recording adapter";
    }

    @Override
    public void loadAd(AdRequestParcel request) {
      requests.add(request);
    }

    @Override
    public boolean isLoading() {
      return !requests.isEmpty();
    }
  }

  @Test
  public void adLoaderIsReachedInProcessAndThroughItsProxy() throws RemoteException {
    RecordingLoader loader = new RecordingLoader();
    // A local stub comes back as itself and null gives null; only a binder that is not local gets
    // a proxy.
    assertSame(loader, AdLoader.AdLoaderStub.asInterface(loader));
    assertNull(AdLoader.AdLoaderStub.asInterface(null));
    // A binder that is not local: every call crosses it as a transaction.
    IBinder remote = new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return loader.transact(code, data, reply, flags);
      }
    };
    AdLoader proxy = AdLoader.AdLoaderStub.asInterface(remote);
    assertNotSame(loader, proxy);
    assertSame(remote, proxy.asBinder());
    assertEquals("recording adapter", proxy.getMediationAdapterName());
    // False before any load, because requests starts empty.
    assertFalse(proxy.isLoading());
    AdRequestInfo info = new AdRequestInfo();
    info.birthDate = new Date(86_400_000L);
    info.contentUrl = "https://example.com/aquarium";
    info.keywords.add("fish");
    info.requestAgent = "agent";
    // The proxy writes the converted parcel and the stub reads it back; versionCode 7 and the
    // fields below check that round trip.
    proxy.loadAd(AdRequestConverter.createAdRequest(RuntimeEnvironment.getApplication(), info));
    // A null request must cross as well and arrive as null at index 1.
    proxy.loadAd(null);
    assertTrue(proxy.isLoading());
    AdRequestParcel arrived = loader.requests.get(0);
    assertEquals(7, arrived.versionCode);
    assertEquals(86_400_000L, arrived.birthTime);
    assertEquals("https://example.com/aquarium", arrived.contentUrl);
    assertEquals(Collections.singletonList("fish"), arrived.keywords);
    assertEquals("agent", arrived.requestAgent);
    assertNull(loader.requests.get(1));
    Parcel reply = Parcel.obtain();
    // INTERFACE_TRANSACTION replies with the descriptor string that the proxy and the stub share.
    assertTrue(loader.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
    assertEquals("com.google.android.gms.ads.internal.client.IAdLoader", reply.readString());
  }

  @Test
  public void appEventForwarderHandsBinderEventsToItsListener() throws RemoteException {
    List<String> events = new ArrayList<>();
    AppEventForwarder forwarder = new AppEventForwarder((name, info) -> events.add(name + "=" + info));
    Parcel data = Parcel.obtain();
    // The token must be the forwarder's own descriptor, or enforceInterface rejects the call.
    data.writeInterfaceToken(forwarder.getInterfaceDescriptor());
    data.writeString("level");
    data.writeString("3");
    Parcel reply = Parcel.obtain();
    assertTrue(forwarder.transact(1, data, reply, 0));
    // Throws if the stub reported an error, so getting past this line shows the call succeeded.
    reply.readException();
    assertEquals(Collections.singletonList("level=3"), events);
  }

  @Test
  public void timestampHolderAnswersWithTheValueItHolds() throws Exception {
    TimestampHolder holder = new TimestampHolder();
    java.lang.reflect.Field timestamp = TimestampHolder.class.getDeclaredField("timestampMillis");
    timestamp.setAccessible(true);
    // The field is set by reflection to the known value 1234.
    timestamp.setLong(holder, 1_234L);
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(holder.getInterfaceDescriptor());
    Parcel reply = Parcel.obtain();
    assertTrue(holder.transact(1, data, reply, 0));
    reply.readException();
    // The long is read after the no-exception header, in the stub's write order.
    assertEquals(1_234L, reply.readLong());
  }
}
