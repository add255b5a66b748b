package app.di2;

import com.ixretec.ixretec.api.services.BookingApi;

import retrofit2.Retrofit;

/**
 * No state; the API is whatever AppModule builds from this Retrofit.
 */
public final class BookingApiProvider implements mb.d_2 {
  public static BookingApi provideBookingApi(Retrofit retrofit) {
    return mb.c_2.d(AppModule.INSTANCE.provideBookingApi(retrofit));
  }
}
