/*
 * Writes and reads AdSizeParcel in a tagged-field format. Each field is stored under a numeric id
 * between an object header and its finish, and the reader loops over fields up to the recorded
 * end, dispatching on id. Because fields are matched by id, unknown ids are skipped and absent
 * ones keep their defaults. The write order of ids 1 to 11 can therefore change without breaking
 * the reader, as long as the ids themselves stay the same.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.AdSizeParcel;

public final class AdSizeParcelCreator
    implements Parcelable.Creator
{

    public static void writeToParcel(AdSizeParcel adSizeParcel, Parcel parcel, int flags)
    {
        // The value returned by beginObject must be passed to finishObject after the last field is
        // written.
        int headerStart = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, adSizeParcel.versionCode);
        ParcelWriter.writeString(parcel, 2, adSizeParcel.format);
        ParcelWriter.writeInt(parcel, 3, adSizeParcel.height);
        ParcelWriter.writeInt(parcel, 4, adSizeParcel.heightPixels);
        ParcelWriter.writeBoolean(parcel, 5, adSizeParcel.flag5);
        ParcelWriter.writeInt(parcel, 6, adSizeParcel.width);
        ParcelWriter.writeInt(parcel, 7, adSizeParcel.widthPixels);
        // Nested sizes are written with the same flags and read back with AdSizeParcel.CREATOR, so
        // the format recurses.
        ParcelWriter.writeTypedArray(parcel, 8, adSizeParcel.supportedSizes, flags);
        ParcelWriter.writeBoolean(parcel, 9, adSizeParcel.flag9);
        ParcelWriter.writeBoolean(parcel, 10, adSizeParcel.flag10);
        ParcelWriter.writeBoolean(parcel, 11, adSizeParcel.flag11);
        ParcelWriter.finishObject(parcel, headerStart);
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        boolean flag11 = false;
        // validateObjectHeader yields the end position of this object's data, and the loop must
        // stop exactly there.
        int end = ParcelReader.validateObjectHeader(parcel);
        AdSizeParcel[] supportedSizes = null;
        boolean flag10 = false;
        boolean flag9 = false;
        int widthPixels = 0;
        int width = 0;
        boolean flag5 = false;
        int heightPixels = 0;
        int height = 0;
        String format = null;
        int versionCode = 0;
        while(parcel.dataPosition() < end) 
        {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header, and the full header goes to the read
            // helpers. For example, a header of 0x00050003 selects id 3, height.
            switch(0xffff & header)
            {
            default:
                ParcelReader.skipUnknownField(parcel, header);
                break;

            case 1:
                versionCode = ParcelReader.readInt(parcel, header);
                break;

            case 2:
                format = ParcelReader.readString(parcel, header);
                break;

            case 3:
                height = ParcelReader.readInt(parcel, header);
                break;

            case 4:
                heightPixels = ParcelReader.readInt(parcel, header);
                break;

            case 5:
                flag5 = ParcelReader.readBoolean(parcel, header);
                break;

            case 6:
                width = ParcelReader.readInt(parcel, header);
                break;

            case 7:
                widthPixels = ParcelReader.readInt(parcel, header);
                break;

            case 8:
                supportedSizes = ParcelReader.createTypedArray(parcel, header, AdSizeParcel.CREATOR);
                break;

            case 9:
                flag9 = ParcelReader.readBoolean(parcel, header);
                break;

            case 10:
                flag10 = ParcelReader.readBoolean(parcel, header);
                break;

            case 11:
                flag11 = ParcelReader.readBoolean(parcel, header);
                break;
            }
        }
        // Ending past end means a field read ran beyond this object's bounds. That is reported as
        // a ParseException rather than returning a partly filled size.
        if(parcel.dataPosition() != end)
            throw new ParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        else
            return new AdSizeParcel(versionCode, format, height, heightPixels, flag5, width, widthPixels, supportedSizes, flag9, flag10, flag11);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new AdSizeParcel[size];
    }
}
