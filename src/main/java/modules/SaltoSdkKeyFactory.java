package modules;

import android.content.Context;

import com.ixretec.ixretec.R;

import dagger.internal.Preconditions;

/**
 * Provides the Salto SDK key from the salto_sdk_key setting, as Hilt's generated factory does.
 */
public final class SaltoSdkKeyFactory {
  private SaltoSdkKeyFactory() {}

  public static String provide(Context context) {
    return Preconditions.checkNotNullFromProvides(context.getString(R.string.salto_sdk_key));
  }
}
