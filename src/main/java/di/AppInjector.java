/*
 * Static setters that write each injected dependency straight into one of App's fields, one method
 * per field, so injection code can fill App without reflection. The private constructor keeps the
 * class from being instantiated.
 */
package di;

import com.ixretec.ixretec.App;
import com.launchdarkly.sdk.android.LDClient;

import io.getstream.chat.android.client.ChatClient;

/**
 * Sets App's injected members, as Hilt's members injector does.
 */
public final class AppInjector {
  private AppInjector() {}

  public static void injectChatClient(App instance, ChatClient chatClient) {
    instance.chatClient = chatClient;
  }

  public static void injectImageLoader(App instance, coil.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectFeatureFlagClient(App instance, LDClient featureFlagClient) {
    instance.launchDarklyClient = featureFlagClient;
  }
}
