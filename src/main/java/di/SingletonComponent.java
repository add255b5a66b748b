/*
 * The application-wide Hilt component; AppComponentFactory builds its implementation, and the Hilt
 * runtime reaches it through the entry points it implements to get the service and
 * activity-retained component builders and the fragment getContext flag set.
 */
package di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

/**
 * Application-level Hilt component, as Hilt generates it; AppComponentFactory builds the
 * implementation. The get* methods are the entry points the Hilt runtime calls.
 */
public abstract class SingletonComponent implements dagger.hilt.components.SingletonComponent, GeneratedComponent,
        AppComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    @Override
    public abstract app.di.ServiceComponentBuilder serviceComponentBuilder();

    @Override
    public abstract app.di.ActivityRetainedComponentBuilder retainedComponentBuilder();

    public abstract Set<Boolean> disableFragmentGetContextFix();

    /**
     * Answers the fix's entry point by forwarding to the abstract provider, so the set itself
     * comes from the component's bindings.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return disableFragmentGetContextFix();
    }
}
