package app.auth2;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountRequest extends s7.a_2 {
   public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();

   /**
    * version is 2 for every object built through the public constructor.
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
      // Field ids 1–4 here must match the ids AccountRequestCreator reads, or values land in the
      // wrong fields.
      int start = s7.b_2.a(parcel);
      s7.b_2.l(parcel, 1, this.version);
      s7.b_2.q(parcel, 2, this.account, flags, false);
      s7.b_2.l(parcel, 3, this.index);
      s7.b_2.q(parcel, 4, this.signInAccount, flags, false);
      s7.b_2.b(parcel, start);
   }

   /**
    * The version always written is 2, whatever the caller passes.
    */
   public AccountRequest(Account account, int index, GoogleSignInAccount signInAccount) {
      this(2, account, index, signInAccount);
   }
}
