/*
 * Base for dialog buttons that launch an intent. onClick calls the subclass's launch() and then
 * always dismisses the dialog, even when launching throws. The two factories choose whether the
 * intent starts from an activity or from a LifecycleFragment.
 */
package app.auth2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

public abstract class IntentDialogClickListener implements DialogInterface.OnClickListener {
   public static IntentDialogClickListener createForActivity(Activity activity, Intent intent, int requestCode) {
      return new ActivityResultStarter(intent, activity, requestCode);
   }

   public static IntentDialogClickListener createForFragment(com.google.android.gms.common.api.internal.LifecycleFragment fragment, Intent intent, int requestCode) {
      return new FragmentResultStarter(intent, fragment, 2);
   }

   @Override
   public final void onClick(DialogInterface dialog, int button) {
      try {
         this.launch();
      } catch (ActivityNotFoundException ignored) {
         String fingerprint = Build.FINGERPRINT;
         if (fingerprint.contains("generic")) {

         }

      } finally {
         dialog.dismiss();
      }

   }

   protected abstract void launch();
}
