package app.auth2;

final class ConnectionFailedAdapter implements r7.c_2.b_2 {
   final q7.i_2 listener;

   ConnectionFailedAdapter(q7.i_2 listener) {
      this.listener = listener;
   }

   /**
    * The failure result goes straight to the wrapped listener.
    */
   @Override
   public final void y(o7.b_2 result) {
      this.listener.y(result);
   }
}
