/*
 * Declares the activity-scoped injector that the Hilt runtime reaches through the entry-point
 * interfaces it implements. Each get* override forwards to an abstract method of its own. The
 * implementing subclass therefore supplies only those abstract methods: the view-model factory
 * source, the map of view-model keys, MainActivity member injection, and builders for the
 * view-model and fragment child components.
 */
package di;

import com.ixretec.ixretec.activity.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

/**
 * Activity-level Hilt component, as Hilt generates it; AppComponentFactory builds the
 * implementation. The get* methods are the entry points the Hilt runtime calls.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
        GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    public abstract DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory();

    public abstract Map<Class<?>, Boolean> viewModelKeys();

    public abstract void inject(MainActivity mainActivity);

    public abstract app.di.ViewModelComponentBuilder viewModelComponentBuilder();

    @Override
    public abstract app.di.FragmentComponentBuilder fragmentComponentBuilder();

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return internalFactoryFactory();
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        return viewModelKeys();
    }

    @Override
    public app.di.ViewModelComponentBuilder getViewModelComponentBuilder() {
        return viewModelComponentBuilder();
    }
}
