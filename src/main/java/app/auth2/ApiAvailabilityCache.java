/*
 * Caches Play services availability codes in a SparseIntArray keyed by a client's minimum APK
 * version. resolveErrorCode asks GoogleApiAvailabilityLight at most once per key until clear()
 * empties the cache.
 */
package app.auth2;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class ApiAvailabilityCache {
   private final SparseIntArray errorCodes;
   private com.google.android.gms.common.GoogleApiAvailabilityLight availability;

   public ApiAvailabilityCache(com.google.android.gms.common.GoogleApiAvailabilityLight availability) {
      this.errorCodes = new SparseIntArray();
      com.google.android.gms.common.internal.Preconditions.checkNotNull(availability);
      this.availability = availability;
   }

   /**
    * Returns -1 when the key has no entry. The context argument is not used.
    */
   public final int getCachedErrorCode(Context context, int key) {
      return this.errorCodes.get(key, -1);
   }

   @ResultIgnorabilityUnspecified
   public final int resolveErrorCode(Context context, com.google.android.gms.common.api.Api.Client client) {
      com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
      com.google.android.gms.common.internal.Preconditions.checkNotNull(client);
      boolean required = client.requiresGooglePlayServices();
      int found = 0;
      // A client that doesn't require Play services resolves to 0 without reading or writing the
      // cache.
      if (required) {
         int key = client.getMinApkVersion();
         int value = this.getCachedErrorCode(context, key);
         if (value != -1) {
            return value;
         }

         int index = 0;

         // A cached larger key with code 0 means this key resolves to 0 as well
         while(true) {
            if (index >= this.errorCodes.size()) {
               index = -1;
               break;
            }

            value = this.errorCodes.keyAt(index);
            if (value > key && this.errorCodes.get(value) == 0) {
               // found is still 0 here, so the result becomes 0. For example, key 5 with a cached
               // entry of 7 mapped to 0 gets 0 without a lookup.
               index = found;
               break;
            }

            ++index;
         }

         // -1 means no larger key with code 0 was found, so the real availability check runs and
         // its result is cached.
         if (index == -1) {
            index = this.availability.isGooglePlayServicesAvailable(context, key);
         }

         this.errorCodes.put(key, index);
         return index;
      } else {
         return 0;
      }
   }

   public final void clear() {
      this.errorCodes.clear();
   }
}
