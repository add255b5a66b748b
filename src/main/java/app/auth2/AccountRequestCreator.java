/*
 * Rebuilds an AccountRequest from a safe-parcel object. It reads field headers until the object's
 * end offset and matches ids 1 to 4 to version, account, index and sign-in account, as
 * AccountRequest.writeToParcel writes them.
 */
package app.auth2;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountRequestCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      // validateObjectHeader yields the end offset. An id that never appears keeps its default
      // below, so a missing field gives version 0, index 0 or null.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int version = 0;
      Account account = null;
      GoogleSignInAccount signInAccount = null;
      int index = 0;

      while (parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     // Any other id is skipped by the size in its header, so extra fields from a
                     // writer with more ids don't stop the loop.
                     SafeParcelReader.skipUnknownField(parcel, header);
                  } else {
                     signInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                  }
               } else {
                  index = SafeParcelReader.readInt(parcel, header);
               }
            } else {
               account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
            }
         } else {
            version = SafeParcelReader.readInt(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new AccountRequest(version, account, index, signInAccount);
   }

   public final Object[] newArray(int size) {
      return new AccountRequest[size];
   }
}
