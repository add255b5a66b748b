/*
 * Builder contract for di.ViewModelComponent: the SavedStateHandle and ViewModelLifecycle are
 * passed through chained setters, then build returns the narrowed component type.
 */
package app.di;

/**
 * Builder of di.ViewModelComponent, as Hilt generates it.
 */
public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    @Override
    ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle);

    @Override
    ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle);

    @Override
    di.ViewModelComponent build();
}
