package modules;

import app.di2.AppModule;

import com.ixretec.ixretec.api.services.IssuesApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Provides IssuesApi from AppModule.provideIssuesApi, as Hilt's generated factory does.
 */
public final class IssuesApiFactory {
  private IssuesApiFactory() {}

  public static IssuesApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIssuesApi(retrofit));
  }
}
