/*
 * Builder contract for di.ActivityRetainedComponent: a SavedStateHandleHolder is supplied through
 * the chained setter, then build returns the narrowed component type.
 */
package app.di;

/**
 * Builder of di.ActivityRetainedComponent, as Hilt generates it.
 */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    @Override
    ActivityRetainedComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder arg);

    @Override
    di.ActivityRetainedComponent build();
}
