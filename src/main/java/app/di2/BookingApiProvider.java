/*
 * Creates the BookingApi through AppModule.provideBookingApi with the given Retrofit, and throws
 * NullPointerException if the result is null.
 */
package app.di2;

import com.ixretec.ixretec.api.services.BookingApi;

import retrofit2.Retrofit;

public final class BookingApiProvider {
  public static BookingApi provideBookingApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBookingApi(retrofit));
  }
}
