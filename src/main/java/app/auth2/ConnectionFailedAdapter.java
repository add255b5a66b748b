/*
 * Adapts an OnConnectionFailedListener to the BaseGmsClient failure-listener interface and hands
 * each ConnectionResult straight to the wrapped listener.
 */
package app.auth2;

final class ConnectionFailedAdapter implements com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener {
   final com.google.android.gms.common.api.internal.OnConnectionFailedListener listener;

   ConnectionFailedAdapter(com.google.android.gms.common.api.internal.OnConnectionFailedListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
      this.listener.onConnectionFailed(result);
   }
}
