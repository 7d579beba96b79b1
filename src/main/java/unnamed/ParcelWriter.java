/*
 * Encodes objects for ParcelReader: call beginObject, write the fields, then call finishObject
 * with the position that beginObject returned. Variable-size fields reserve a size slot and fill
 * it in afterwards. Begin and finish calls must nest in matching pairs, because each finish
 * patches only the slot just before its own start.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes objects as a list of fields. Each field starts with a header int whose low 16 bits are
 * the field id. The high 16 bits hold the field's size in bytes, or 0xFFFF when the size follows
 * as a separate int. An object is a field of its own whose size covers all of its fields.
 */
public final class ParcelWriter {
  private ParcelWriter() {
  }

  /** Writes the object's header and returns where its fields start, for finishObject. */
  public static int beginObject(Parcel parcel, int id) {
    return beginField(parcel, id);
  }

  /** Fills in the size of the object that begins at start. */
  public static void finishObject(Parcel parcel, int start) {
    finishField(parcel, start);
  }

  public static void writeInt(Parcel parcel, int id, int value) {
    // 4 << 16 | id puts the inline size 4 in the high half, so id 2 gives header 0x00040002 and no
    // separate size int follows.
    parcel.writeInt(4 << 16 | id);
    parcel.writeInt(value);
  }

  public static void writeBoolean(Parcel parcel, int id, boolean value) {
    writeInt(parcel, id, value ? 1 : 0);
  }

  /** A null value is written as a field of size 0. */
  public static void writeString(Parcel parcel, int id, String value) {
    int start = beginField(parcel, id);
    if (value != null) {
      parcel.writeString(value);
    }
    finishField(parcel, start);
  }

  /** A null array is written as a field of size 0. */
  public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] values, int flags) {
    int start = beginField(parcel, id);
    if (values != null) {
      parcel.writeTypedArray(values, flags);
    }
    finishField(parcel, start);
  }

  private static int beginField(Parcel parcel, int id) {
    // Marks the size as external and writes a placeholder 0 that finishField overwrites once the
    // payload length is known.
    parcel.writeInt(0xFFFF0000 | id);
    parcel.writeInt(0);
    // The returned position is where the payload starts; the placeholder sits in the 4 bytes just
    // before it.
    return parcel.dataPosition();
  }

  private static void finishField(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    // start - 4 is beginField's placeholder; a payload from position 16 to 40 stores 24 there. The
    // position then returns to end so later writes append.
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }
}
