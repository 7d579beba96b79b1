// Stand-in for Google's ad request parcel, which no registry here serves: the constructor that
// AdRequestConverter calls, and a Parcelable form so that the request can cross AdLoader's binder.
package com.google.android.gms.ads.internal.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SearchAdConfig;

import java.util.List;

public final class AdRequestParcel implements Parcelable {
  public static final Creator<AdRequestParcel> CREATOR = new Creator<AdRequestParcel>() {
    @Override
    public AdRequestParcel createFromParcel(Parcel in) {
      // A search-ad request always comes back as a new, empty one, unlike the SDK's parcel, which
      // carries its values across.
      return new AdRequestParcel(in.readInt(), in.readLong(), in.readBundle(), in.readInt(),
          in.createStringArrayList(), in.readInt() != 0, in.readInt(), in.readInt() != 0,
          in.readString(), in.readInt() != 0 ? new SearchAdRequestParcel(new SearchAdConfig()) : null,
          in.readTypedObject(Location.CREATOR), in.readString(), in.readBundle(), in.readBundle(),
          in.createStringArrayList(), in.readString(), in.readString(), in.readInt() != 0);
    }

    @Override
    public AdRequestParcel[] newArray(int size) {
      return new AdRequestParcel[size];
    }
  };

  public final int versionCode;
  public final long birthTime;
  public final Bundle adMobExtras;
  public final int gender;
  public final List<String> keywords;
  public final boolean isTestDevice;
  public final int tagForChildDirected;
  public final boolean manualImpressions;
  public final String publisherProvidedId;
  public final SearchAdRequestParcel searchAdRequest;
  public final Location location;
  public final String contentUrl;
  public final Bundle extras;
  public final Bundle customTargeting;
  public final List<String> neighboringContentUrls;
  public final String requestAgent;
  public final String callerName;
  public final boolean useTestAds;

  public AdRequestParcel(int versionCode, long birthTime, Bundle adMobExtras, int gender,
      List<String> keywords, boolean isTestDevice, int tagForChildDirected, boolean manualImpressions,
      String publisherProvidedId, SearchAdRequestParcel searchAdRequest, Location location,
      String contentUrl, Bundle extras, Bundle customTargeting, List<String> neighboringContentUrls,
      String requestAgent, String callerName, boolean useTestAds) {
    this.versionCode = versionCode;
    this.birthTime = birthTime;
    this.adMobExtras = adMobExtras;
    this.gender = gender;
    this.keywords = keywords;
    this.isTestDevice = isTestDevice;
    this.tagForChildDirected = tagForChildDirected;
    this.manualImpressions = manualImpressions;
    this.publisherProvidedId = publisherProvidedId;
    this.searchAdRequest = searchAdRequest;
    this.location = location;
    this.contentUrl = contentUrl;
    this.extras = extras;
    this.customTargeting = customTargeting;
    this.neighboringContentUrls = neighboringContentUrls;
    this.requestAgent = requestAgent;
    this.callerName = callerName;
    this.useTestAds = useTestAds;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /** The search-ad parcel carries no values, so only whether there is one is written. */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Plain values are written in a fixed order, with no field ids or lengths as the SDK's
    // safe-parcel format has, so the reader above must take them in exactly this order.
    out.writeInt(versionCode);
    out.writeLong(birthTime);
    out.writeBundle(adMobExtras);
    out.writeInt(gender);
    out.writeStringList(keywords);
    out.writeInt(isTestDevice ? 1 : 0);
    out.writeInt(tagForChildDirected);
    out.writeInt(manualImpressions ? 1 : 0);
    out.writeString(publisherProvidedId);
    out.writeInt(searchAdRequest != null ? 1 : 0);
    out.writeTypedObject(location, flags);
    out.writeString(contentUrl);
    out.writeBundle(extras);
    out.writeBundle(customTargeting);
    out.writeStringList(neighboringContentUrls);
    out.writeString(requestAgent);
    out.writeString(callerName);
    out.writeInt(useTestAds ? 1 : 0);
  }
}
