package modules;

import app.di2.AppModule;

import com.ixretec.ixretec.api.services.FilesApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Provides FilesApi from AppModule.provideFilesApi, as Hilt's generated factory does.
 */
public final class FilesApiFactory {
  private FilesApiFactory() {}

  public static FilesApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFilesApi(retrofit));
  }
}
