package app.auth2;

import android.content.Intent;

final class FragmentResultStarter extends IntentDialogClickListener {
   final Intent intent;
   final q7.g_2 fragment;

   FragmentResultStarter(Intent intent, q7.g_2 fragment, int requestCode) {
      this.intent = intent;
      this.fragment = fragment;
   }

   /**
    * As in the activity variant, a null intent launches nothing.
    */
   @Override
   public final void launch() {
      Intent intent = this.intent;
      if (intent != null) {
         this.fragment.startActivityForResult(intent, 2);
      }

   }
}
