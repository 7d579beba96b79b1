/*
 * Converts an AdRequestInfo into an AdRequestParcel. Optional values become sentinels or nulls,
 * collections are copied into unmodifiable lists, and device- and caller-derived fields are added.
 * Only the static createAdRequest does any work.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.SearchAdRequestParcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

@AdsComponent
public final class AdRequestConverter {
  public static final AdRequestConverter instance = new AdRequestConverter();

  public static AdRequestConverter getInstance() {
    return instance;
  }
  
  protected AdRequestConverter() {
    
  }

  /**
   * keywords, testDevices, extras and neighboringContentUrls are dereferenced without null checks,
   * so they must be non-null.
   */
  public static AdRequestParcel createAdRequest(Context context, AdRequestInfo adRequestInfo)
  {
    Date birthDate = adRequestInfo.birthDate;
    long birthTime;
    // A missing birth date becomes -1, while a date one second past the epoch gives 1000.
    if (birthDate != null) {
      birthTime = birthDate.getTime();
    } else {
      birthTime = -1L;
    }
    Set<String> keywordSet = adRequestInfo.keywords;
    List<String> keywords;
    // An empty keyword set is sent as null, not as an empty list.
    if (!keywordSet.isEmpty()) {
      keywords = Collections.unmodifiableList(new ArrayList<>(keywordSet));
    } else {
      keywords = null;
    }
    // The request is flagged as a test request only when this device's hashed ID is in the
    // test-device set.
    boolean isTestDevice = adRequestInfo.testDevices.contains(AdServiceLocator.getDeviceHelper().getHashedDeviceId(context));
    // The bundle stored under the AdMob adapter's class name is also passed separately from the
    // full extras.
    Bundle adMobExtras = adRequestInfo.extras.getBundle(AdMobAdapter.class.getName());
    SearchAdConfig searchAdConfig = adRequestInfo.searchAdConfig;
    SearchAdRequestParcel searchAdRequest;
    if (searchAdConfig != null) {
      searchAdRequest = new SearchAdRequestParcel(searchAdConfig);
    } else {
      searchAdRequest = null;
    }
    String callerName = null;
    Context applicationContext = context.getApplicationContext();
    // The caller name comes from the current stack trace matched against the package name, and it
    // stays null when there is no application context.
    if (applicationContext != null)
    {
      String packageName = applicationContext.getPackageName();
      callerName = AdServiceLocator.getDeviceHelper().findCallerName(Thread.currentThread().getStackTrace(), packageName);
    }
    return new AdRequestParcel(7, birthTime, adMobExtras, adRequestInfo.gender, keywords, isTestDevice,
        adRequestInfo.tagForChildDirected, adRequestInfo.manualImpressions, adRequestInfo.publisherProvidedId,
        searchAdRequest, adRequestInfo.location, adRequestInfo.contentUrl, adRequestInfo.extras,
        adRequestInfo.customTargeting, Collections.unmodifiableList(new ArrayList<>(adRequestInfo.neighboringContentUrls)),
        adRequestInfo.requestAgent, callerName, adRequestInfo.useTestAds);
  }
}
