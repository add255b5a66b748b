/*
 * Returns the TargetingViewModel.DefaultStrings that AppModule.provideTargetingStrings builds from
 * the application, and throws NullPointerException when that module method returns null.
 */
package app.di2;

import android.app.Application;

import com.ixretec.ixretec.ui.targeting.TargetingViewModel;

public final class TargetingViewModelFactoryProvider {
  public static TargetingViewModel.DefaultStrings provideTargetingViewModelFactory(
      Application application) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTargetingStrings(application));
  }
}
