/*
 * Reads a MethodInvocation from a safe-parcel object. Field ids 1 to 9 map to three ints, two
 * longs, two strings and two more ints, and they are passed to the constructor in id order.
 * Unknown ids are skipped. newArray supplies a MethodInvocation array for Parcelable array reads.
 */
package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NineFieldParcelCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int id = 0;
      int title = 0;
      int price = 0;
      long api = 0L;
      long custom = 0L;
      String icon = null;
      String desc = null;
      int type = 0;
      // Field 9 defaults to -1 rather than 0. A parcel without id 9 yields -1, while every other
      // missing int or long yields 0 and missing strings stay null.
      int rem = -1;
      int header;

      while(parcel.dataPosition() < end) {
         header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
            case 1:
               id = SafeParcelReader.readInt(parcel, header);
               break;
            case 2:
               title = SafeParcelReader.readInt(parcel, header);
               break;
            case 3:
               price = SafeParcelReader.readInt(parcel, header);
               break;
            case 4:
               api = SafeParcelReader.readLong(parcel, header);
               break;
            case 5:
               custom = SafeParcelReader.readLong(parcel, header);
               break;
            case 6:
               icon = SafeParcelReader.createString(parcel, header);
               break;
            case 7:
               desc = SafeParcelReader.createString(parcel, header);
               break;
            case 8:
               type = SafeParcelReader.readInt(parcel, header);
               break;
            case 9:
               rem = SafeParcelReader.readInt(parcel, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws if the read position is not exactly at the end offset from validateObjectHeader, so
      // a field that overruns the object fails here.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new com.google.android.gms.common.internal.MethodInvocation(id, title, price, api, custom, icon, desc, type, rem);
   }

   public final Object[] newArray(int size) {
      return new com.google.android.gms.common.internal.MethodInvocation[size];
   }
}
