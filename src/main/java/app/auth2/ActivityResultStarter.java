/*
 * Dialog click action that starts the held intent from an activity for a result, using the stored
 * request code, and does nothing when the intent is null.
 */
package app.auth2;

import android.app.Activity;
import android.content.Intent;

final class ActivityResultStarter extends IntentDialogClickListener {
   final Intent intent;
   final Activity activity;
   final int requestCode;

   ActivityResultStarter(Intent intent, Activity activity, int requestCode) {
      this.intent = intent;
      this.activity = activity;
      this.requestCode = requestCode;
   }

   @Override
   public final void launch() {
      Intent intent = this.intent;
      if (intent != null) {
         this.activity.startActivityForResult(intent, this.requestCode);
      }

   }
}
