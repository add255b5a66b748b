package di;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import javax.inject.Provider;

/**
 * View-model Hilt component, as Hilt generates it; AppComponentFactory builds the implementation.
 * HiltViewModelFactory reads the view-model map through the get* methods.
 */
public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
        GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public abstract Map<Class<?>, Provider<ViewModel>> viewModelProviders();

    public abstract Map<Class<?>, Object> assistedFactories();

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        return viewModelProviders();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return assistedFactories();
    }
}
