/*
 * Tests AdRequestConverter.createAdRequest in two ways: one case fills every AdRequestInfo field
 * and checks where each lands in the AdRequestParcel, and another checks the defaults an empty
 * request gets. The full case also checks which values stay the same objects and which are copied.
 * A third case checks that AdServiceLocator returns the same instances on every call. Contexts are
 * wrapped so that the application context the converter consults can be swapped, or made null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.location.Location;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.internal.client.AdRequestParcel;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRequestConverterTest {
  /** A context whose application context is the given one. */
  static Context withApplicationContext(Context applicationContext) {
    // Only getApplicationContext is overridden; every other call goes to the Robolectric
    // application, so even a null argument leaves a usable context.
    return new ContextWrapper(RuntimeEnvironment.getApplication()) {
      @Override
      public Context getApplicationContext() {
        return applicationContext;
      }
    };
  }

  @Test
  public void createAdRequestCarriesTheRequestOver() {
    // The app's package is this package, so the first frame in it is the converter's own.
    Context context = withApplicationContext(new ContextWrapper(RuntimeEnvironment.getApplication()) {
      @Override
      public String getPackageName() {
        return "unnamed";
      }
    });
    AdRequestInfo info = new AdRequestInfo();
    info.birthDate = new Date(1_000L);
    info.contentUrl = "https://example.com/";
    info.gender = 2;
    info.keywords.add("fish");
    // Adding this device's own hashed id is what makes isTestDevice true; the bare case, which has
    // no test devices, gives false.
    info.testDevices.add(AdServiceLocator.getDeviceHelper().getHashedDeviceId(context));
    info.tagForChildDirected = 1;
    info.location = new Location("gps");
    Bundle adMobExtras = new Bundle();
    adMobExtras.putString("color", "blue");
    // This nested bundle, keyed by AdMobAdapter's class name, comes back as adMobExtras as the
    // very same object.
    info.extras.putBundle(AdMobAdapter.class.getName(), adMobExtras);
    info.manualImpressions = true;
    info.publisherProvidedId = "ppid";
    info.searchAdConfig = new SearchAdConfig();
    info.useTestAds = true;
    info.customTargeting.putString("tank", "reef");
    info.neighboringContentUrls.add("https://example.com/next");
    info.requestAgent = "agent";

    AdRequestParcel request = AdRequestConverter.createAdRequest(context, info);
    // No info field sets this; the test expects the converter to supply 7 itself.
    assertEquals(7, request.versionCode);
    assertEquals(1_000L, request.birthTime);
    assertSame(adMobExtras, request.adMobExtras);
    assertEquals(2, request.gender);
    assertEquals(Collections.singletonList("fish"), request.keywords);
    // Keywords come back unmodifiable, so the request's list cannot be changed after conversion.
    assertThrows(UnsupportedOperationException.class, () -> request.keywords.add("coral"));
    assertTrue(request.isTestDevice);
    assertEquals(1, request.tagForChildDirected);
    assertTrue(request.manualImpressions);
    assertEquals("ppid", request.publisherProvidedId);
    assertNotNull(request.searchAdRequest);
    // Location, extras and customTargeting are the same objects as in info, so later changes to
    // them show in the request; neighboringContentUrls, checked below, behaves differently.
    assertSame(info.location, request.location);
    assertEquals("https://example.com/", request.contentUrl);
    assertSame(info.extras, request.extras);
    assertSame(info.customTargeting, request.customTargeting);
    // The request still holds one URL after this add, which shows it keeps its own copy of the
    // list.
    info.neighboringContentUrls.add("https://example.com/later");
    assertEquals(Arrays.asList("https://example.com/next"), request.neighboringContentUrls);
    assertEquals("agent", request.requestAgent);
    assertEquals(AdRequestConverter.class.getName(), request.callerName);
    assertTrue(request.useTestAds);
  }

  @Test
  public void bareRequestConvertsWithItsDefaults() {
    // A null application context and an empty info give these defaults: a birth time of -1 with no
    // birth date, null keywords and extras, no caller name, and an empty (not null) list of
    // neighboring URLs.
    AdRequestParcel request = AdRequestConverter.createAdRequest(withApplicationContext(null), new AdRequestInfo());
    assertEquals(-1L, request.birthTime);
    assertNull(request.keywords);
    assertFalse(request.isTestDevice);
    assertNull(request.adMobExtras);
    assertNull(request.searchAdRequest);
    assertNull(request.callerName);
    assertEquals(Collections.emptyList(), request.neighboringContentUrls);
  }

  @Test
  public void serviceLocatorGivesTheSameServicesOnEveryCall() {
    assertNotNull(AdServiceLocator.getServices());
    // assertSame compares identity, so a locator that built new services on each call would fail
    // here.
    assertSame(AdServiceLocator.getServices(), AdServiceLocator.getServices());
    assertSame(AdServiceLocator.getDeviceHelper(), AdServiceLocator.getDeviceHelper());
  }
}
