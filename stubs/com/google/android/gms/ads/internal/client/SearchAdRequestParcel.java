// Stand-in for Google's search-ad request parcel, which no registry here serves: the constructor
// that AdRequestConverter calls. The settings it is made from carry no values.
package com.google.android.gms.ads.internal.client;

import unnamed.SearchAdConfig;

public final class SearchAdRequestParcel {
  /**
   * Ignores its settings and keeps no fields, unlike the SDK's parcel, which copies the search
   * ad's values.
   */
  public SearchAdRequestParcel(SearchAdConfig searchAdConfig) {
  }
}
