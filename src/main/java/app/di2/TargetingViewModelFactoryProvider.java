package app.di2;

import android.app.Application;

import com.ixretec.ixretec.ui.targeting.TargetingViewModel;

/**
 * The method name says factory, but it returns TargetingViewModel.DefaultStrings from
 * provideTargetingStrings.
 */
public final class TargetingViewModelFactoryProvider implements mb.d_2 {
  public static TargetingViewModel.DefaultStrings provideTargetingViewModelFactory(
      Application application) {
    return mb.c_2.d(AppModule.INSTANCE.provideTargetingStrings(application));
  }
}
