package app.auth2;

import android.os.Bundle;

final class ConnectionCallbacksAdapter implements r7.c_2.a_2 {
   final q7.d_2 callbacks;

   ConnectionCallbacksAdapter(q7.d_2 callbacks) {
      this.callbacks = callbacks;
   }

   /**
    * Both callbacks pass their arguments through unchanged to the wrapped callbacks.
    */
   @Override
   public final void B(Bundle bundle) {
      this.callbacks.B(bundle);
   }

   @Override
   public final void F(int cause) {
      this.callbacks.F(cause);
   }
}
