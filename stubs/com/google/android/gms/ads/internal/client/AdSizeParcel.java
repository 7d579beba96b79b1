// Stand-in for Google's ad size parcel, which no registry here serves: the fields and constructor
// that AdSizeParcelCreator uses, parcelled through AdSizeParcelCreator.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AdSizeParcelCreator;

public final class AdSizeParcel implements Parcelable {
  public static final AdSizeParcelCreator CREATOR = new AdSizeParcelCreator();

  public final int a;
  public final String a_3;
  public final int b;
  public final int c;
  public final boolean a_4;
  public final int d;
  public final int e;
  public final AdSizeParcel[] a_5;
  public final boolean b_3;
  public final boolean c_3;
  public final boolean d_3;

  public AdSizeParcel(int versionCode, String format, int height, int heightPixels, boolean flag5,
      int width, int widthPixels, AdSizeParcel[] supportedSizes, boolean flag9, boolean flag10,
      boolean flag11) {
    a = versionCode;
    a_3 = format;
    b = height;
    c = heightPixels;
    a_4 = flag5;
    d = width;
    e = widthPixels;
    a_5 = supportedSizes;
    b_3 = flag9;
    c_3 = flag10;
    d_3 = flag11;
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
