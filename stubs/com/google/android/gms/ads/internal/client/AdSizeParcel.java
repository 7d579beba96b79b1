// Stand-in for Google's ad size parcel, which no registry here serves: the fields and constructor
// that AdSizeParcelCreator uses, parcelled through AdSizeParcelCreator.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AdSizeParcelCreator;

public final class AdSizeParcel implements Parcelable {
  public static final AdSizeParcelCreator CREATOR = new AdSizeParcelCreator();

  public final int versionCode;
  public final String format;
  public final int height;
  public final int heightPixels;
  public final boolean flag5;
  public final int width;
  public final int widthPixels;
  public final AdSizeParcel[] supportedSizes;
  public final boolean flag9;
  public final boolean flag10;
  public final boolean flag11;

  public AdSizeParcel(int versionCode, String format, int height, int heightPixels, boolean flag5,
      int width, int widthPixels, AdSizeParcel[] supportedSizes, boolean flag9, boolean flag10,
      boolean flag11) {
    this.versionCode = versionCode;
    this.format = format;
    this.height = height;
    this.heightPixels = heightPixels;
    this.flag5 = flag5;
    this.width = width;
    this.widthPixels = widthPixels;
    this.supportedSizes = supportedSizes;
    this.flag9 = flag9;
    this.flag10 = flag10;
    this.flag11 = flag11;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    AdSizeParcelCreator.writeToParcel(this, out, flags);
  }
}
