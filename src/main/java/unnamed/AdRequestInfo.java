/*
 * Carries one ad request's targeting data as public fields that the caller sets directly; as the
 * tests show, AdRequestConverter.createAdRequest reads this into a request parcel.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The data of one ad request, as the caller fills it in. The sets, lists and bundles start empty,
 * so a bare request converts.
 */
public final class AdRequestInfo {
  /**
   * Null means unset; the test shows Date(86_400_000) arriving as the parcel's birthTime of
   * 86_400_000.
   */
  public Date birthDate;
  public String contentUrl;
  public int gender;
  /**
   * The collections are final, so callers add to them and never replace them.
   */
  public final Set<String> keywords = new HashSet<>();
  public final Set<String> testDevices = new HashSet<>();
  public int tagForChildDirected;
  public Location location;
  public final Bundle extras = new Bundle();
  public boolean manualImpressions;
  public String publisherProvidedId;
  public SearchAdConfig searchAdConfig;
  public boolean useTestAds;
  public final Bundle customTargeting = new Bundle();
  public final List<String> neighboringContentUrls = new ArrayList<>();
  public String requestAgent;
}
