/*
 * Dialog click action that starts the held intent for a result from a LifecycleFragment with
 * request code 2, and does nothing when the intent is null.
 */
package app.auth2;

import android.content.Intent;

final class FragmentResultStarter extends IntentDialogClickListener {
   final Intent intent;
   final com.google.android.gms.common.api.internal.LifecycleFragment fragment;

   FragmentResultStarter(Intent intent, com.google.android.gms.common.api.internal.LifecycleFragment fragment, int requestCode) {
      this.intent = intent;
      this.fragment = fragment;
   }

   @Override
   public final void launch() {
      Intent intent = this.intent;
      if (intent != null) {
         this.fragment.startActivityForResult(intent, 2);
      }

   }
}
