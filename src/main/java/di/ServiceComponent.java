package di;

import com.ixretec.ixretec.notifications.DeleteNotificationIntent;
import com.ixretec.ixretec.notifications.GcmListenerService;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Service-level Hilt component, as Hilt generates it; AppComponentFactory builds the
 * implementation.
 */
public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent,
        GeneratedComponent {
    public abstract void inject(DeleteNotificationIntent intent);

    public abstract void inject(GcmListenerService service);
}
