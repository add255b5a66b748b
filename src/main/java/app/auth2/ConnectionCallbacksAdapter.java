/*
 * Adapts a ConnectionCallbacks object to the BaseGmsClient connection-callback interface. It
 * passes onConnected bundles and onConnectionSuspended causes straight through to the wrapped
 * object, unchanged.
 */
package app.auth2;

import android.os.Bundle;

final class ConnectionCallbacksAdapter implements com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks {
   final com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks;

   ConnectionCallbacksAdapter(com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks) {
      this.callbacks = callbacks;
   }

   @Override
   public final void onConnected(Bundle bundle) {
      this.callbacks.onConnected(bundle);
   }

   @Override
   public final void onConnectionSuspended(int cause) {
      this.callbacks.onConnectionSuspended(cause);
   }
}
