/*
 * Checks that AdSizeParcelCreator, reached through AdSizeParcel.CREATOR, reads back exactly what
 * writeToParcel wrote, including a nested array of sizes and a null format. It also checks that
 * the reader skips a field id it does not know, and throws when a field claims more bytes than its
 * object holds. The malformed parcels are built by hand with ParcelWriter.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.AdSizeParcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSizeParcelCreatorTest {
  private static AdSizeParcel read(Parcel parcel) {
    // Rewinds before reading, since writing leaves the position at the end of the data.
    parcel.setDataPosition(0);
    return (AdSizeParcel) AdSizeParcel.CREATOR.createFromParcel(parcel);
  }

  @Test
  public void writesAndReadsBackEveryFieldWithNestedSizes() {
    AdSizeParcel banner = new AdSizeParcel(1, "320x50_mb", 50, 150, false, 320, 960, null, false, true, false);
    // A null format, a width of -1 and flags opposite to the banner's mean that a swapped or
    // dropped field would show.
    AdSizeParcel size = new AdSizeParcel(3, null, 0, 1, true, -1, 2, new AdSizeParcel[] {banner}, true, false, true);
    Parcel parcel = Parcel.obtain();
    size.writeToParcel(parcel, 0);
    AdSizeParcel back = read(parcel);
    // The reader must consume exactly what was written, ending where the data ends.
    assertEquals(parcel.dataSize(), parcel.dataPosition());
    assertArrayEquals(new int[] {3, 0, 1, -1, 2}, new int[] {back.versionCode, back.height, back.heightPixels, back.width, back.widthPixels});
    assertNull(back.format);
    assertTrue(back.flag5 && back.flag9 && !back.flag10 && back.flag11);
    assertEquals(1, back.supportedSizes.length);
    AdSizeParcel nested = back.supportedSizes[0];
    assertArrayEquals(new int[] {1, 50, 150, 320, 960}, new int[] {nested.versionCode, nested.height, nested.heightPixels, nested.width, nested.widthPixels});
    assertEquals("320x50_mb", nested.format);
    assertFalse(nested.flag5 || nested.flag9 || !nested.flag10 || nested.flag11);
    assertNull(nested.supportedSizes);
  }

  @Test
  public void unknownFieldsAreSkippedAndOverreadsThrow() {
    Parcel parcel = Parcel.obtain();
    int start = ParcelWriter.beginObject(parcel, 20293);
    ParcelWriter.writeInt(parcel, 1, 4);
    // AdSizeParcel defines no field 99; reading 728 for field 6 afterwards proves the unknown
    // field was skipped by its length.
    ParcelWriter.writeString(parcel, 99, "added later");
    ParcelWriter.writeInt(parcel, 6, 728);
    ParcelWriter.finishObject(parcel, start);
    AdSizeParcel size = read(parcel);
    assertEquals(4, size.versionCode);
    assertEquals(728, size.width);

    // A field that says it holds 8 bytes in an object that ends after 4 of them.
    Parcel overread = Parcel.obtain();
    start = ParcelWriter.beginObject(overread, 20293);
    // The size sits in the high 16 bits and field id 99 in the low 16 bits.
    overread.writeInt(8 << 16 | 99);
    overread.writeInt(0);
    ParcelWriter.finishObject(overread, start);
    // These words lie outside the object, so the parcel itself holds 8 more bytes; the throw shows
    // that the reader checks against the object's end, not the parcel's.
    overread.writeInt(0);
    overread.writeInt(0);
    assertThrows(ParcelReader.ParseException.class, () -> read(overread));
  }
}
