/*
 * Decodes ParcelWriter's format in a fixed order: validateObjectHeader first, which returns the
 * object's end position; then, for each field, the caller reads the header int itself, chooses a
 * method by the header's low 16 bits, and passes the header in. skipUnknownField steps over ids
 * the caller does not handle. Every method leaves the position just past its field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads what ParcelWriter wrote. Each read method takes the field's header, already read.
 */
public final class ParcelReader {
  private ParcelReader() {
  }

  /** Reads the object's header and returns the position where the object ends. */
  public static int validateObjectHeader(Parcel parcel) {
    int header = parcel.readInt();
    // The size is read before the id check, because an external size consumes one more int; start
    // is therefore the position that beginObject returned to the writer.
    int size = readSize(parcel, header);
    int start = parcel.dataPosition();
    // Only a header whose low 16 bits equal 20293 is accepted, so the writer's beginObject must be
    // given that id.
    if ((header & 0xFFFF) != 20293) {
      throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
    }
    int end = start + size;
    // Rejects a negative size and an object that claims more bytes than the parcel holds; for
    // example, start 8 with size 100 in a parcel of size 60 gives end 108 and a ParseException.
    if (size < 0 || end > parcel.dataSize()) {
      throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
    }
    return end;
  }

  public static void skipUnknownField(Parcel parcel, int header) {
    int size = readSize(parcel, header);
    // Jumps over the payload without reading it, using the inline size or the extra size int.
    parcel.setDataPosition(parcel.dataPosition() + size);
  }

  public static int readInt(Parcel parcel, int header) {
    // The size is read and discarded so the position lands on the value; the writer always gives
    // int fields an inline size of 4.
    readSize(parcel, header);
    return parcel.readInt();
  }

  public static boolean readBoolean(Parcel parcel, int header) {
    // Any non-zero int reads as true, matching the 1 that writeBoolean writes.
    return readInt(parcel, header) != 0;
  }

  /** A field of size 0 reads as null. */
  public static String readString(Parcel parcel, int header) {
    int size = readSize(parcel, header);
    int start = parcel.dataPosition();
    // Size 0 is how the writer marks null; nothing follows, so there is nothing to skip.
    if (size == 0) {
      return null;
    }
    String value = parcel.readString();
    // Jumps to start + size instead of relying on where readString stopped, so any padding inside
    // the field is skipped as well.
    parcel.setDataPosition(start + size);
    return value;
  }

  /** A field of size 0 reads as null. The array comes from the creator's newArray. */
  @SuppressWarnings("unchecked")
  public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
    int size = readSize(parcel, header);
    int start = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    T[] values = (T[]) parcel.createTypedArray(creator);
    parcel.setDataPosition(start + size);
    return values;
  }

  private static int readSize(Parcel parcel, int header) {
    // Header 0xFFFF0003 has 0xFFFF in its top half, so the size comes from the next int; header
    // 0x00040002 carries an inline size of 4. The unsigned shift keeps the top half positive.
    return (header >>> 16) == 0xFFFF ? parcel.readInt() : header >>> 16;
  }

  /** Thrown when a parcel does not hold what its headers say. */
  public static class ParseException extends RuntimeException {
    public ParseException(String message, Parcel parcel) {
      // Adds the current position and the total size, to show where parsing failed.
      super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
  }
}
