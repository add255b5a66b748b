/*
 * Assigns dependencies directly to the fields of a GcmListenerService instance, one static method
 * per field; the methods are independent, so any call order gives the same result.
 */
package push;

import app.auth.AuthRepository;
import app.auth.DeviceTokenManager;

import com.google.gson.Gson;

import com.ixretec.ixretec.notifications.GcmListenerService;
import com.ixretec.ixretec.notifications.NotificationBuilder;

/**
 * Sets GcmListenerService's injected members, as Hilt's members injector does.
 */
public final class GcmListenerServiceInjector {
  private GcmListenerServiceInjector() {}

  /**
   * The NotificationBuilder goes into the field named notificationHandler.
   */
  public static void injectNotificationHandler(GcmListenerService instance, NotificationBuilder notificationHandler) {
    instance.notificationHandler = notificationHandler;
  }

  public static void injectGson(GcmListenerService instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * An AuthRepository is stored in the field named authManager.
   */
  public static void injectAuthManager(GcmListenerService instance, AuthRepository authManager) {
    instance.authManager = authManager;
  }

  public static void injectDeviceRegistration(GcmListenerService instance, DeviceTokenManager deviceRegistration) {
    instance.deviceRegistration = deviceRegistration;
  }
}
