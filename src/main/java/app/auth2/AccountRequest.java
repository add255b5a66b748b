/*
 * Holds an account, an int index and a sign-in account as a parcelable value. It writes them as a
 * safe-parcel object with field ids 1 to 4, in the order version, account, index, sign-in account.
 * AccountRequestCreator reads the same ids back, so the ids and types in both files must stay in
 * step.
 */
package app.auth2;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountRequest extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
   public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();

   /**
    * Written as field 1. The public constructor always sets it to 2, and a value read from a
    * parcel keeps whatever the writer put there.
    */
   final int version;
   private final Account account;
   private final int index;
   private final GoogleSignInAccount signInAccount;

   AccountRequest(int version, Account account, int index, GoogleSignInAccount signInAccount) {
      this.version = version;
      this.account = account;
      this.index = index;
      this.signInAccount = signInAccount;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // beginObjectHeader returns the header position that finishObjectHeader needs in order to
      // fill in the object's length after all fields are written.
      int start = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
      com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 1, this.version);
      com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
      com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 3, this.index);
      com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, 4, this.signInAccount, flags, false);
      com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
   }

   public AccountRequest(Account account, int index, GoogleSignInAccount signInAccount) {
      this(2, account, index, signInAccount);
   }
}
