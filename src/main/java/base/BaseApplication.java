package base;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.ixretec.ixretec.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import di.AppComponentFactory;
import di.SingletonComponent;

import io.getstream.chat.android.client.ChatClient;

import javax.inject.Inject;

/**
 * Base class of App that sets up the application's Hilt component, as Hilt generates it: the
 * component is built once, kept in App.appComponent, and injects App's members before onCreate.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Injected at start, so the chat client is set up before any screen asks for it.
   */
  @Inject
  public ChatClient chatClient;

  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
          return AppComponentFactory.builder()
              .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
              .build();
        }
      });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      App app = UnsafeCasts.unsafeCast(this);
      SingletonComponent component = (SingletonComponent) generatedComponent();
      app.appComponent = component;
      component.inject(app);
    }
  }
}
