/*
 * Drives each public entry point once under Robolectric and prints the result. A listener event
 * goes through AdListenerWrapper, and an AdRequestInfo is converted into an AdRequestParcel and
 * passed through the AdLoader proxy to a recording loader. The service locator's identity is
 * checked, an AdSizeParcel is written and read back, basic AFMA signals are collected, and two
 * binder transactions are made by hand. The steps share only the application context and the
 * converted request, which the loader step reuses.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;

import com.google.ads.afma.nano.Google3NanoAfmaSignals;
import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Calls each public job of the ad library once, as a caller would, and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryExample {
  @Test
  public void run() throws Exception {
    Context context = RuntimeEnvironment.getApplication();

    AdListenerWrapper wrapper = new AdListenerWrapper();
    wrapper.delegate = new AdListener() {
      @Override
      public void onAdLoaded() {
        System.out.println("listener: ad loaded");
      }
    };
    // This reaches the anonymous listener only because delegate was set first; the wrapper test
    // shows that events sent with no delegate are dropped.
    wrapper.onAdLoaded();

    AdRequestInfo info = new AdRequestInfo();
    info.contentUrl = "https://example.com/aquarium";
    info.keywords.add("fish");
    AdRequestParcel request = AdRequestConverter.createAdRequest(context, info);
    System.out.println("request: birth " + request.birthTime + ", keywords " + request.keywords
        + ", test device " + request.isTestDevice + ", caller " + request.callerName);

    AdBindersTest.RecordingLoader loader = new AdBindersTest.RecordingLoader();
    AdLoader remote = new AdLoader.AdLoaderStub.AdLoaderProxy(loader);
    remote.loadAd(request);
    // The first request the loader recorded shows that the content URL set above came through the
    // proxy.
    System.out.println("loader: " + remote.getMediationAdapterName() + ", loading " + remote.isLoading()
        + ", content url " + loader.requests.get(0).contentUrl);

    System.out.println("services: same on each call " + (AdServiceLocator.getServices() == AdServiceLocator.getServices()));

    Parcel parcel = Parcel.obtain();
    new AdSizeParcel(1, "320x50", 50, 150, false, 320, 960, null, false, false, false).writeToParcel(parcel, 0);
    // Rewinds to the start so the creator reads what was just written; otherwise reading would
    // begin at the end of the data.
    parcel.setDataPosition(0);
    AdSizeParcel size = (AdSizeParcel) AdSizeParcel.CREATOR.createFromParcel(parcel);
    System.out.println("ad size: " + size.format + " " + size.width + "x" + size.height);

    AfmaSignalsCollector collector = new AfmaSignalsCollector(context, "1.2") {
    };
    Google3NanoAfmaSignals.AFMASignals signals = collector.collectBasicSignals(context);
    System.out.println("signals: afma version " + signals.afmaVersion);

    Parcel event = Parcel.obtain();
    AppEventForwarder forwarder = new AppEventForwarder(
        (name, value) -> System.out.println("app event: " + name + "=" + value));
    // Following the usual Android binder convention, the interface token goes first, ahead of the
    // name and value.
    event.writeInterfaceToken(forwarder.getInterfaceDescriptor());
    event.writeString("level");
    event.writeString("3");
    forwarder.transact(1, event, Parcel.obtain(), 0);

    Parcel time = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    TimestampHolder holder = new TimestampHolder();
    time.writeInterfaceToken(holder.getInterfaceDescriptor());
    holder.transact(1, time, reply, 0);
    // The reply starts with an exception header, so readException must come before readLong.
    reply.readException();
    System.out.println("timestamp: " + reply.readLong());
  }
}
